/*
 * Writes a string to a file as UTF-8 and reads a whole file back in a chosen charset, reporting
 * failure as false or null instead of throwing. Both methods close their stream in finally,
 * through a helper that swallows close errors.
 */
package com.alroto.bat.base.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文本文件读写
 */
public class FileIOUtils {

    public static boolean writeFileFromString(String path, String content) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            // Missing parent directories are created first; if that fails, the failure shows up
            // when the file is opened below.
            file.getParentFile().mkdirs();
        }
        OutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so the content replaces the old text
            // instead of being appended.
            out = new FileOutputStream(file);
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            close(out);
        }
    }

    public static String readFile2String(String path, String charset) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            // An unknown charset name also lands in the catch and returns null.
            return bytes.toString(charset);
        } catch (Exception e) {
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // 忽略
            }
        }
    }
}
