/*
 * Grants diagnostic access only when AppUtil reports an OEM build for the application context.
 */
package app.diagnostic.launch;

import com.renvenix.x431pro.activity.GDApplication;

import app.core.diag.util.AppUtil;

public class DiagnosticAccessChecker {
    public static boolean isAccessAllowed() {
        return AppUtil.isOemBuild(GDApplication.getContext());
    }
}
