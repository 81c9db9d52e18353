/*
 * Switch whose OnClickListener runs before the checked state flips.
 */
package com.alroto.bat.views.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * 开关按钮：点击时先回调 OnClickListener（此时 isChecked() 仍是点击前的状态），再切换
 */
public class SwitchButton extends Switch {

    private boolean clicking;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        // CompoundButton.performClick toggles before it runs the listener; the flag makes that
        // toggle a no-op, and the real toggle follows once the listener has returned.
        clicking = true;
        boolean handled = super.performClick();
        clicking = false;
        toggle();
        return handled;
    }

    @Override
    public void toggle() {
        if (!clicking) {
            super.toggle();
        }
    }
}
