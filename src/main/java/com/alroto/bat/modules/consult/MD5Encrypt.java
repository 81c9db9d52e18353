/*
 * Returns the MD5 of the string's UTF-8 bytes, or an empty string if anything throws, including on
 * null input.
 */
package com.alroto.bat.modules.consult;

import java.security.MessageDigest;

/**
 * 32 位小写 MD5
 */
public class MD5Encrypt {

    public static String encryptMD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking keeps two digits per byte: -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
