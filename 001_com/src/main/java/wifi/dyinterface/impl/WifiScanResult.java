package wifi.dyinterface.impl;

/**
 * One network of a scan: its station, frequency, signal level, security flags and name, and
 * whether the interface is connected to it.
 */
public class WifiScanResult {
    public String bssid;
    public int frequency;
    public int level;
    public String flags;
    public String ssid;
    public boolean connected;
}
