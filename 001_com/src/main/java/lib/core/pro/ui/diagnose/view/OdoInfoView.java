/*
 * Builds a report section that lists each system's mileage line, followed by indented rows of that
 * system's ECU values, in the unit chosen by the app setting.
 */
package lib.core.pro.ui.diagnose.view;

import android.content.Context;

import com.renvenix.diagnosemodule.bean.BasicECUInfoBean;
import com.renvenix.diagnosemodule.bean.MulODOInfo;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;

import app.core.diag.util.AppUtil;

/**
 * The mileage each system has stored.
 */
public class OdoInfoView extends ReportSectionView {

    public OdoInfoView(Context context, ArrayList<MulODOInfo> odoInfos) {
        super(context);
        title(R.string.report_test_result);
        // Unit type 0 counts as metric, and any other value passes false to both the system and
        // ECU formatters.
        boolean metric = AppUtil.getUnitType(context) == 0;
        for (MulODOInfo odo : odoInfos) {
            row(odo.getSystem_name(), odo.getShowOdoListStr(metric));
            for (BasicECUInfoBean ecu : odo.getBasicECUInfoList()) {
                // The four leading spaces indent ECU rows under their system row.
                row("    " + ecu.getTitle(), ecu.getValueAndUnit(metric));
            }
        }
    }
}
