/*
 * Renders every child of a ScrollView, including parts scrolled out of view, into one white-backed
 * bitmap, writes it as PNG to the given path and returns the bitmap. The bitmap is returned even
 * when writing the file fails.
 */
package com.alroto.bat.modules.main.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ScrollView;

import java.io.FileOutputStream;

/**
 * 截取 ScrollView 的全部内容保存为 PNG
 */
public class ShotScreenUtil {

    public static Bitmap getScrollViewBitmap(ScrollView scrollView, String path) {
        // Sums the children's heights instead of using the ScrollView's own height, so the bitmap
        // covers the whole scrollable content.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // Both sizes are kept at least 1 because createBitmap rejects zero sizes, as before
        // layout; RGB_565 has no alpha, hence the white fill before drawing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    // 忽略
                }
            }
        }
        return bitmap;
    }
}
