/*
 * Turns Base64 PKCS#8 private-key text into an RSA key and decrypts one ciphertext with it. The
 * KeyFactory and Cipher are created anew on each call, so the static method keeps no state between
 * calls.
 */
package com.velvara.upgrade.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class RsaUtil {

    /**
     * Decrypts RSA (PKCS#1 v1.5 padding) ciphertext with a private key given as Base64 PKCS#8 text.
     */
    public static byte[] decryptByPrivateKey(byte[] data, String privateKey) throws Exception {
        // The MIME decoder ignores line breaks and other characters outside the Base64 alphabet,
        // so a key stored in wrapped lines still decodes.
        byte[] keyBytes = Base64.getMimeDecoder().decode(privateKey);
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
