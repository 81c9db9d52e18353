/*
 * Activity base whose onCreate reads module name, id and start time from the intent, sets and
 * binds the layout and registers with BaseApplication. It calls afterBindView last, so subclasses
 * see bound views and filled fields there. Fragments built on BaseFragment register through
 * setSelectedFragment when they start, and onBackPressed offers the key to that fragment first.
 * onDestroy reports the stay time unless isNoClickNext was cleared, then removes the activity from
 * the application's list.
 */
package com.alroto.bat.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.analysis.UserActionManager;
import com.alroto.bat.base.util.CommonUtils;

/**
 * FragmentActivity 基类：设置 getLayoutId() 的布局，ButterKnife 绑定后调用 afterBindView；
 * 返回键先交给当前显示的 BaseFragment 处理；销毁时上报模块停留时间（extra moduleName/moduleId/startTime）。
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements BackHandledInterface {

    protected Context context;
    /**
     * Holds the same object as context; both refer to this activity.
     */
    protected Context mContext;
    protected FragmentManager fragmentManager;
    protected String baseModuleName;
    protected int baseModuleId;
    protected String baseStartTime;
    /**
     * Subclasses set this to false to skip the stay-time report in onDestroy.
     */
    protected boolean isNoClickNext = true;
    private BaseFragment selectedFragment;

    public abstract int getLayoutId();

    public abstract void afterBindView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        fragmentManager = getSupportFragmentManager();
        baseModuleName = getIntent().getStringExtra("moduleName");
        baseStartTime = getIntent().getStringExtra("startTime");
        // A missing extra gives module id 1.
        baseModuleId = getIntent().getIntExtra("moduleId", 1);
        if (TextUtils.isEmpty(baseStartTime)) {
            // An empty or missing startTime becomes the current time, so the report always has a
            // start.
            baseStartTime = CommonUtils.getTime();
        }
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        afterBindView(savedInstanceState);
    }

    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        // The fragment can consume the key only while it is visible and only when its
        // onBackPressed returns true; otherwise normal back handling runs.
        if (selectedFragment != null && selectedFragment.isVisible() && selectedFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        if (isNoClickNext && !TextUtils.isEmpty(baseModuleName) && !baseModuleName.contains("null")) {
            UserActionManager.getInstance().saveOperateModule(baseModuleName, baseModuleId, baseStartTime);
        }
        // Removal runs whether or not the report was sent, so the application's list drops the
        // activity on every destroy.
        BaseApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
