/*
 * Caches a list row's child views in a SparseArray stored as the row's tag, so each id normally
 * costs one findViewById per row view.
 */
package com.alroto.bat.modules.registration.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 子view操作管理者，提高适配器viewholder的优化性，更轻量级
 */
public class ViewHolder {
    public static View getView(View convertView, int id) {
        // The row's tag must hold only this cache, because any other tag object makes this cast
        // fail.
        SparseArray<View> mSparseArray = (SparseArray<View>) convertView.getTag();
        if (mSparseArray == null) {
            mSparseArray = new SparseArray<>();
            convertView.setTag(mSparseArray);
        }
        View childView = mSparseArray.get(id);
        // A null result from findViewById is stored too, but get returns null for it, so that id
        // is searched again on the next call.
        if (childView == null) {
            childView = convertView.findViewById(id);
            mSparseArray.append(id, childView);
        }
        return childView;
    }
}
