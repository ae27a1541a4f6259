/*
 * Splits a report's systems by whether they carry any fault codes, and returns a new list that
 * keeps the input order.
 */
package lib.core.pro.ui.diagnose.view;

import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;

import java.util.ArrayList;

/**
 * Picks the faulty systems (with fault codes) or the healthy ones (without) of a report.
 */
public class SystemStatusFilter {
    public static final int FAULTY = 1;
    public static final int HEALTHY = 2;

    public static ArrayList<BasicSystemStatusBean> filter(ArrayList<BasicSystemStatusBean> systems, int kind) {
        if (systems == null) {
            // A null input gives null, not an empty list.
            return null;
        }
        ArrayList<BasicSystemStatusBean> picked = new ArrayList<>();
        for (BasicSystemStatusBean system : systems) {
            boolean faulty = system.getSystemFaultCodeBean() != null && !system.getSystemFaultCodeBean().isEmpty();
            // Any kind other than FAULTY selects the systems without codes, not only HEALTHY.
            if (faulty == (kind == FAULTY)) {
                picked.add(system);
            }
        }
        return picked;
    }
}
