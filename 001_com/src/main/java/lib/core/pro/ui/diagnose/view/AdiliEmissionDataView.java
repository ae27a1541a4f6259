/*
 * Shows the measured emission values as rows of a report section under its emission data title.
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431.diag.R;

import java.util.Map;

/**
 * The measured emission data.
 */
public class AdiliEmissionDataView extends ReportSectionView {

    public AdiliEmissionDataView(Context context, Map<String, String> values) {
        super(context);
        title(R.string.report_emission_data);
        rows(values);
    }
}
