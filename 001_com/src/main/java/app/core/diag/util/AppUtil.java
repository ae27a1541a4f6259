package app.core.diag.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * App-wide helpers: build settings and theme attributes.
 */
public class AppUtil {
    /** Build settings; a standard build is not an OEM build. */
    public static boolean oemBuild;

    public static boolean isOemBuild(Context context) {
        return oemBuild;
    }

    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? context.getResources().getColor(value.resourceId) : value.data;
    }
}
