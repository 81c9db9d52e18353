/*
 * Subclass of RecyclerDataBindingHolder with no members of its own; its constructor passes the row
 * view straight up.
 */
package com.alroto.bat.views.refreshloadview;

import android.view.View;

import com.alroto.bat.modules.study.viewholder.RecyclerDataBindingHolder;

/**
 * 与 study.viewholder.RecyclerDataBindingHolder 相同：保存行视图的 ViewDataBinding
 */
public class DataBindingHolder extends RecyclerDataBindingHolder {

    public DataBindingHolder(View itemView) {
        super(itemView);
    }
}
