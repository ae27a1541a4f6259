package app.platform.main.utils;

import android.content.Context;

/**
 * Whether the home screen is in the foreground.
 */
public class ForegroundTracker {
    private static boolean foreground;

    public static void setForeground(Context context, boolean isForeground) {
        foreground = isForeground;
    }

}
