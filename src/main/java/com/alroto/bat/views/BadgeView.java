/*
 * A red, round-ended TextView that marks a corner of a target view. The constructor puts a new
 * FrameLayout at the target's index in its parent, with the target's old layout params, and stacks
 * the target and then the badge inside it. setBadgePosition and setBadgeMargin only store values,
 * and show applies them as gravity and margins. If the target has no parent, nothing is wrapped
 * and show only changes visibility.
 */
package com.alroto.bat.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：显示在目标视图的一角（目标被包进一个 FrameLayout）
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;

    private int position = POSITION_TOP_RIGHT;
    private int marginH;
    private int marginV;

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // 4 dp converted to pixels, e.g. 8 px at density 2.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // A radius far above a typical badge height rounds both ends into a pill shape.
        background.setCornerRadius(100);
        setBackground(background);
        setVisibility(GONE);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            // The target is removed and the container inserted at the same index with the same
            // params, so the container takes the target's slot. The target then fills the
            // container.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(context);
            parent.addView(container, index, lp);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setBadgePosition(int position) {
        this.position = position;
    }

    /**
     * Arguments are in dp, e.g. 5 at density 3 gives 15 px. Only the margins on the sides named by
     * the gravity have an effect.
     */
    public void setBadgeMargin(int horizontal, int vertical) {
        float density = getResources().getDisplayMetrics().density;
        marginH = (int) (horizontal * density);
        marginV = (int) (vertical * density);
    }

    public void show() {
        // This check fails when the badge was never placed in a FrameLayout, and then only
        // visibility changes.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            boolean left = position == POSITION_TOP_LEFT || position == POSITION_BOTTOM_LEFT;
            boolean top = position == POSITION_TOP_LEFT || position == POSITION_TOP_RIGHT;
            // Any value other than the four constants gives bottom-right, e.g. 0 makes both left
            // and top false.
            lp.gravity = (left ? Gravity.LEFT : Gravity.RIGHT) | (top ? Gravity.TOP : Gravity.BOTTOM);
            lp.setMargins(marginH, marginV, marginH, marginV);
            setLayoutParams(lp);
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
