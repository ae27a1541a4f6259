package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.module.diagnose.model.BasicDataStreamModel;

/**
 * The data stream of the report: each value with its unit and, when given, its standard range.
 */
public class DataStreamView extends ReportSectionView {

    public DataStreamView(Context context, BasicDataStreamModel model, int repairType) {
        super(context);
        title(R.string.fragment_title_datastreamshow);
        if (model != null && model.getDataStreamList() != null) {
            for (BasicDataStreamBean bean : model.getDataStreamList()) {
                String range = "1".equals(model.getHaveStandValue()) ? "  (" + bean.getSrcStandardValue() + ")" : "";
                row(bean.getTitle(), bean.getValue() + " " + bean.getUnit() + range);
            }
        }
    }
}
