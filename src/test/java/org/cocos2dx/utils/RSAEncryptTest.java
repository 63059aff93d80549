/*
 * Checks an RSAEncrypt round trip with a fresh 1024-bit key pair, passing each key as Base64 of
 * its encoded form.
 */
package org.cocos2dx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSAEncryptTest {

    @Test
    public void publicKeyEncryptsWhatPrivateKeyDecrypts() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // Base64.DEFAULT wraps lines at 76 characters, so the keys handed over contain line
        // breaks.
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);
        String privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.DEFAULT);

        // Non-ASCII text checks that the characters survive the round trip.
        String cipherText = RSAEncrypt.encryptByPublicKey("账号 42", publicKey);
        assertNotEquals("", cipherText);
        assertEquals("账号 42", RSAEncrypt.decryptByPrivateKey(cipherText, privateKey));
        // Decrypting with the wrong key yields "" instead of throwing.
        assertEquals("", RSAEncrypt.decryptByPrivateKey(cipherText, publicKey));
    }
}
