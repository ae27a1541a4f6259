/*
 * Null-safe helpers: toSafeString turns null into "", and isEmpty treats null and "" alike.
 */
package lib.core.pro.utils;

/**
 * Null-safe values of server data.
 */
public class ResponseUtils {

    public static String toSafeString(Object value) {
        return value == null ? "" : value.toString();
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
