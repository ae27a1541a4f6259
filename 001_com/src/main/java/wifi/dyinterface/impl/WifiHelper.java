/*
 * Turns the supplicant's text answers into results and announces the interface's on/off state to
 * the app. parseScanResults reads a SCAN_RESULTS listing into WifiScanResult objects, optionally
 * keeping one per name, then asks the WifiControl for each network's state to set its connected
 * flag. The two broadcast helpers send the same action, differing only in the enabled extra.
 */
package wifi.dyinterface.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the second WiFi: supplicant answers, scan results and the state broadcast.
 */
public class WifiHelper {
    public static final String ACTION_STATE = "com.renvenix.second.wifi.STATE_CHANGED";

    public static boolean isCommandOk(String result) {
        // Ignores surrounding whitespace and letter case, so "ok\n" counts; null is not OK.
        return result != null && result.trim().equalsIgnoreCase("OK");
    }

    /**
     * Reads the supplicant's SCAN_RESULTS (a header line, then bssid, frequency, signal level,
     * flags and ssid separated by tabs). The good results leave out hidden networks and keep the
     * strongest station of each name.
     */
    public static List<WifiScanResult> parseScanResults(String text, boolean onlyGoodScanResult, WifiControl control) {
        Map<String, WifiScanResult> byName = new LinkedHashMap<>();
        List<WifiScanResult> results = new ArrayList<>();
        // Null text gives no lines, so the result is an empty list.
        String[] lines = text == null ? new String[0] : text.split("\n");
        // Starts at 1 to skip the header line.
        for (int i = 1; i < lines.length; i++) {
            String[] fields = lines[i].split("\t");
            // Lines with fewer than four tab-separated fields, such as a blank line, are skipped;
            // a missing name field gives an empty name.
            if (fields.length < 4) {
                continue;
            }
            WifiScanResult result = new WifiScanResult();
            result.bssid = fields[0];
            // A frequency or level that is not a number throws NumberFormatException out of this
            // method.
            result.frequency = Integer.parseInt(fields[1].trim());
            result.level = Integer.parseInt(fields[2].trim());
            result.flags = fields[3];
            result.ssid = fields.length > 4 ? fields[4] : "";
            if (onlyGoodScanResult) {
                WifiScanResult known = byName.get(result.ssid);
                // Hidden networks are dropped and a station replaces another of the same name only
                // with a stronger level: "Home" at -60 then "Home" at -50 keeps -50; on equal
                // levels the first stays. The name keeps its first position in the map.
                if (TextUtils.isEmpty(result.ssid) || (known != null && known.level >= result.level)) {
                    continue;
                }
                byName.put(result.ssid, result);
            } else {
                results.add(result);
            }
        }
        if (onlyGoodScanResult) {
            // Good results come out in the order each name was first seen.
            results.addAll(byName.values());
        }
        for (WifiScanResult result : results) {
            // One state query per result; the control must return a non-null StatusInfo for every
            // name.
            result.connected = control.getCurrentState(result.ssid).state == WifiStatus.ConnState.CONNECTED;
        }
        return results;
    }

    public static void onWifiEnabling(Context context) {
        context.sendBroadcast(new Intent(ACTION_STATE).putExtra("enabled", true));
    }

    public static void onWifiDisabled(Context context) {
        context.sendBroadcast(new Intent(ACTION_STATE).putExtra("enabled", false));
    }
}
