/*
 * Legacy FragmentActivity base whose onCreate caches the support FragmentManager, sets the layout
 * from getLayoutId(), binds views with ButterKnife and registers with BaseApplication's activity
 * list. Only then does it call afterBindView, so subclasses can use bound views there.
 */
package com.alroto.bat.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import butterknife.ButterKnife;

/**
 * FragmentActivity 基类（旧版）：设置 getLayoutId() 的布局，ButterKnife 绑定后调用 afterBindView
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    protected FragmentManager fragmentManager;

    public abstract int getLayoutId();

    public abstract void afterBindView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        afterBindView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops BaseApplication from holding the destroyed
        // activity.
        BaseApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
