/*
 * Mutable settings holder that SwipeMenuListView reads when it builds an action view. The
 * background goes on an ImageView, the icon is loaded as an image resource and the width becomes
 * the action's layout width.
 */
package com.alroto.bat.modules.center.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One action of a {@link SwipeMenu}: its background, width in pixels and icon.
 */
public class SwipeMenuItem {

    private final Context mContext;
    private Drawable background;
    private int width;
    /**
     * 0 means no icon; the list then skips setImageResource.
     */
    private int icon;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
