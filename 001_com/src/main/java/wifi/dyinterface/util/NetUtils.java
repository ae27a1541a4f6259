package wifi.dyinterface.util;

/**
 * Network address helpers.
 */
public class NetUtils {

    /** The netmask of a prefix length, e.g. 24 gives 255.255.255.0. */
    public static String prefixToNetmask(int prefixLength) {
        long mask = prefixLength == 0 ? 0 : (0xFFFFFFFFL << (32 - prefixLength)) & 0xFFFFFFFFL;
        return (mask >> 24) + "." + ((mask >> 16) & 0xFF) + "." + ((mask >> 8) & 0xFF) + "." + (mask & 0xFF);
    }
}
