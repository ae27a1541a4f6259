/*
 * Treats null, empty or non-matching text as an invalid web address.
 */
package lib.core.text.check;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks web addresses.
 */
public class UrlValidator {

    public static boolean isInvalid(String url) {
        return TextUtils.isEmpty(url) || !Patterns.WEB_URL.matcher(url).matches();
    }
}
