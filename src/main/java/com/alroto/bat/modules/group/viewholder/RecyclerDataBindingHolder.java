/*
 * RecyclerView view holder that carries the binding for its item view; the binding is set after
 * construction and read back when data is bound.
 */
package com.alroto.bat.modules.group.viewholder;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 持有 ViewDataBinding 的 RecyclerView.ViewHolder
 */
public class RecyclerDataBindingHolder extends RecyclerView.ViewHolder {
    /**
     * Null until setViewDataBinding is called.
     */
    private ViewDataBinding viewDataBinding;

    public RecyclerDataBindingHolder(View itemView) {
        super(itemView);
    }

    public ViewDataBinding getViewDataBinding() {
        return viewDataBinding;
    }

    public void setViewDataBinding(ViewDataBinding viewDataBinding) {
        this.viewDataBinding = viewDataBinding;
    }
}
