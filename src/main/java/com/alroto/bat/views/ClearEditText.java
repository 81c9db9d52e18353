/*
 * An EditText whose getTextDeleteSpace returns the current text with every plain space removed,
 * inner spaces included; tabs and other whitespace stay.
 */
package com.alroto.bat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框，可取去掉全部空格后的内容
 */
public class ClearEditText extends EditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTextDeleteSpace() {
        return getText().toString().replace(" ", "");
    }
}
