package app.core.diag.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * App-wide helpers: build settings and theme attributes.
 */
public class AppUtil {
    /** Build settings; a standard build is not an OEM build. */
    public static boolean oemBuild, onlineProgrammingSupported, showPrompt;

    public static boolean isOemBuild(Context context) {
        return oemBuild;
    }

    public static boolean isOnlineProgrammingSupported() {
        return onlineProgrammingSupported;
    }

    public static boolean shouldShowPrompt(Context context) {
        return showPrompt;
    }

    /** An app should be installed while no package of that name is. */
    public static boolean shouldInstallApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return false;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? context.getResources().getColor(value.resourceId) : value.data;
    }
}
