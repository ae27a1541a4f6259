package app.diag.pro.utils;

import android.content.Context;

/**
 * Style settings of the lists (card and theme styles are off in a standard build) and dimension
 * values in their own unit.
 */
public class ValueUtil {
    public static boolean cardStyle, themeStyle;

    public static boolean isCardStyle() {
        return cardStyle;
    }

    public static boolean isThemeStyle() {
        return themeStyle;
    }

    /** A dimension in scaled pixels (sp), as text sizes take it. */
    public static float getDimension(Context context, int dimenId) {
        return context.getResources().getDimension(dimenId) / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
