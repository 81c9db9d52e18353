/*
 * Existence checks, recursive deletion and a readable directory size, all built on recursive walks
 * with File.listFiles. listFiles returns null for plain files and for entries that cannot be
 * listed.
 */
package com.alroto.bat.base.util;

import java.io.File;
import java.util.Locale;

/**
 * 文件与目录
 */
public class FileUtils {

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteDir(String path) {
        return path != null && delete(new File(path));
    }

    /**
     * 删除目录下的所有内容，保留目录本身
     */
    public static boolean deleteFilesInDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // A missing directory counts as already emptied.
            return true;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }
        boolean ok = true;
        for (File file : files) {
            // The non-short-circuit &= keeps deleting the remaining entries after one failure
            // while still reporting it.
            ok &= delete(file);
        }
        return ok;
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // The children's results are ignored here; if any child remains, the final delete
                // of the non-empty directory fails and returns false.
                delete(child);
            }
        }
        return !file.exists() || file.delete();
    }

    /**
     * 目录大小，如 "1.25MB"
     */
    public static String getDirSize(String path) {
        long size = length(new File(path));
        // Example: 1,310,720 bytes is at least 1024 squared but below a gigabyte, so it prints
        // 1.25MB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024);
        }
        return String.format(Locale.US, "%.2fGB", size / 1024.0 / 1024 / 1024);
    }

    private static long length(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // A missing path also ends here and counts as 0.
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += length(child);
        }
        return size;
    }
}
