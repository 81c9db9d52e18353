/*
 * Wraps a RecyclerView item view and carries a binding that callers attach after construction;
 * nothing in this class creates the binding.
 */
package com.alroto.bat.modules.study.viewholder;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView holder that keeps the data binding of its item view.
 */
public class RecyclerDataBindingHolder extends RecyclerView.ViewHolder {

    /**
     * Null until setViewDataBinding is called, so getViewDataBinding returns null for a holder
     * whose binding was never set.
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
