/*
 * Encrypts and decrypts strings with DESede in CBC mode with PKCS5 padding, and carries the bytes
 * as Base64. The key and IV are read once when the class loads, and each call builds a fresh
 * Cipher from them, so calls share no cipher state. encode turns any failure into
 * IllegalStateException; decode turns it into an empty string.
 */
package com.sellalor.aiguide;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 导诊接口的参数与返回数据用 3DES(CBC, PKCS5) 加密，再以 Base64 传输。
 * 密钥与向量取自系统属性 aiguide.des3.key / aiguide.des3.iv（服务端的密钥不在本工程中）。
 */
public class Des3 {
    /**
     * DESedeKeySpec needs at least 24 key bytes, so a shorter property value makes every call
     * fail.
     */
    private static final String SECRET_KEY = System.getProperty("aiguide.des3.key", "aiguide-local-des3-key-24");
    /**
     * DESede in CBC mode needs an IV of exactly 8 bytes.
     */
    private static final String IV = System.getProperty("aiguide.des3.iv", "01234567");
    private static final String ENCODING = "utf-8";

    private static Cipher cipher(int mode) throws Exception {
        Key key = SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(SECRET_KEY.getBytes(ENCODING)));
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(mode, key, new IvParameterSpec(IV.getBytes(ENCODING)));
        return cipher;
    }

    public static String encode(String plainText) {
        try {
            byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(ENCODING));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 无法解密的数据返回空串（调用方按 JSON 解析失败处理）
     */
    public static String decode(String encryptText) {
        try {
            // DEFAULT decoding accepts the single-line output of encode as well as wrapped input.
            byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encryptText, Base64.DEFAULT));
            return new String(data, ENCODING);
        } catch (Exception e) {
            return "";
        }
    }
}
