/*
 * Shows or hides a TextView: content only decides visibility, and the text shown is the separate
 * text argument.
 */
package com.alroto.bat.base.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 内容为空时隐藏 TextView，否则显示 text
 */
public class TextViewUtil {

    public static void isShow(TextView textView, String content, CharSequence text) {
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }
}
