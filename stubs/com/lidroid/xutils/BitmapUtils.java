// Stand-in for xUtils 2 (com.lidroid.xutils, not served): shows a picture from a URL or path in an ImageView, handing on to xUtils 3's image loader.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import org.xutils.x;

public class BitmapUtils {

    public BitmapUtils(Context context) {
    }

    public void display(ImageView container, String uri) {
        x.image().bind(container, uri);
    }
}
