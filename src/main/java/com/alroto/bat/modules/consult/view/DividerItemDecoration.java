/*
 * Draws one divider after each child of a linear list and reserves matching space for it. The
 * divider comes from the theme's listDivider or from a given drawable resource; without one, both
 * methods do nothing. Any orientation other than VERTICAL is treated as horizontal.
 */
package com.alroto.bat.modules.consult.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表 RecyclerView 的分割线：orientation 为 LinearLayoutManager 的方向，可给出分割线图片
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        // Recycling releases the TypedArray; the drawable already fetched stays valid.
        a.recycle();
        mOrientation = orientation;
    }

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        // The id must name a drawable resource; ContextCompat resolves it against the context's
        // theme.
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Vertical lists get a band under the child, as high as the divider, spanning the
                // list width minus its side padding; for example, width 1080 with padding 16 on
                // each side gives 16..1064.
                mDivider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + mDivider.getIntrinsicHeight());
            } else {
                // Horizontal lists get a strip right of the child, spanning the height minus top
                // and bottom padding.
                mDivider.setBounds(child.getRight(), parent.getPaddingTop(), child.getRight() + mDivider.getIntrinsicWidth(),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
