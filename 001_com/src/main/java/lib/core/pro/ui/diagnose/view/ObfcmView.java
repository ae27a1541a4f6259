/*
 * Builds a report section: the OBFCM title, then one label/value row per map entry, where a null
 * map leaves only the title.
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431.diag.R;

import java.util.Map;

/**
 * The on-board fuel consumption (OBFCM) data.
 */
public class ObfcmView extends ReportSectionView {

    public ObfcmView(Context context, Map<String, String> values) {
        super(context);
        title(R.string.report_obfcm);
        rows(values);
    }
}
