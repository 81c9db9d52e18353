/*
 * Reads the theme's list divider once and uses it for both spacing and drawing. getItemOffsets
 * reserves a gap on the right and bottom of each cell, and onDraw paints the divider into those
 * gaps. If the theme has no divider, both methods do nothing.
 */
package com.alroto.bat.modules.consult.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格 RecyclerView 的分割线：系统 listDivider 画在每格的右侧和下方
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        // Recycling releases the TypedArray; the drawable already fetched stays usable.
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        // A drawable with no intrinsic size reports -1, so the floor of 1 keeps a visible
        // hairline.
        int h = Math.max(mDivider.getIntrinsicHeight(), 1);
        int w = Math.max(mDivider.getIntrinsicWidth(), 1);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom line reaches w past the right edge to fill the corner where the two lines
            // meet.
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + w, child.getBottom() + h);
            mDivider.draw(c);
            mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + w, child.getBottom());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        outRect.set(0, 0, Math.max(mDivider.getIntrinsicWidth(), 1), Math.max(mDivider.getIntrinsicHeight(), 1));
    }
}
