/*
 * A horizontal row with a title on the left, taking all spare width, and a fixed "更多 >" label
 * pushed to the right. setNoMore hides that label.
 */
package com.alroto.bat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 栏目标题：左边标题（android:text），右边“更多”；setNoMore() 隐藏“更多”
 */
public class CustomLabelView extends LinearLayout {

    private final TextView more;

    public CustomLabelView(Context context) {
        this(context, null);
    }

    public CustomLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        if (attrs != null) {
            // The title comes from android:text in the layout. A resource reference is resolved
            // with getString, otherwise the literal value is used, and without attributes the
            // title stays empty.
            int res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            title.setText(res != 0 ? context.getString(res)
                    : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
        }
        more = new TextView(context);
        more.setText("更多 >");
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(more);
    }

    public void setNoMore() {
        more.setVisibility(GONE);
    }
}
