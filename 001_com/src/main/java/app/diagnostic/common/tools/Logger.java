/*
 * Thin static wrappers over android.util.Log at the debug, info and error levels; most forms take
 * the caller's tag, while debug(String) and logException fall back to the fixed TAG.
 */
package app.diagnostic.common.tools;

import android.util.Log;

/**
 * The app's log, on android.util.Log; the one-argument forms log under the app's tag.
 */
public class Logger {
    private static final String TAG = "x431";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Turns the whole stack trace into text with Log.getStackTraceString and logs it as one
     * error-level message under TAG.
     */
    public static void logException(Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }
}
