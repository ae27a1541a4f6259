package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

/**
 * The head of the system comparison (before and after repair).
 */
public class SystemStatusCompareView extends ReportSectionView {

    public SystemStatusCompareView(Context context, DiagReportOrHistoryInfo info, boolean showTranslation) {
        super(context);
        title(R.string.report_compare);
    }
}
