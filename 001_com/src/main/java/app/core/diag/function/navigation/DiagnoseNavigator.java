package app.core.diag.function.navigation;

import android.os.Bundle;

import com.renvenix.x431pro.activity.BaseActivity;
import com.renvenix.x431pro.activity.info.RepairInfoFragment;

/**
 * Pages the diagnosis leads to.
 */
public class DiagnoseNavigator {

    /** The repair information of a fault code, over the current page. */
    public static void openRepairInfo(BaseActivity activity, String faultCode) {
        Bundle args = new Bundle();
        args.putString("dtc", faultCode);
        activity.addFragment(RepairInfoFragment.class.getName(), args, true);
    }
}
