package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431.diag.R;

import java.util.Map;

/**
 * The inspection and maintenance (I/M) readiness data of the report.
 */
public class ImDataView extends ReportSectionView {

    public ImDataView(Context context, Map<String, String> values, int repairType) {
        super(context);
        title(R.string.report_im_data);
        rows(values);
    }
}
