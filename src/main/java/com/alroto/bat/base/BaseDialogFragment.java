/*
 * Dialog fragment base that lets the subclass build its view, then binds ButterKnife fields to it
 * and returns it as the content view.
 */
package com.alroto.bat.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseDialogFragment extends DialogFragment {

    protected View rootView;

    public abstract void bindLayout(LayoutInflater inflater, ViewGroup container);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindLayout must assign rootView, because both the ButterKnife binding and the returned
        // view use it.
        bindLayout(inflater, container);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

}
