/*
 * Tests cover SecondWifiControl against the SecondWifiManager singleton, which is reset and seeded
 * with three access points before each test. The control gets its device through a ContextWrapper
 * that returns a recording IDyManager for the "dyinterface" service. The shell commands and
 * routing strings the control issues are asserted from that recorder's lists. The main test
 * follows the order the control expects: enable, scan, add a network, poll the signal, set up
 * addresses and routing, then disable. The other test shows that commands fail while wifi is off
 * and checks the results when the manager is null.
 */
package wifi.dyinterface.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;

import com.dyinterface.control.IDyManager;
import com.renvenix.second.wifi.SecondWifiManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SecondWifiControlTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Its shellCommands and ipConfig lists record what the control sends, in order.
     */
    private final IDyManager device = new IDyManager();
    private SecondWifiControl control;

    @Before
    public void setUp() {
        // The singleton outlives each test, so it is cleared before access points are added again.
        SecondWifiManager.getInstance().reset();
        // Two "Shop" access points on 2437 and 2412 at -48 and -70, plus one with no security
        // flags and an empty name on 5180.
        SecondWifiManager.getInstance().addAccessPoint("00:11:22:33:44:55", 2437, -48, "[WPA2-PSK-CCMP][ESS]", "Shop");
        SecondWifiManager.getInstance().addAccessPoint("00:11:22:33:44:66", 2412, -70, "[WPA2-PSK-CCMP][ESS]", "Shop");
        SecondWifiManager.getInstance().addAccessPoint("00:11:22:33:44:77", 5180, -60, "[ESS]", "");
        // The device's system services, as the host hands them to the app.
        control = new SecondWifiControl(new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                // Only the "dyinterface" service is replaced; every other name goes to the real
                // application context.
                return "dyinterface".equals(name) ? device : super.getSystemService(name);
            }
        });
    }

    @Test
    public void connectsToTheShopNetworkAndConfiguresItsAddress() {
        assertFalse(control.isEnabled());
        assertTrue(control.setWifiEnabled(true));
        // Enabling sends a broadcast whose "enabled" extra is true.
        assertTrue(shadowOf(app).getBroadcastIntents().get(0).getBooleanExtra("enabled", false));
        assertTrue(control.startScan());
        List<WifiScanResult> all = control.getScanResults(false);
        assertEquals(3, all.size());
        List<WifiScanResult> good = control.getScanResults(true);
        // Passing true narrows the three results to one entry, at level -48.
        assertEquals(1, good.size());
        assertEquals(-48, good.get(0).level);

        assertEquals(WifiStatus.ConnState.NONE, control.getCurrentState("Shop").state);
        assertTrue(control.addNetwork("Shop", "secret"));
        // After adding "Shop" it is connected, and the signal poll reports the -48, 2437 access
        // point as two lines.
        assertEquals(WifiStatus.ConnState.CONNECTED, control.getCurrentState("Shop").state);
        assertEquals("RSSI=-48\nFREQUENCY=2437", control.getSignalPoll());
        assertTrue(control.getScanResults(true).get(0).connected);

        assertTrue(control.requestIpWithDhcp());
        // DHCP runs dhcpdbg on rtl_wlan2.
        assertEquals("dhcpdbg rtl_wlan2", device.shellCommands.get(0));
        assertTrue(control.setStaticIpWithMask("192.168.100.7/24"));
        assertEquals("ifconfig rtl_wlan2 192.168.100.144 netmask 255.255.255.0", device.shellCommands.get(1));
        assertTrue(control.setIpRule());
        // Routing puts the /24 subnet into table 1 and then adds a rule that looks up that table.
        assertEquals("route add 192.168.100.0/24 dev rtl_wlan2 proto static scope link table 1", device.ipConfig.get(0));
        assertEquals("rule add from all lookup 1", device.ipConfig.get(1));

        assertTrue(control.setWifiEnabled(false));
        // Disabling deletes the table 1 rule and returns the "Shop" state to NONE.
        assertEquals("rule delete table 1", device.ipConfig.get(2));
        assertEquals(WifiStatus.ConnState.NONE, control.getCurrentState("Shop").state);
    }

    @Test
    public void commandsFailWhileOffAndUnknownNetworksAreRefused() {
        // Before wifi is enabled, scanning and adding a network both return false.
        assertFalse(control.startScan());
        assertFalse(control.addNetwork("Shop", "secret"));
        control.setWifiEnabled(true);
        assertTrue(control.addNetwork("Garage", "pw"));
        assertEquals(WifiStatus.ConnState.NONE, control.getCurrentState("").state);
        // An empty address with mask is rejected, while configStaticIp with no mask issues
        // ifconfig with only the address.
        assertFalse(control.setStaticIpWithMask(""));
        assertTrue(control.configStaticIp());
        assertEquals("ifconfig rtl_wlan2 192.168.100.144", device.shellCommands.get(0));
        assertTrue(control.disconnect());

        // A device without the second wifi service.
        control.manager = null;
        // With manager null, the signal poll returns null but disconnect still reports success.
        assertNull(control.getSignalPoll());
        assertTrue(control.disconnect());
    }
}
