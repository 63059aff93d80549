/*
 * Thin wrappers over RSA.encrypt and RSA.decrypt that log their inputs and results. Any exception
 * becomes an empty string result, so callers can tell a failure from an empty output only through
 * the log.
 */
package org.cocos2dx.utils;

import android.util.Log;

import org.cocos2dx.utils.encrypt.RSA;

public class RSAEncrypt {

    /**
     * 使用公钥对明文进行加密
     */
    public static String encryptByPublicKey(String plainText, String publicKey) {
        Log.i("encryptByPublicKey", "用公钥对字符串进行加密");
        Log.i("公钥", publicKey);
        String cipherText = "";
        try {
           cipherText = RSA.encrypt(plainText ,publicKey);
            Log.i("密文",cipherText);
        } catch (Exception e) {
            Log.i("encryptByPublicKey", "加密失败！");
        }

        return cipherText;
    }

    public static String decryptByPrivateKey(String cipherText, String privateKey) {
        Log.i("decryptByPrivateKey", "使用私钥进行解密");
        Log.i("密文", cipherText);
        String plainText = "";
        try {
            plainText = RSA.decrypt(cipherText, privateKey);
        } catch (Exception e) {
            Log.i("decryptByPrivateKey", "解密失败！");
        }
        return plainText;
    }

}
