/*
 * Lists each fault code as one row whose label joins the code and its description with two spaces
 * and whose value is its status, in red. A null list leaves only the title, and repairType and
 * showTranslation do not change the rows.
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;
import android.graphics.Color;

import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;

/**
 * The fault codes of the report with their description and status.
 */
public class FaultCodeListView extends ReportSectionView {

    public FaultCodeListView(Context context, ArrayList<BasicFaultCodeBean> codes, int repairType, boolean showTranslation) {
        super(context);
        title(R.string.fault_code);
        if (codes != null) {
            for (BasicFaultCodeBean code : codes) {
                row(code.getTitle() + "  " + code.getContext(), code.getStatus(), Color.RED);
            }
        }
    }
}
