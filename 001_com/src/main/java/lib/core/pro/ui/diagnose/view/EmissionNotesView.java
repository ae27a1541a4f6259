/*
 * Shows the report's remark as the only row under the emission notes title.
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

/**
 * The notes of the emission test.
 */
public class EmissionNotesView extends ReportSectionView {

    public EmissionNotesView(Context context, DiagReportOrHistoryInfo info) {
        super(context);
        title(R.string.report_emission_notes);
        row(R.string.report_remark, info.getStrRemark());
    }
}
