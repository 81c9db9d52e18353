/*
 * Legacy fragment base that adds only firstLogin. firstLogin posts a LoginEvent on the event bus
 * one second later, through a Handler bound to the looper of the thread that created the fragment.
 */
package com.alroto.bat.base;

import android.os.Handler;

import com.alroto.bat.base.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment 基类（旧版）：布局、绑定、跳转与重新登录都来自 base.ui.BaseFragment，这里只多一个延迟登录
 */
public abstract class BaseFragment extends com.alroto.bat.base.ui.BaseFragment {

    private Handler handler = new Handler();

    /**
     * 延迟发送登录事件
     */
    public void firstLogin() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new LoginEvent());
            }
        }, 1000);
    }
}
