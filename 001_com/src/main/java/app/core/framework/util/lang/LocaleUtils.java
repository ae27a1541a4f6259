package app.core.framework.util.lang;

import java.util.Locale;

/**
 * The UI language.
 */
public class LocaleUtils {

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
