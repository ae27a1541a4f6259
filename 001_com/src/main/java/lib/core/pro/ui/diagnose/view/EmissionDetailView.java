/*
 * Shows the emission details carried by the report info as rows under the emission detail title.
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;

/**
 * The details of the emission test.
 */
public class EmissionDetailView extends ReportSectionView {

    public EmissionDetailView(Context context, DiagReportOrHistoryInfo info) {
        super(context);
        title(R.string.report_emission_detail);
        rows(info.getAdiliEmissionReportInfo());
    }
}
