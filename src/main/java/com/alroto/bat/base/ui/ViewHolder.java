/*
 * Inflates a list row once and tags the row view with its holder, so a recycled convertView gives
 * back the same holder; child views are cached by id. Adapters call a static get method each time
 * they build a row, then read or set children through getView and setText.
 */
package com.alroto.bat.base.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * CommonAdapter 的行视图持有者：复用 convertView，缓存查找过的子视图
 */
public class ViewHolder {

    /**
     * Id-to-view cache that lasts as long as the row. A null result from findViewById is stored
     * too, but get returns null for it, so that id is looked up again.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder;
        // A recycled view whose tag is not a ViewHolder is not reused, and a fresh row is inflated
        // instead.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            holder = new ViewHolder(context, parent, layoutId);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position is rewritten on every call because a reused holder may now back a different
        // row.
        holder.position = position;
        return holder;
    }

    /**
     * 同上，并把 holderId 视图的高度设为 screenHeight * itemRatio
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position,
                                 int holderId, int screenHeight, float itemRatio) {
        ViewHolder holder = get(context, convertView, parent, layoutId, position);
        View sized = holder.getView(holderId);
        if (sized != null) {
            ViewGroup.LayoutParams lp = sized.getLayoutParams();
            if (lp != null) {
                // Example: screenHeight 1920 and itemRatio 0.25 give a height of 480 pixels; the
                // cast truncates any fraction.
                lp.height = (int) (screenHeight * itemRatio);
                sized.setLayoutParams(lp);
            }
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }
}
