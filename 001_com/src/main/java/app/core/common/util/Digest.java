/*
 * Returns the SHA-256 of the text's UTF-8 bytes as 64 lowercase hex characters.
 */
package app.core.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * SHA-256 of a text, in hex.
 */
public class Digest {

    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // "%02x" prints byte -1 as "ff" and 10 as "0a", so each digest byte gives two
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Every exception is rethrown wrapped and unchecked, including the one from null text
            // failing in getBytes.
            throw new IllegalStateException(e);
        }
    }
}
