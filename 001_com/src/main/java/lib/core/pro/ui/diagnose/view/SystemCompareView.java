package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

/**
 * The system comparison: each system before and after repair.
 */
public class SystemCompareView extends ReportSectionView {

    public SystemCompareView(Context context, DiagReportOrHistoryInfo info) {
        super(context);
        rows(info.getSystemStatusCompareData());
    }
}
