/*
 * Builds the inspection result section: a row with the system count, then a green or red state row
 * for each system, followed by indented red rows for every fault code of a faulty system.
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;
import android.graphics.Color;

import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;

/**
 * The systems of the report: each with its state, and the fault codes of the faulty ones.
 */
public class SystemStateView extends ReportSectionView {

    public SystemStateView(Context context, ArrayList<BasicSystemStatusBean> systems, int repairType, boolean showTranslation) {
        super(context);
        title(R.string.title_inspection_result);
        if (systems != null) {
            // The count is appended and closed with ")"; with three systems the label ends in
            // "3)".
            row(context.getString(R.string.system_total_num) + systems.size() + ")", "");
            for (BasicSystemStatusBean system : systems) {
                ArrayList<BasicFaultCodeBean> codes = system.getSystemFaultCodeBean();
                // A null or empty code list counts as healthy, the same test SystemStatusFilter
                // uses.
                boolean faulty = codes != null && !codes.isEmpty();
                row(system.getSystemName(), faulty ? context.getString(R.string.systemstatus_dtc) + codes.size() + ")"
                        : context.getString(R.string.systemstatus_ok), faulty ? Color.RED : Color.rgb(36, 166, 66));
                // Checking faulty first keeps a null code list from being read.
                for (int i = 0; faulty && i < codes.size(); i++) {
                    row("    " + codes.get(i).getTitle() + "  " + codes.get(i).getContext(), codes.get(i).getStatus(), Color.RED);
                }
            }
        }
    }
}
