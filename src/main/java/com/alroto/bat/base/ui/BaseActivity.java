/*
 * Abstract base for the app's activities. onCreate finishes early on a bring-to-front relaunch;
 * otherwise it inflates the subclass layout, binds views with ButterKnife, runs the subclass hook,
 * registers with the application, and reads module tracking extras from the intent. onDestroy
 * records the module visit through UserActionManager when isNoClickNext is still true and a module
 * name was supplied, then unregisters from the application. Login helpers post EventBus events,
 * and getResources resets the configuration to defaults so the system font size does not affect
 * the app.
 */
package com.alroto.bat.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.analysis.UserActionManager;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.event.ReLoginEvent;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends Activity {
    // 上下文
    protected Context context;
    /**
     * A subclass that sets this to false makes onDestroy skip saving the module visit.
     */
    protected boolean isNoClickNext = true;

    private Handler handler = new Handler();
    protected String baseModuleName;
    protected int baseModuleId;
    protected String baseStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);// 拦截意外版本退出几层activity
        // Tests the FLAG_ACTIVITY_BROUGHT_TO_FRONT bit; the class named HealthThreeSecondActivity
        // is exempt, and the return skips layout, binding and registration.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0
                && !getClassName().equals("HealthThreeSecondActivity")) {
            finish();
            return;
        }
        setContentView(getLayoutId());
        context = this;
        //绑定ButterKnife
        ButterKnife.bind(this);
        // Called after binding and after context is set, so subclasses can use the injected views.
        afterBindView(savedInstanceState);
        // 添加Activity到堆栈
        BaseApplication.getInstance().addActivity(this);


        // 获取用户行为参数
        try {
            baseModuleName = getIntent().getStringExtra("moduleName");
            baseStartTime = getIntent().getStringExtra("startTime");
            // moduleId falls back to 1 when the extra is absent; a missing startTime stays null
            // and is handled below.
            baseModuleId = getIntent().getIntExtra("moduleId", 1);

        } catch (Exception e) {
            baseModuleId = 1;
            baseStartTime = CommonUtils.getTime();
        }
        // Covers both a missing extra and an empty string by stamping the current time.
        if (TextUtils.isEmpty(baseStartTime)) {
            baseStartTime = CommonUtils.getTime();
        }
        LogUtil.i("UserAction", "base" + baseModuleId + baseStartTime + baseModuleName);

    }

    /**
     * 当未登录或Token失效时调用此方法重新登录
     */
    public void reLogin() {
        EventBus.getDefault().post(new ReLoginEvent());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
    }

    /**
     * 延迟发送登录事件并关闭当前页面
     */
    public void firstLogin() {
        // After one second on this handler, posts LoginEvent and then finishes the activity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new LoginEvent());
                finish();
            }
        }, 1000);
    }

    /**
     * 带参数显示标准Toast,LENGTH_LONG
     *
     * @param msg 提示消息
     */
    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 带参数显示标准Toast,LENGTH_SHORT
     *
     * @param msg 提示消息
     */
    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取该类名称
     */
    public String getClassName() {
        return this.getClass().getSimpleName();
    }

    public abstract void afterBindView(Bundle savedInstanceState);

    public abstract int getLayoutId();

    /**
     * 当一个Activity destory时会调用removeActivity，则加入UserAction
     */
    @Override
    public void onDestroy() {
        // Module names that are empty or contain the substring null are not recorded.
        if (isNoClickNext && !TextUtils.isEmpty(baseModuleName) && !baseModuleName.contains("null")) {
            UserActionManager.getInstance().saveOperateModule(baseModuleName, baseModuleId, baseStartTime);
        }
        BaseApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 提供返回，关闭当前页面
     */
    public void backStack() {
        finish();
    }

    /**
     * 清除系统字体大小设置对应用影响
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh default Configuration has a font scale of 1.0, so every call overwrites the
        // user's font scale before returning.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
