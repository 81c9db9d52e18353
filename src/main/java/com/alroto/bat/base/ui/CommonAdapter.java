/*
 * Generic list adapter over a List of items. getView obtains a ViewHolder for the configured
 * layout, lets the subclass fill it through convert, then passes the row view through the
 * overridable process hook. The constructor caches the screen width and height so that, when a
 * holder id and a nonzero item ratio are both given, the screen height and ratio are handed to the
 * holder lookup.
 */
package com.alroto.bat.base.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater mInflater;
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected List<T> mDatas;
    protected float mItemRatio = 0; // Item高度比例，与mHolderId联合使用
    protected int mHolderId = -1; // 与itemRatio联合使用
    private int layoutId;

    /**
     * holderId与itemRatio联合使用
     */
    public CommonAdapter(Context context, List<T> datas, int layoutId, float itemRatio, int holderId) {
        // Delegates first, so the inflater, list and screen size are set before the ratio and
        // holder id.
        this(context, datas, layoutId);
        mItemRatio = itemRatio;
        mHolderId = holderId;
    }

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        this.layoutId = layoutId;
        int[] size = getScreenSize(context);
        mScreenHeight = size[1];
        mScreenWidth = size[0];
    }

    /**
     * Reads pixel size from the default display's metrics and returns them as width at index 0 and
     * height at index 1.
     */
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return new int[]{outMetrics.widthPixels, outMetrics.heightPixels};
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The sized lookup runs only when both values were set; the defaults of -1 and 0 select
        // the plain one.
        if (mHolderId == -1 || mItemRatio == 0) {
            holder = ViewHolder.get(parent.getContext(), convertView,
                    parent, layoutId, position);
        } else {
            holder = ViewHolder.get(parent.getContext(), convertView, parent,
                    layoutId, position, mHolderId, mScreenHeight, mItemRatio);
        }
        convert(holder, position, getItem(position));
        return process(holder.getConvertView());
    }

    public abstract void convert(ViewHolder holder, int position, T item);

    /**
     * Returns the view unchanged by default; subclasses override this to post-process each row.
     */
    protected View process(View view) {
        return view;
    }
}
