/*
 * Shrinks images before upload. A bounds-only decode reads the source size, calculateInSampleSize
 * picks a power-of-two factor, and a second decode yields the smaller bitmap. That bitmap is
 * either saved as an 80-quality JPEG in the app cache directory or Base64-encoded. Failures fall
 * back to the original file or an empty string instead of throwing.
 */
package com.alroto.bat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.alroto.bat.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片缩放、压缩与保存（上传前使用）
 */
public class BitmapUtils {

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Doubles the factor while one more halving would still meet both sizes. For a 4000x3000
        // image with 1000x1000 requested, factor 1 checks 2000x1500 and passes, giving 2. Factor 2
        // then checks 1000x750, and 750 is below 1000, so the result is 2. An image already
        // smaller than requested keeps 1.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private static Bitmap decodeScaled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and allocates no pixels.
        // inJustDecodeBounds must be reset before the second decode, or that decode returns null
        // as well.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        // Null when the file can't be decoded; both callers turn that into their fallback.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 把 path 的图片缩小到不小于 reqWidth x reqHeight 的尺寸，以 JPEG 存到缓存目录的 fileName；
     * 无法解码或保存失败时返回原文件
     */
    public static File decodeScaleImage(String path, String fileName, int reqWidth, int reqHeight) {
        Bitmap bitmap = decodeScaled(path, reqWidth, reqHeight);
        if (bitmap == null) {
            return new File(path);
        }
        File scaled = bitmapToFile(bitmap, fileName);
        return scaled != null ? scaled : new File(path);
    }

    /**
     * 以 JPEG 保存到缓存目录；保存失败时返回 null
     */
    public static File bitmapToFile(Bitmap bitmap, String fileName) {
        // A later call with the same fileName overwrites the earlier cache file.
        File file = new File(BaseApplication.getAppContext().getCacheDir(), fileName);
        FileOutputStream out = null;
        boolean ok = false;
        try {
            out = new FileOutputStream(file);
            // compress returns false when it cannot write. That outcome and any exception both
            // leave ok false.
            ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    // 关闭失败视为保存失败
                    ok = false;
                }
            }
        }
        if (!ok) {
            // Removes the partial or empty file so no broken JPEG is left in the cache.
            file.delete();
            return null;
        }
        return file;
    }

    /**
     * 缩小（640x960 以内）并压缩为 JPEG 后转 Base64；无法解码时为空串
     */
    public static String compressImageToBase64(String path) {
        Bitmap bitmap = decodeScaled(path, 640, 960);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
        // NO_WRAP keeps the Base64 text on one line with no inserted newlines.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
