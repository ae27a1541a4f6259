/*
 * Builds a report section: the VIN car title, then one label/value row per map entry, where a null
 * map leaves only the title.
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431.diag.R;

import java.util.Map;

/**
 * The car the VIN identifies.
 */
public class VinDiagCarView extends ReportSectionView {

    public VinDiagCarView(Context context, Map<String, String> values) {
        super(context);
        title(R.string.report_vin_car);
        rows(values);
    }
}
