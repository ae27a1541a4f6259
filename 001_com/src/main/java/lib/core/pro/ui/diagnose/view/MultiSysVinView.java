/*
 * Builds a report section: the multi-VIN title, then one label/value row per map entry, with empty
 * values shown as "--".
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431.diag.R;

import java.util.Map;

/**
 * The VIN that each system reports.
 */
public class MultiSysVinView extends ReportSectionView {

    public MultiSysVinView(Context context, Map<String, String> values) {
        super(context);
        title(R.string.report_multi_vin);
        rows(values);
    }
}
