package app.core.diag.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * App-wide helpers: theme attributes.
 */
public class AppUtil {

    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? context.getResources().getColor(value.resourceId) : value.data;
    }
}
