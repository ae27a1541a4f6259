/*
 * Shows the lamp status as a single row under the emission summary title.
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

/**
 * The outcome of the emission test.
 */
public class EmissionSummaryView extends ReportSectionView {

    public EmissionSummaryView(Context context, DiagReportOrHistoryInfo info) {
        super(context);
        title(R.string.report_emission_summary);
        // The map's values print in collection form, e.g. values A and B show as [A, B]; with no
        // lamp map the row is empty.
        row(R.string.report_lamp_status, String.valueOf(info.getLampStatus() == null ? "" : info.getLampStatus().values()));
    }
}
