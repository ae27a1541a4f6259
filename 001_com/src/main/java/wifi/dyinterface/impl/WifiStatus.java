package wifi.dyinterface.impl;

/**
 * The second WiFi's connection state.
 */
public class WifiStatus {

    public enum ConnState {
        NONE, CONNECTING, CONNECTED
    }

    /** The state of the connection to one network. */
    public static class StatusInfo {
        public String ssid;
        public ConnState state = ConnState.NONE;
    }
}
