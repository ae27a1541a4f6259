/*
 * Stand-in for the device's second WiFi service (a device, not rebuilt here). It keeps its state:
 * switched on or off, the access points in reach (given by the host with addAccessPoint), the
 * last scan, the networks added through supplicant commands, and the network it is connected to,
 * and answers the supplicant commands the app sends from that state.
 */
package com.renvenix.second.wifi;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondWifiManager {
    private static final SecondWifiManager instance = new SecondWifiManager();
    private final List<String[]> inReach = new ArrayList<>();
    private final List<String[]> scanned = new ArrayList<>();
    private final Map<String, Map<String, String>> networks = new HashMap<>();
    private boolean enabled;
    private boolean debug;
    private String connectedSsid;

    public static SecondWifiManager getInstance() {
        return instance;
    }

    /** An access point in reach: station, frequency, signal level, flags and name. */
    public synchronized void addAccessPoint(String bssid, int frequency, int level, String flags, String ssid) {
        inReach.add(new String[]{bssid, String.valueOf(frequency), String.valueOf(level), flags, ssid});
    }

    public synchronized void reset() {
        inReach.clear();
        scanned.clear();
        networks.clear();
        enabled = false;
        connectedSsid = null;
    }

    public void openDebug(boolean open) {
        debug = open;
    }

    public int getInternalReleaseVersionCode() throws RemoteException {
        return 2;
    }

    public synchronized boolean setWifiEnabled(boolean on) {
        enabled = on;
        if (!on) {
            connectedSsid = null;
        }
        return true;
    }

    public synchronized boolean getWifiEnabled() {
        return enabled;
    }

    public synchronized boolean isConnected() {
        return connectedSsid != null;
    }

    /** "CONNECTED" when connected to that network (or to any, for an empty name), else "NONE". */
    public synchronized String getCurrentState(String ssid) {
        boolean connected = connectedSsid != null && (ssid == null || ssid.isEmpty() || ssid.equals(connectedSsid));
        return connected ? "CONNECTED" : "NONE";
    }

    public synchronized String doCustomSupplicantCommand(String command) throws RemoteException {
        if (!enabled) {
            return "FAIL";
        }
        String[] words = command.split(" ", 4);
        switch (words[0]) {
            case "SCAN":
                scanned.clear();
                scanned.addAll(inReach);
                return "OK";
            case "SCAN_RESULTS":
                StringBuilder results = new StringBuilder("bssid / frequency / signal level / flags / ssid");
                for (String[] ap : scanned) {
                    results.append('\n').append(String.join("\t", ap));
                }
                return results.toString();
            case "ADD_NETWORK":
                String id = String.valueOf(networks.size());
                networks.put(id, new HashMap<>());
                return id;
            case "SET_NETWORK":
                if (words.length < 4 || !networks.containsKey(words[1])) {
                    return "FAIL";
                }
                networks.get(words[1]).put(words[2], words[3].replace("\"", ""));
                return "OK";
            case "SELECT_NETWORK":
                Map<String, String> network = networks.get(words.length > 1 ? words[1] : "");
                if (network == null) {
                    return "FAIL";
                }
                for (String[] ap : scanned) {
                    if (ap[4].equals(network.get("ssid")) && network.containsKey("psk")) {
                        connectedSsid = ap[4];
                    }
                }
                return "OK";
            case "DISCONNECT":
                connectedSsid = null;
                return "OK";
            case "SIGNAL_POLL":
                for (String[] ap : scanned) {
                    if (ap[4].equals(connectedSsid)) {
                        return "RSSI=" + ap[2] + "\nFREQUENCY=" + ap[1];
                    }
                }
                return "FAIL";
            default:
                return "UNKNOWN COMMAND";
        }
    }
}
