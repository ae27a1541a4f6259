/*
 * Shows the emission test head values as rows of a report section under the emission header title.
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431.diag.R;

import java.util.Map;

/**
 * The head of the emission test report.
 */
public class AdiliEmissionHeaderView extends ReportSectionView {

    public AdiliEmissionHeaderView(Context context, Map<String, String> values) {
        super(context);
        title(R.string.report_emission_header);
        rows(values);
    }
}
