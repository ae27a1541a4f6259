/*
 * Signs text with a base64 PKCS#8 RSA private key, or encrypts it for a base64 X.509 public key.
 * Both take the text as UTF-8 and return single-line base64. The argument order differs: sign
 * takes the data first, encrypt takes the key first.
 */
package app.core.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with base64 keys: signing with a private key (PKCS#8) and encrypting for a public key
 * (X.509); results in base64.
 */
public class RsaSigner {

    public static String sign(String data, String privateKey, String algorithm) throws Exception {
        // The algorithm is a JCA signature name such as SHA256withRSA; an unknown name throws
        // here.
        Signature signature = Signature.getInstance(algorithm);
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
        signature.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    public static String encrypt(String publicKey, String data) throws Exception {
        // PKCS#1 padding limits one block to the key size minus 11 bytes, e.g. 245 UTF-8 bytes for
        // a 2048-bit key; longer data makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
