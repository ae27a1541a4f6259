/*
 * Debug logging wrapper that calls Log.d only while isDug is true, using a fixed default tag for
 * the one-argument form.
 */
package com.renvenix.x431.service;

import android.util.Log;

public class LogUtils {
    private static String tags ="BskLauncher";
    private static boolean isDug =true;

    public static void d(String tag, String msg) {
        if (isDug) {
            Log.d(tag, msg);
        }
    }

    public static void d(String msg) {
        if (isDug) {
            Log.d(tags, msg);
        }
    }
}
