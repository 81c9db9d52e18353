/*
 * Checkbox whose clicks never change its checked state; only setChecked does.
 */
package com.alroto.bat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * 选择框：点击不会自己切换勾选，由调用方在操作成功后 setChecked
 */
public class QCheckBox extends CheckBox {

    public QCheckBox(Context context) {
        super(context);
    }

    public QCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * CompoundButton routes a click through toggle(), so an empty body cancels the flip.
     */
    @Override
    public void toggle() {
    }
}
