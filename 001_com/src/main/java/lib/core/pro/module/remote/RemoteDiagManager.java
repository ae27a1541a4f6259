/*
 * Holds the single remote diagnosis manager, whose stop clears the main screen's running flag and
 * the diagnosis data's remote state.
 */
package lib.core.pro.module.remote;

import com.renvenix.x431pro.activity.MainActivity;

import lib.core.pro.utils.diag.DiagnoseDataManager;

/**
 * The remote diagnosis session.
 */
public class RemoteDiagManager {
    private static final RemoteDiagManager instance = new RemoteDiagManager();

    public static RemoteDiagManager getInstance() {
        return instance;
    }

    /** Ends the session. */
    public void stop() {
        MainActivity.setRemoteDiagRunning(false);
        DiagnoseDataManager.getInstance().clearRemoteState();
    }
}
