package app.core.diag.function.motorlibrary;

import android.content.Context;

import java.util.Arrays;

import app.diagnostic.common.data.PreferenceManager;

/**
 * Access to the motor library (a build setting, off in a standard build) and the fault codes it
 * has data for: those listed in the setting "motor_library_codes".
 */
public class DiagnoseAccessChecker {
    public static boolean motorLibraryAccess;
    private final Context context;

    private DiagnoseAccessChecker(Context context) {
        this.context = context;
    }

    public static DiagnoseAccessChecker getInstance(Context context) {
        return new DiagnoseAccessChecker(context);
    }

    public static boolean hasAccess(Context context) {
        return motorLibraryAccess;
    }

    public boolean hasMotorLibraryData(String faultCode) {
        return Arrays.asList(PreferenceManager.getInstance(context).getString("motor_library_codes").split(","))
                .contains(faultCode);
    }
}
