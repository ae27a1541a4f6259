/*
 * Operations on the second WiFi interface: switching it, scanning, joining a network, setting its
 * address by DHCP or statically, routing rules, and reading its name, signal and connection state.
 * Most report success as a boolean.
 */
package wifi.dyinterface.impl;

import java.util.List;

/**
 * Control of the second WiFi interface, which reaches the vehicle's network.
 */
public interface WifiControl {
    boolean setWifiEnabled(boolean enabled);

    boolean isEnabled();

    boolean startScan();

    /**
     * When the flag is true, WifiHelper.parseScanResults keeps only named networks and the
     * strongest station of each.
     */
    List<WifiScanResult> getScanResults(boolean onlyGoodScanResult);

    boolean addNetwork(String ssid, String password);

    boolean disconnect();

    boolean requestIpWithDhcp();

    boolean configStaticIp();

    boolean setStaticIpWithMask(String carWiFiIp);

    boolean setStaticIp(String gateway, String ipAddress, String subnetMask, String dns1);

    boolean setIpRule();

    boolean setIpRule(String ip, String mask);

    boolean deleteIpRule();

    String getInterfaceName();

    String getSignalPoll();

    WifiStatus.StatusInfo getCurrentState(String ssid);
}
