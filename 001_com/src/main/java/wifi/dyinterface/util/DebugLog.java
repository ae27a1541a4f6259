package wifi.dyinterface.util;

import android.util.Log;

/**
 * The second WiFi's debug log, on while enabled.
 */
public class DebugLog {
    public static boolean enabled = true;

    public static void print(String tag, String msg) {
        Log.d(tag, msg);
    }
}
