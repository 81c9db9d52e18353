/*
 * Previews the photo at the "path" extra, decoded shrunk to the ImageView's size. It keeps the
 * path and the original-image checkbox in fields for the confirm button's listener.
 */
package com.alroto.bat.modules.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.alroto.bat.R;

/**
 * 拍照后的图片预览：显示 extra "path" 的图片，可勾选“原图”；确认后以 RESULT_OK 返回 "path" 和 "isOri"
 */
public class ImagePreviewActivity extends Activity {
    String path;
    CheckBox isOri;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        path = getIntent().getStringExtra("path");
        imageView = (ImageView) findViewById(R.id.iv_preview);
        isOri = (CheckBox) findViewById(R.id.cb_original);
        findViewById(R.id.btn_confirm).setOnClickListener(new ConfirmClickListener(this));
        // Posting delays the work until after the pending layout pass, when the ImageView has a
        // measured size.
        imageView.post(new ShowImageTask(this));
    }

    /**
     * 按控件大小缩小采样后显示，避免大图占满内存
     */
    void showImage() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size into outWidth and outHeight; no pixels are
        // allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Clamped to 1 so an unmeasured view of size 0 cannot make the loop below keep doubling.
        int width = Math.max(imageView.getWidth(), 1);
        int height = Math.max(imageView.getHeight(), 1);
        int sample = 1;
        // Doubles the sample while the halved image still covers the view. For example, 4000x3000
        // into 1000x750 goes to 2, then 4 (1000x750), and stops before 8. An unreadable file
        // leaves outWidth at -1, so the sample stays 1.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Null when the file is missing or cannot be decoded, in which case the view is left as it
        // was.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
