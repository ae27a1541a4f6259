/*
 * Drives a second Wi-Fi interface through two system services: SecondWifiManager handles enabling,
 * state queries and raw supplicant commands, and the IDyManager taken from the Context runs shell
 * and IP route or rule commands. Supplicant traffic goes through doSupplicantCommand, and shell
 * traffic goes through runShellCommand or is sent directly. DHCP is synchronous: requestIpWithDhcp
 * waits on the shared latch field until the listener sees shell output. Several flows depend on
 * call order, such as ADD_NETWORK, then the SET_NETWORK fields, then SELECT_NETWORK, or the route
 * before the rule. Most methods catch exceptions and report false, null or an empty result
 * instead.
 */
package wifi.dyinterface.impl;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.renvenix.second.wifi.SecondWifiManager;
import com.dyinterface.control.DyListerner;
import com.dyinterface.control.IDyManager;

import wifi.dyinterface.util.DebugLog;
import app.diagnostic.pro.device.DeviceUtils;
import wifi.dyinterface.util.NetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SecondWifiControl implements WifiControl {
    public static final String TAG = "SecondWifiControl";
    public Context context;
    public SecondWifiManager manager;
    public IDyManager dyManager;
    /**
     * Replaced by each requestIpWithDhcp call and counted down by listener; it stays null until
     * the first DHCP request.
     */
    public CountDownLatch latch;
    /**
     * Read once in the constructor and left at 0 if the manager is missing or the call fails.
     * getCurrentState passes the SSID through only when it is at least 2.
     */
    public int versionCode;
    /**
     * Receives shell output from dyManager only while it is registered by requestIpWithDhcp.
     */
    public DyListerner listener = new DyListerner() {

        @Override
        public void onUpdate(String command, String output) {
            try {
                if (DebugLog.enabled) {
                    DebugLog.print(TAG, "onUpdate command=" + command);
                }
                if (DebugLog.enabled) {
                    DebugLog.print(TAG, "onUpdate output=" + output);
                }
                // Any update that lacks the DHCP failure text releases the waiting request, even
                // an unrelated line; a failure line keeps it waiting until the timeout.
                if (!output.contains("No Response from DHCP server")) {
                    latch.countDown();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Either service may end up null. Methods that call manager directly then throw, catch and
     * return false or null, while doSupplicantCommand returns an empty string.
     */
    public SecondWifiControl(Context context) {
        this.context = context;
        manager = SecondWifiManager.getInstance();
        latch = null;
        if (manager != null) {
            try {
                // A RemoteException from openDebug skips the version read, leaving versionCode at
                // 0.
                manager.openDebug(true);
                versionCode = manager.getInternalReleaseVersionCode();
                Log.d(TAG, "set SecondWifiManager success version=" + versionCode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        try {
            // The cast sits inside the try, so a missing or wrong-typed service only leaves
            // dyManager null.
            dyManager = (IDyManager) this.context.getSystemService("dyinterface");
            if (DebugLog.enabled) {
                DebugLog.print(TAG, "mIDyManager=" + dyManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 请求IP地址
     */
    @Override
    public boolean requestIpWithDhcp() {
        boolean result = false;
        try {
            // Produces, for example, "dhcpdbg rtl_wlan2".
            String cmd = String.format("dhcpdbg %s", getInterfaceName());
            if (DebugLog.enabled) {
                DebugLog.print(TAG, "DHCP start");
            }
            // The latch is created before the listener is registered and the command is sent, so
            // output that arrives at once still counts down the latch for this request.
            latch = new CountDownLatch(1);
            dyManager.setOnListener(listener);
            dyManager.doShellCommand(cmd);
            // Waits at most 7 seconds; true only if the listener saw output without the failure
            // text in that time.
            boolean success = latch.await(7, TimeUnit.SECONDS);
            if (!success) {
                if (DebugLog.enabled) {
                    DebugLog.print(TAG, "requestIPWithDHCP timeout ");
                }
            }
            // Unregistered after the wait on both success and timeout, so later shell output does
            // not reach this listener.
            dyManager.setOnListener(null);
            result = success;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除IP规则
     */
    @Override
    public boolean deleteIpRule() {
        // Reports true when DOIP is unsupported and nothing runs; false only when configIp throws.
        boolean result = true;
        if (!DeviceUtils.isDoipSupported()) {
            if (DebugLog.enabled) {
                DebugLog.print(TAG, "Pad9 don't Support DOIP ,no  deleteIpRule ");
            }
        } else {
            if (DebugLog.enabled) {
                DebugLog.print(TAG, " deleteIpRule start");
            }
            try {
                // Removes the rule that setIpRule adds to send traffic to table 1.
                dyManager.configIp("rule", "delete table 1");
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }

        return result;
    }

    /**
     * 设置IP规则
     */
    @Override
    public boolean setIpRule() {
        // Empty arguments make the overload below fall back to the default subnet.
        return setIpRule("", "");
    }

    /**
     * 设置IP规则
     */
    @Override
    public boolean setIpRule(String ip, String mask) {
        boolean result = true;
        if (!DeviceUtils.isDoipSupported()) {
            if (DebugLog.enabled) {
                DebugLog.print(TAG, "Pad9 don't Support DOIP ,no setIpRule");
            }
        } else {
            try {
                if (DebugLog.enabled) {
                    DebugLog.print(TAG, "setIpRule start");
                }
                if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(mask)) {
                    ip = "192.168.100.0/24";
                }
                String cmd = String.format("add %s dev %s proto static scope link table 1", ip, getInterfaceName());
                if (DebugLog.enabled) {
                    DebugLog.print(TAG, "setIpRule route:" + cmd);
                }
                dyManager.configIp("route", cmd);
                // Table 1 gets its route before the rule that sends all lookups to it, with a 500
                // ms pause after each command.
                Thread.sleep(500);
                dyManager.configIp("rule", "add from all lookup 1");
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }

    /**
     * 设置wifi打开或关闭
     */
    @Override
    public synchronized boolean setWifiEnabled(boolean enabled) {
        boolean result;
        if (DebugLog.enabled) {
            DebugLog.print(TAG, "setWifiEnabled(" + enabled + ") start");
        }
        try {
            if (enabled) {
                // Enabling notifies WifiHelper first and returns the manager result directly,
                // without touching IP rules.
                WifiHelper.onWifiEnabling(context);
                return manager.setWifiEnabled(true);
            }
            result = manager.setWifiEnabled(false);
            // The rule is deleted and WifiHelper notified only after a successful disable; the
            // final result is then deleteIpRule's result.
            if (result) {
                result = deleteIpRule();
                WifiHelper.onWifiDisabled(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return result;
    }

    /**
     * 启动wifi扫描
     */
    @Override
    public boolean startScan() {
        boolean result = false;
        try {
            if (DebugLog.enabled) {
                DebugLog.print(TAG, "startScan");
            }
            // Success is whatever WifiHelper.isCommandOk makes of the supplicant reply.
            result = WifiHelper.isCommandOk(doSupplicantCommand("SCAN TYPE=ONLY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * wifi扫描后获取扫描列表结果
     */
    @Override
    public List<WifiScanResult> getScanResults(boolean onlyGoodScanResult) {
        try {
            if (DebugLog.enabled) {
                DebugLog.print(TAG, "getScanResult start");
            }
            String result = doSupplicantCommand("SCAN_RESULTS");
            // An exception here or in parsing yields an empty list.
            return WifiHelper.parseScanResults(result, onlyGoodScanResult, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 根据wifi名称和密码创建网络
     */
    @Override
    public boolean addNetwork(String ssid, String password) {
        boolean result = false;
        try {
            String netId = doSupplicantCommand("ADD_NETWORK");
            // The ADD_NETWORK reply is the new network id. An empty reply, including the one
            // returned when manager is null, or the literal text null counts as failure.
            if (TextUtils.isEmpty(netId) || netId.equals("null")) {
                return result;
            }
            if (DebugLog.enabled) {
                DebugLog.print(TAG, "ADD_NETWORK " + netId);
            }
            String commandResult;
            // SSID and password are sent in double quotes. The first failing SET_NETWORK returns
            // false and leaves the added network unselected.
            commandResult = doSupplicantCommand("SET_NETWORK " + netId + " ssid " + "\"" + ssid + "\"");
            if (DebugLog.enabled) {
                DebugLog.print(TAG, "SET_NETWORK " + netId + " ssid \"" + ssid + "\"" + commandResult);
            }
            if (!WifiHelper.isCommandOk(commandResult)) {
                return result;
            }
            commandResult = doSupplicantCommand("SET_NETWORK " + netId + " key_mgmt WPA-PSK");
            if (DebugLog.enabled) {
                DebugLog.print(TAG, "SET_NETWORK " + netId + " key_mgmt WPA-PSK " + commandResult);
            }
            if (!WifiHelper.isCommandOk(commandResult)) {
                return result;
            }
            commandResult = doSupplicantCommand("SET_NETWORK " + netId + " psk " + "\"" + password + "\"");
            if (DebugLog.enabled) {
                // The password is masked in the log.
                DebugLog.print(TAG, "SET_NETWORK " + netId + " psk \"******\"" + commandResult);
            }
            if (!WifiHelper.isCommandOk(commandResult)) {
                return result;
            }
            // scan_ssid 1 has the supplicant probe for the network by name, which lets it find
            // networks that hide their SSID.
            commandResult = doSupplicantCommand("SET_NETWORK " + netId + " scan_ssid 1" + "");
            if (DebugLog.enabled) {
                DebugLog.print(TAG, "SET_NETWORK " + netId + " scan_ssid 1" + commandResult);
            }
            if (!WifiHelper.isCommandOk(commandResult)) {
                return result;
            }
            // The final result reflects only the SELECT_NETWORK reply, since every earlier step
            // had to succeed to get here.
            commandResult = doSupplicantCommand("SELECT_NETWORK " + netId + "");
            if (DebugLog.enabled) {
                DebugLog.print(TAG, "SELECT_NETWORK " + commandResult);
            }
            result = WifiHelper.isCommandOk(commandResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 获取网卡名称
     */
    @Override
    public String getInterfaceName() {
        // Fixed name used by every DHCP, route and ifconfig command in this class.
        return "rtl_wlan2";
    }

    /**
     * 断开连接
     */
    @Override
    public boolean disconnect() {
        if (DebugLog.enabled) {
            DebugLog.print(TAG, "DISCONNECT ");
        }
        String result = null;
        try {
            // The reply is only logged, and the method reports true even if the command throws or
            // manager is null.
            result = manager.doCustomSupplicantCommand("DISCONNECT");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (DebugLog.enabled) {
            DebugLog.print(TAG, "DISCONNECT " + result);
        }
        return true;
    }

    /**
     * 设置静态IP地址
     */
    @Override
    public boolean configStaticIp() {
        return configStaticIp("");
    }

    /**
     * 设置静态IP地址
     */
    public boolean configStaticIp(String ip) {
        // Only an address is set here; no netmask is passed to ifconfig.
        if (TextUtils.isEmpty(ip)) {
            ip = "192.168.100.144";
        }
        String setStaticIpCmd = String.format("ifconfig %s %s", getInterfaceName(), ip);
        return runShellCommand(setStaticIpCmd);
    }

    /**
     * 设置静态Ip地址到wifi
     */
    @Override
    public boolean setStaticIpWithMask(String carWiFiIp) {
        if (TextUtils.isEmpty(carWiFiIp)) {
            return false;
        }
        String[] ips = carWiFiIp.split("/");
        String[] ipList = ips[0].split("\\.");
        ipList[3] = "144";
        String desServerReplyFakeIp = String.format("%s.%s.%s.%s", ipList[0], ipList[1], ipList[2], ipList[3]);
        String netMask = NetUtils.prefixToNetmask(Integer.valueOf(ips[1]));
        // The derived address goes into the sGateWay slot, which setStaticIp uses as the interface
        // address.
        return setStaticIp(desServerReplyFakeIp, "", netMask, "");
    }

    /**
     * 设置静态IP地址和子网掩码
     */
    @Override
    public boolean setStaticIp(String sGateWay, String sIpAddr, String sSubnetMask, String sDns1) {
        boolean result = false;
        try {
            String cmd;
            if (DebugLog.enabled) {
                DebugLog.print(TAG, "STATIC WithSubnetMask start");
            }
            // An empty sGateWay replaces both address and mask with defaults, overriding any given
            // mask; sIpAddr and sDns1 are never used.
            if (TextUtils.isEmpty(sGateWay)) {
                sGateWay = "192.168.100.144";
                sSubnetMask = "255.255.255.0";
            }
            cmd = String.format("ifconfig %s %s netmask %s", getInterfaceName(), sGateWay, sSubnetMask);
            result = runShellCommand(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 执行shell命令
     */
    public final boolean runShellCommand(String cmd) {
        boolean result = false;
        try {
            if (DebugLog.enabled) {
                DebugLog.print(TAG, "STATIC start command:" + cmd);
            }
            // The command is sent without waiting for output. True means it was sent and 500 ms
            // passed, not that it succeeded.
            dyManager.doShellCommand(cmd);
            Thread.sleep(500);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 执行supplicant 命令
     */
    public final String doSupplicantCommand(String cmd) {
        if (DebugLog.enabled) {
            DebugLog.print(TAG, "doCustomSupplicantCommand command:" + cmd);
        }
        String result = "";
        // A null manager or a RemoteException yields an empty string, which callers treat as a
        // failed command.
        if (manager != null) {
            try {
                result = manager.doCustomSupplicantCommand(cmd);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 得到信号强度
     */
    @Override
    public String getSignalPoll() {
        String signalPollResult = null;
        try {
            // Returns null if the command throws, including when manager is null.
            signalPollResult = manager.doCustomSupplicantCommand("SIGNAL_POLL");
        } catch (Exception e) {
            e.printStackTrace();

        }
        return signalPollResult;
    }

    /**
     * 判断wifi是否打开
     */
    @Override
    public boolean isEnabled() {
        boolean result = false;
        try {
            // Reports false on any exception, so callers treat an unreachable manager as Wi-Fi
            // off.
            result = manager.getWifiEnabled();
            if (DebugLog.enabled) {
                DebugLog.print(TAG, " isEnabled() =" + result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获得当前连接状态
     */
    @Override
    public WifiStatus.StatusInfo getCurrentState(String ssid) {
        WifiStatus.StatusInfo statusInfo = new WifiStatus.StatusInfo();
        statusInfo.ssid = ssid;

        // When disabled, the result carries only the SSID and StatusInfo's default state.
        if (!isEnabled()) {
            if (DebugLog.enabled) {
                DebugLog.print(TAG, "getCurrentWiFiState state is WPAState.NONE isEnabled() =false");
            }
            return statusInfo;
        }
        try {
            String currentState = "";
            if (DebugLog.enabled) {
                DebugLog.print(TAG, "STATUS start ssid" + ssid);
            }
            // Managers from version 2 on take the SSID; older ones get an empty string.
            if (versionCode >= 2) {
                currentState = manager.getCurrentState(ssid);
            } else {
                currentState = manager.getCurrentState("");
            }
            if (DebugLog.enabled) {
                DebugLog.print(TAG, "getCurrentWiFiState STATUS " + currentState);
            }
            // Case-insensitive "CONNECTED" maps to CONNECTED and "CONNECTEDING" to CONNECTING;
            // empty, "null" or any other text maps to NONE.
            if (TextUtils.isEmpty(currentState) || currentState.equals("null")) {
                statusInfo.state = WifiStatus.ConnState.NONE;

            } else {
                if (currentState.equalsIgnoreCase("CONNECTED")) {
                    statusInfo.state = WifiStatus.ConnState.CONNECTED;
                } else if (currentState.equalsIgnoreCase("CONNECTEDING")) {
                    statusInfo.state = WifiStatus.ConnState.CONNECTING;
                } else {
                    statusInfo.state = WifiStatus.ConnState.NONE;
                }

            }

        } catch (Exception e) {
            // On an exception the state keeps its default, and the object is still returned.
            e.printStackTrace();
        }
        return statusInfo;
    }

}
