/*
 * Lazy-loading base fragment: loadData runs only once the view exists and the fragment is visible,
 * whichever happens last. onCreateView sets isPrepared, and both the visibility hint and the
 * onCreateView(View) helper try lazyLoad. lazyLoad clears the flag after scheduling, so each view
 * creation triggers at most one load.
 */
package com.alroto.bat.modules.registration.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alroto.bat.modules.registration.utils.ShowToast;

public abstract class BaseMainFragment extends BaseFragment {
    protected boolean isPrepared;
    protected Activity context;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible(){
        lazyLoad();
    }

    /**
     * Binds the subclass's views and then tries the load, which covers a fragment that was already
     * visible before its view existed.
     */
    protected View onCreateView(View rootView) {
        findViewByID(rootView);
        lazyLoad();
        return rootView;
    }

    protected void onInvisible(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isPrepared = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected abstract void findViewByID(View rootView);

    protected void lazyLoad(){
        if (!isPrepared || !getUserVisibleHint()) {
            return;
        }
        // loadData is posted on the activity's decor view with a 200 ms delay, so context must
        // already have been set in onCreate.
        context.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 200);
        isPrepared = false;
    }

    protected abstract void loadData();

    protected void showLongToast(String msg) {
        ShowToast.showToast(msg);
    }

    protected void goActivity(Context context, Class<?> mClass, Intent mIntent) {
        Intent intent = new Intent(context, mClass);
        if (mIntent != null && mIntent.getExtras() != null) {
            intent.putExtras(mIntent.getExtras());
        }
        context.startActivity(intent);
    }
}
