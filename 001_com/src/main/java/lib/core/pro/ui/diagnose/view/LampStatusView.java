/*
 * Builds a report section: the lamp status title, then one row per map entry, where a null map
 * leaves only the title.
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431.diag.R;

import java.util.Map;

/**
 * The state of the warning lamps.
 */
public class LampStatusView extends ReportSectionView {

    public LampStatusView(Context context, Map<String, String> values) {
        super(context);
        title(R.string.report_lamp_status);
        rows(values);
    }
}
