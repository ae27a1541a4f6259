package app.diag.pro.activity.diagnose;

import com.renvenix.x431pro.module.diagnose.model.DiagnoseRunningInfo;

/**
 * The state of the diagnosis that runs now; null when none runs.
 */
public class DiagnoseState {
    public static DiagnoseRunningInfo runningInfo;
}
