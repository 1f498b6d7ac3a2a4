/*
 * Decrypts base64 ciphertext with an RSA private key given as base64 PKCS#8 text and returns the
 * plaintext read as UTF-8.
 */
package com.talvirio.sdk.utils.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

    /**
     * Decrypts base64 data with a base64 PKCS#8 RSA private key.
     */
    public static String decryptWithPrivateKey(String data, String privateKey) throws Exception {
        // The key is parsed again on every call; a malformed key makes generatePrivate throw
        // InvalidKeySpecException to the caller.
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
        // With PKCS1 padding the decoded ciphertext must be exactly one RSA block, the size of the
        // key's modulus.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
