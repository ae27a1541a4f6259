package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431.diag.R;

/**
 * What the technician sensed on the vehicle.
 */
public class SensingView extends ReportSectionView {

    public SensingView(Context context, String sensing) {
        super(context);
        title(R.string.report_sensing);
        row("", sensing);
    }
}
