/*
 * Builds a report section: the insurance title, then one label/value row per entry of the report's
 * insurance map, where a null map adds no rows.
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

/**
 * The car insurance part of a merged report.
 */
public class InsuranceView extends ReportSectionView {

    public InsuranceView(Context context, DiagReportOrHistoryInfo info) {
        super(context);
        title(R.string.s_insurance);
        rows(info.getInsuranceBean());
    }
}
