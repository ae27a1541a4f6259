package app.core.diag.util;

/**
 * Network-side editions and helpers.
 */
public class NetworkUtils {
    /** Edition settings; a standard build is neither. */
    public static boolean plusEdition, liteEdition;

    public static boolean isPlusEdition() {
        return plusEdition;
    }

    public static boolean isLiteEdition() {
        return liteEdition;
    }
}
