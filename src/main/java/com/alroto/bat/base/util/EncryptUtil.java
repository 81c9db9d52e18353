/*
 * Encrypts and decrypts UTF-8 strings with Triple DES in ECB mode with PKCS5 padding, and carries
 * the ciphertext as unwrapped Base64. Both directions build a new Cipher from the one fixed key,
 * so output of des3EncodeECB feeds back into ees3DecodeECB.
 */
package com.alroto.bat.base.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES(ECB, PKCS5) 加解密，密文为 Base64；用于本机保存的 SID 文件
 */
public class EncryptUtil {

    /**
     * DESedeKeySpec reads the first 24 bytes of this array, so it must stay at least 24 bytes
     * long.
     */
    private static final byte[] KEY = "com.alroto.bat.sid.3des!".getBytes();

    public static String des3EncodeECB(String data) throws Exception {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String ees3DecodeECB(String data) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.NO_WRAP)), "UTF-8");
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(KEY)));
        return cipher;
    }
}
