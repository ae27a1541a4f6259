/*
 * Stand-in for the device control service (the "dyinterface" system service; a device, not
 * rebuilt here). It keeps the shell commands and IP settings it is given. A DHCP request
 * (dhcpdbg) answers its listener from the second WiFi's state: a lease when connected, "No
 * Response from DHCP server" when not.
 */
package com.dyinterface.control;

import com.renvenix.second.wifi.SecondWifiManager;

import java.util.ArrayList;
import java.util.List;

public class IDyManager {
    public final List<String> shellCommands = new ArrayList<>();
    public final List<String> ipConfig = new ArrayList<>();
    private DyListerner listener;

    public synchronized void setOnListener(DyListerner listener) {
        this.listener = listener;
    }

    public synchronized void doShellCommand(String command) {
        shellCommands.add(command);
        if (command.startsWith("dhcpdbg") && listener != null) {
            listener.onUpdate(command, SecondWifiManager.getInstance().isConnected()
                    ? "DHCP lease obtained" : "No Response from DHCP server");
        }
    }

    public synchronized void configIp(String type, String arguments) {
        ipConfig.add(type + " " + arguments);
    }
}
