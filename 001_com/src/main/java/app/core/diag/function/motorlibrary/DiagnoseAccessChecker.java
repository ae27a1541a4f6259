package app.core.diag.function.motorlibrary;

import android.content.Context;

/**
 * Access to the motor library: a build setting, off in a standard build.
 */
public class DiagnoseAccessChecker {
    public static boolean motorLibraryAccess;

    public static boolean hasAccess(Context context) {
        return motorLibraryAccess;
    }
}
