/*
 * Encrypts text with a Base64 X.509 public key and decrypts it with a Base64 PKCS#8 private key.
 * Each call rebuilds its key and Cipher, so the two methods share no state.
 */
package org.cocos2dx.utils.encrypt;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with PKCS#1 padding; keys (X.509 public, PKCS#8 private) and cipher text are Base64 text.
 */
public class RSA {
    /**
     * PKCS#1 padding limits one doFinal to the key size minus 11 bytes; with a 2048-bit key that
     * is 256 - 11 = 245 bytes of UTF-8 input, and longer input throws.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String encrypt(String plainText, String publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // NO_WRAP gives a single line; decrypt's DEFAULT decoding accepts that line with or
        // without wrapping.
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String decrypt(String cipherText, String privateKey) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        // A bad key, a wrong key or broken padding surfaces as the thrown Exception.
        return new String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), "UTF-8");
    }
}
