/*
 * Keeps the host activity in a protected field once the fragment attaches; the field is null
 * before onAttach and is not cleared afterwards.
 */
package com.alroto.bat.modules.registration.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * 挂号模块的 Fragment 基类：context 为所在的 Activity
 */
public class BaseFragment extends Fragment {
    protected Activity context;

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        context = getActivity();
    }
}
