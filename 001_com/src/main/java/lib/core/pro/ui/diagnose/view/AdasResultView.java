package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.module.diagnose.model.ADASResultInfo;

/**
 * The ADAS calibration results of the report, under a head that back-to-back ADAS sections share.
 */
public class AdasResultView extends ReportSectionView {

    public AdasResultView(Context context, ADASResultInfo info, int repairType) {
        super(context);
        title(R.string.adas);
        if (info != null) {
            rows(info.getItems());
        }
    }

    public AdasResultView setShowHeader(boolean showHeader) {
        if (!showHeader && !rows.isEmpty() && rows.get(0).kind == TITLE) {
            rows.remove(0);
        }
        return this;
    }
}
