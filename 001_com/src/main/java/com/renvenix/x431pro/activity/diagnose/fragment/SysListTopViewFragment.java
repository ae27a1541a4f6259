/*
 * Stores the chosen system id in the shared session state and forwards entry requests and
 * fault-code help requests. A help request is sent as a function intent carrying the system id,
 * the action and the code index.
 */
package com.renvenix.x431pro.activity.diagnose.fragment;

import android.content.Intent;

import com.renvenix.diagnosemodule.utils.DiagnoseProcessInfoUtil;

import app.core.diag.util.DiagnoseSessionState;
import app.platform.main.home.function.FunctionLauncher;

/**
 * The diagnose engine's system list, where systems are chosen and entered by their id.
 */
public class SysListTopViewFragment extends BaseDiagnoseFragment {
    public int chosenChanges;

    public void enterSystem(String systemId) {
        // The id is stored before the engine is asked, so it is already set when the engine call
        // runs.
        DiagnoseSessionState.currentSystemId = systemId;
        DiagnoseProcessInfoUtil.getInstance().enterSystem(systemId);
    }

    public void onFaultCodeAction(String systemId, int child, int action) {
        FunctionLauncher.getInstance().start(getActivity(), new Intent(FunctionLauncher.ACTION_FUNCTION)
                .putExtra("dtc_action", action).putExtra("system_id", systemId).putExtra("dtc_index", child));
    }

    public void onFaultCodeSelected(String systemId, int child) {
        DiagnoseSessionState.currentSystemId = systemId;
    }

    /** The user changed which systems are chosen. */
    public void onSelectionChanged() {
        // Only counts changes; it starts at 0 and nothing here resets it.
        chosenChanges++;
    }
}
