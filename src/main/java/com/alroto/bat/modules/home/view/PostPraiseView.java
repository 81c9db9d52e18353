/*
 * Text view that draws a heart and the praise count, turning red and selected when checked. Each
 * setter stores its value and redraws through refresh. A click only runs the listener given, so
 * that listener has to update the checked state and the count itself.
 */
package com.alroto.bat.modules.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 点赞控件：显示“赞”和点赞数，已赞时为红色
 */
public class PostPraiseView extends TextView {
    private boolean checked;
    private int praiseNum;

    public PostPraiseView(Context context) {
        this(context, null);
    }

    public PostPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The fields are still false and 0 here, so a new view shows a gray "♡ 0".
        refresh();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setPointPraise(int num) {
        praiseNum = num;
        refresh();
    }

    public void setOnPraiseChangeListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    private void refresh() {
        // The selected state lets a state-list background follow the checked flag.
        setSelected(checked);
        setTextColor(checked ? Color.rgb(0xE8, 0x3A, 0x3A) : Color.GRAY);
        setText((checked ? "♥ " : "♡ ") + praiseNum);
    }
}
