/*
 * Places one icon-over-text item per array entry evenly on a circle inside a square view.
 * setMenuItemIconsAndTexts replaces all children and wires each click to itemClick with its index.
 * onMeasure makes the view square and limits each child to a third of the side. onLayout centres
 * the children on a circle, starting at the top and going clockwise.
 */
package com.alroto.bat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 圆形菜单：菜单项（图标 + 文字）均匀排在一个圆上，点击回调 itemClick
 */
public class CircleMenuLayout extends ViewGroup {

    public interface OnMenuItemClickListener {
        void itemClick(View view, int pos);

        void itemCenterClick(View view);
    }

    private OnMenuItemClickListener onMenuItemClickListener;

    public CircleMenuLayout(Context context) {
        super(context);
    }

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    public void setMenuItemIconsAndTexts(int[] icons, String[] texts, int textColorRes) {
        removeAllViews();
        // Extra entries in the longer array are ignored, e.g. 5 icons and 4 texts give 4 items.
        int count = Math.min(icons.length, texts.length);
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(texts[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(getResources().getColor(textColorRes));
            // The icon is drawn above the text.
            item.setCompoundDrawablesWithIntrinsicBounds(0, icons[i], 0, 0);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.itemClick(v, position);
                    }
                }
            });
            addView(item, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The side is the smaller of the two spec sizes. When that is 0, the larger one is used,
        // e.g. width 900 and height 0 give 900.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        if (size == 0) {
            size = Math.max(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }
        // Each child may be at most a third of the side, e.g. 300 px for 900.
        measureChildren(MeasureSpec.makeMeasureSpec(size / 3, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(size / 3, MeasureSpec.AT_MOST));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the width is read, which relies on the square size set in onMeasure.
        int size = r - l;
        int count = getChildCount();
        double radius = size / 3.0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Angles start at -90 degrees, which is the top, and grow clockwise because y points
            // down. With a side of 900 the radius is 300, and 4 items are centred at (450,150),
            // (750,450), (450,750) and (150,450).
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            int cx = (int) (size / 2 + radius * Math.cos(angle));
            int cy = (int) (size / 2 + radius * Math.sin(angle));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        }
    }
}
