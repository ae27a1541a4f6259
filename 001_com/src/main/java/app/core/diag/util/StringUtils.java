/*
 * Null-tolerant string checks; isBlank trims first, so "  " is blank but not empty.
 */
package app.core.diag.util;

/**
 * String checks.
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }
}
