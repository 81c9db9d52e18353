/*
 * Base activity that inflates the layout the subclass names, binds its views with ButterKnife,
 * then hands control to afterBindView. It also offers two helpers that each post a login-related
 * event on the default EventBus and close the activity one second later.
 */
package com.alroto.bat.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.event.ReLoginEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends Activity {

    /**
     * Bound to the looper of the thread that creates the activity, so the delayed runnables below
     * run on that thread.
     */
    private Handler handler = new Handler();

    public abstract int getLayoutId();

    //必须在 butterKnife绑定布局后 调用
    public abstract void afterBindView(Bundle state);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        afterBindView(savedInstanceState);
    }

    //重新登录，返回登录界面
    public void reLogin() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ReLoginEvent());
                finish();
            }
        }, 1000);
    }

    //回到登录界面
    public void firstLogin() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new LoginEvent());
                finish();
            }
        }, 1000);
    }


}
