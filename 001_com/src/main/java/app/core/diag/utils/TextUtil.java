package app.core.diag.utils;

/**
 * Text checks of the diagnose module.
 */
public class TextUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
