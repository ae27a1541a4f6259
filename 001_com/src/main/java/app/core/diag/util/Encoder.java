package app.core.diag.util;

import android.util.Base64;

/**
 * Bytes as text: base64 without line breaks.
 */
public class Encoder {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
