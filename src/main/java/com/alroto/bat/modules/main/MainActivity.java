/*
 * Hosts the app's five main screens: a bottom FragmentTabHost supplies the tab buttons, a
 * ViewPager fed by HomeViewPagerAdapter shows the actual fragments, and the tab change listener
 * moves the pager. The activity stays registered with EventBus for its lifetime, so other screens
 * can switch tabs, open a doctor detail page, trigger an update check or force a logout through
 * clearData. On start it may replay a push-notification jump, log in to the cloud IM service with
 * stored settings, and open a cover screen over the first tab. Static fields share the running
 * flag, the push-jump flag and the IM retry count across instances.
 */
package com.alroto.bat.modules.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;

import com.alroto.bat.BATApplication;
import com.alroto.bat.MyJPushReceiver;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.bean.IMConfig;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.event.OpenDocDetailFor160Event;
import com.alroto.bat.base.event.ReLoginEvent;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.StatusBarUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.event.ClearUserInfoEvent;
import com.alroto.bat.modules.docoffice.event.CouponCodeEvent;
import com.alroto.bat.modules.home.event.JumpToHomePagesEvent;
import com.alroto.bat.modules.main.bean.AppUpdateEvent;
import com.alroto.bat.modules.main.fragment.CenterFragment;
import com.alroto.bat.modules.main.fragment.ConsultBaseFragment;
import com.alroto.bat.modules.main.fragment.HealthConcernsFragment;
import com.alroto.bat.modules.main.fragment.HealthManaFragment;
import com.alroto.bat.modules.main.fragment.HomeFragment;
import com.alroto.bat.modules.main.utils.Utils;
import com.alroto.bat.modules.search.SearchDetailsActivity;
import com.alroto.bat.utils.update.UpdateManager;
import com.alroto.bat.views.FragmentTabHost;
import com.zallaro.imchat.TimApplication;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.TIMCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class MainActivity extends BaseFragmentActivity implements TraceFieldInterface {

    private static final String TAG = "MainActivity";
    /**
     * Must match the lengths of tab_ic_ids and fragmentArray: initView loops over
     * fragmentArray.length and uses the same index into tab_text_strs and tab_ic_ids, so a
     * mismatch throws ArrayIndexOutOfBoundsException.
     */
    private final int FRAGMENT_SIZE = 5;  // 根据Fragment个数修改
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    public FragmentTabHost mTabHost;//底部自定义的FragmentTabHost导航控件
    private int[] tab_ic_ids = new int[]{//底部切换图标
            R.drawable.ic_tab_home_selector, R.drawable.ic_tab_study_selector,
            R.drawable.ic_tab_jkgl_selector, R.drawable.ic_tab_consult_selector,
            R.drawable.ic_tab_center_selector};
    private String[] tab_text_strs;
    /**
     * 切换 需要显示的Fragment 顺序对应tab_text_strs字符串
     */
    private Class fragmentArray[] = {HomeFragment.class,
            HealthConcernsFragment.class, HealthManaFragment.class,
            ConsultBaseFragment.class, CenterFragment.class};
    /**
     * Set true in afterBindView and false in onDestroy.
     */
    public static boolean appIsRunning = false;
    /**
     * Cleared by executeJushSkip before the jump runs, so a pending jump is replayed once, by
     * whichever instance binds while it is true.
     */
    public static boolean IsJushSkip = false;//是极光推送跳转界面
    private LayoutInflater layoutInflater;
    private List<Fragment> list = new ArrayList<>();
    private int pageIndex = 0;
    public boolean isFirstLoad = true;
    /**
     * Read from the "isBackup" intent extra; when true, back closes only this activity instead of
     * using the double-press exit.
     */
    public boolean isBackup = false;
    /**
     * Armed by the first back press and disarmed either 5000 ms later or by the second press.
     */
    private boolean isExitClicked = false;
    /**
     * Static, so failures from every MainActivity instance in the process are counted together.
     * It is reset on success and when the retries give up.
     */
    private static int errorTime = 0; //云通信登录错误的次数


    @Override
    public int getLayoutId() {
        return R.layout.fragmentactivit_home;
    }


    @Override
    public void afterBindView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        appIsRunning = true;
        StatusBarUtil.StatusBarLightMode(this);

        EventBus.getDefault().register(this);

        isBackup = getIntent().getBooleanExtra("isBackup", false);

        // These labels also serve as tab tags in initView, and the tab listener compares tabId
        // against them, so their order must follow fragmentArray.
        tab_text_strs = new String[FRAGMENT_SIZE];
        tab_text_strs[0] = getString(R.string.home);
        tab_text_strs[1] = getString(R.string.focus);
        tab_text_strs[2] = getString(R.string.health_manager);
        tab_text_strs[3] = getString(R.string.consult);
        tab_text_strs[4] = getString(R.string.personal_center);

        // Posted after register, so this activity's own checkUpdate subscriber is among its
        // receivers.
        EventBus.getDefault().post(new AppUpdateEvent());

        // initView must run before the cover check below, which reads mTabHost's current tab.
        initView();

        if (IsJushSkip) {
            executeJushSkip();
        }

        // An account id of -1 means no one is logged in; clearData writes that value.
        if (BATApplication.getInstance().getAccountId() != -1 && BATApplication.getInstance().getNeedToLogTim()) {
            LoginTim();
        }

        // homeCover defaults to true when never stored, so with no "showitem" extra the first tab
        // is selected and CoverActivity opens on page 0.
        if (SPUtils.getBoolean("homeCover", true) && mTabHost.getCurrentTab() == 0) {
            Intent intent = new Intent(this, CoverActivity.class);
            intent.putExtra("cover_page", 0);
            startActivity(intent);
        }
    }

    /**
     * 判断是否打开引导页
     */
    private void checkToOpenAnimation() {
        // OpeningAnimationActivity opens only when the application reports it is running;
        // otherwise nothing happens.
        if (BaseApplication.getInstance().isAppRunning()) {
            Intent openIntent = new Intent(this, OpeningAnimationActivity.class);
            startActivity(openIntent);
        }
    }

    /**
     * 进入主页时判断点击的通知栏消息是否存在点击跳转
     */
    private void executeJushSkip() {
        IsJushSkip = false;
        // The extras string is read from this activity's intent under "jpush_extras".
        MyJPushReceiver.executeSkip(this, getIntent().getStringExtra("jpush_extras"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkUpdate(AppUpdateEvent event) {
        // When this returns false nothing is checked here; onRequestPermissionsResult runs the
        // same update check once a first result comes back granted.
        if (Utils.checkReadStoragePermissions(this, this)) {
            UpdateManager.getInstance(this).checkUpdate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toHome(JumpToHomePagesEvent event) {
        setViewPagerItem(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every request code is handled the same way and only the first result is read; a denial
        // or an empty result shows a toast and closes the activity.
        if (grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            UpdateManager.getInstance(this).checkUpdate();
        } else {
            ToastUtil.show(this, R.string.open_READ_EXTERNAL_STORAGE);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        appIsRunning = false;
        // Unregistering before super.onDestroy stops events reaching a destroyed activity; the
        // unread message count is then saved under "msg_unread_num".
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        SPUtils.putInt("msg_unread_num", BATApplication.getInstance().getUnReadedMsg());
    }

    private void initView() {
        layoutInflater = LayoutInflater.from(this);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Each tab is added with the plain Fragment class and no arguments; the real screens are
        // created by HomeViewPagerAdapter and shown in viewPager, which the listener keeps in step
        // with the tabs.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.content);

        int count = fragmentArray.length;
        for (int i = 0; i < count; i++) {
            // 给每个Tab按钮设置标签、图标、和文字
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tab_text_strs[i])
                    .setIndicator(getView(i));
            // 将Tab按钮添加进Tab选项卡中
            mTabHost.addTab(tabSpec, Fragment.class, null);

            // Runs once per tab; clearing the divider each time has the same effect as clearing it
            // once.
            mTabHost.getTabWidget().setDividerDrawable(null);
        }
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                LogUtil.d(TAG, "onTabChanged tabId:" + tabId);
                // Same cover rule as in afterBindView, applied again on every change that lands on
                // the first tab.
                if (SPUtils.getBoolean("homeCover", true) && mTabHost.getCurrentTab() == 0) {
                    Intent intent = new Intent(MainActivity.this, CoverActivity.class);
                    intent.putExtra("cover_page", 0);
                    startActivity(intent);
                }
                //处理健康360没有登录时的tab切换
                if(tabId.equals("健康360")&&BATApplication.getInstance().getAccountId() == -1){
                    setViewPagerItem(0);
                    EventBus.getDefault().post(new ReLoginEvent(100));
                }else{
                    viewPager.setCurrentItem(mTabHost.getCurrentTab());
                }
            }
        });
        mTabHost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is wrapped in NBS enter and exit calls for tracing; the handler itself
                // only logs.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                LogUtil.d(TAG, "mTabHost OnClickListener");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //防止Fragmet 重新加载，预加载fragment
        mTabHost.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With five pages, a limit of 4 keeps every other page alive beside the current
                // one, so switching tabs does not recreate fragments; it is applied 400 ms after
                // setup.
                viewPager.setOffscreenPageLimit(4);
            }
        }, 400);

        viewPager.setAdapter(new HomeViewPagerAdapter());
        // "showitem" picks the starting tab, defaulting to 0; the value is passed on without a
        // range check.
        setViewPagerItem(getIntent().getIntExtra("showitem", 0));
        if (getIntent().getBooleanExtra("isDiscount", false)) {
            // The dialog cannot be cancelled, so only its button ends it; mDialog stays set until
            // then, letting onResume show it again after onPause dismissed it. The button then
            // opens tab 4.
            mDialog = new AlertDialog.Builder(this).setMessage("恭喜您-获得健康BAT免费健康咨询（图文咨询）一次，请在个人中心我的优惠码中查看")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mDialog = null;
                            setViewPagerItem(4);
                        }
                    }).setCancelable(false).show();
        }
    }


    public void setViewPagerItem(int index) {
        // Moves the pager first, then the tab host, whose change listener applies its cover and
        // 健康360 checks to the new index and sets the pager again.
        viewPager.setCurrentItem(index);
        mTabHost.setCurrentTab(index);
    }

    /**
     * 给Tab按钮设置图标和文字
     */
    private View getView(int i) {
        // A fresh view is inflated for each tab from tab_content_home, with its red_point badge
        // hidden.
        View view = View.inflate(this, R.layout.tab_content_home, null);
        ImageView iv_tabContent_home = (ImageView) view.findViewById(R.id.iv_tabContent_home);
        TextView tv_tabContent_home = (TextView) view.findViewById(R.id.tv_tabContent_home);
        view.findViewById(R.id.red_point).setVisibility(View.GONE);
        iv_tabContent_home.setImageResource(tab_ic_ids[i]);
        tv_tabContent_home.setText(tab_text_strs[i]);
        return view;
    }

    @Override
    public void onBackPressed() {
        // With isBackup, one press closes just this screen; otherwise the first press shows a hint
        // and a second press within 5000 ms exits the app.
        if (isBackup) {
            MainActivity.this.finish();
        } else {
            if (!isExitClicked) {
                ToastUtil.show(this, R.string.click_more_exit);
                isExitClicked = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isExitClicked = false;
                    }
                }, 5000);
            } else {
                isExitClicked = false;
                // Sets the application-wide finish flag, closes this activity and then every
                // activity BaseApplication tracks, and requests garbage collection.
                BATApplication.isFinishApp = true;
                MainActivity.this.finish();
                BaseApplication.getInstance().killAllActivity();
                System.gc();
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows again the discount dialog that onPause dismissed, as long as its button has not
        // cleared mDialog.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private AlertDialog mDialog;

    @Override
    protected void onPause() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onPause();
    }


    private void clearData(ReLoginEvent event) {
        //通知清空用户信息
        EventBus.getDefault().post(new ClearUserInfoEvent());

        //清空用户信息
        SPUtils.putString("username", "");
        SPUtils.putString("password", "");
        //清空腾讯云通信配置信息
        SPUtils.putInt("sdkAppID", -5);
        SPUtils.putInt("accountType", -5);
        SPUtils.putString("identifier", "");
        SPUtils.putString("userSig", "");
        SPUtils.putBoolean("logined", false);

        IMConfig imConfig = new IMConfig();
        BaseApplication.getInstance().setIMConfig(imConfig);//设置一个空的云通信配置
        SPUtils.putString("Token", "");
        // Account id -1 is the logged-out value checked in afterBindView and the tab listener;
        // account type goes back to 1, user and registration info to null, and the three CAN_
        // flags to true.
        BATApplication.getInstance().setAccountId(-1);
        BATApplication.getInstance().setAccountType(0x01);
        BATApplication.getInstance().setUserInfo(null);

        BaseApplication.getInstance().setRegistrationUserInfo(null);

        BaseApplication.CAN_CONSULT = true;
        BaseApplication.CAN_REGISTER = true;
        BaseApplication.CAN_VISITSHOP = true;

        //已经退出登录了给出提示去登录
        Intent intent = new Intent(this, LoginActivity.class);
        // The login type comes from the event; LoginEvent and the 健康360 tab redirect both pass
        // 100.
        intent.putExtra("logintype", event.getLOGIN_TYPE());
        startActivity(intent);

    }

    /**
     * TIM重新登录需要操作事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReLoginEvent event) {
        clearData(event);
    }

    /**
     * 提示登录并清空用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // A plain LoginEvent takes the same logout path as ReLoginEvent with type 100, after a
        // toast asking the user to log in.
        ToastUtil.show(this, "请登录");
        clearData(new ReLoginEvent(100));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenDocDetailFor160Event event) {
        // Opens SearchDetailsActivity on its fragment 4 for the event's doctor; the id is sent as
        // a string and moduleId is fixed at 1.
        Intent intent = new Intent(this, SearchDetailsActivity.class);
        intent.putExtra("fragment", 4);
        intent.putExtra("id", event.getDocID() + "");
        intent.putExtra("startTime", event.getStartTime());
        intent.putExtra("moduleName", event.getModuleName());
        intent.putExtra("moduleId", 1);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponCodeEvent event) {
        // A coupon code event switches to tab 3.
        setViewPagerItem(3);
    }

    private class HomeViewPagerAdapter extends FragmentPagerAdapter {

        public HomeViewPagerAdapter() {
            super(MainActivity.this.getSupportFragmentManager());
        }

        @Override
        public Parcelable saveState() {
            // Returning null leaves no adapter state for the pager to restore.
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for
            // the position yet; each page is built from fragmentArray by class name with no
            // arguments, so every listed class needs a public no-argument constructor.
            return Fragment.instantiate(MainActivity.this, fragmentArray[position].getName(), null);
        }

        @Override
        public int getCount() {
            // The page count follows fragmentArray, which matches the five tabs.
            return fragmentArray.length;
        }


    }

    /**
     * 启动云通信
     */
    private void LoginTim() {
        try {
            IMConfig imConfig = new IMConfig();
            // Values come from what an earlier login stored; after clearData they are -5 and empty
            // strings. Any exception while building the config or starting the login is caught and
            // only logged, so the activity carries on without IM.
            imConfig.setSdkAppID(SPUtils.getInt("sdkAppID"));
            imConfig.setAccountType(SPUtils.getInt("accountType"));
            imConfig.setIdentifier(SPUtils.getString("identifier", ""));
            imConfig.setUserSig(SPUtils.getString("userSig", ""));
            BaseApplication.getInstance().setIMConfig(imConfig);
            TimApplication.loginTimchat(new MyTIMCallBack());
        } catch (Exception e) {
            LogUtil.i("云通信", "欢迎页登录云通信，抓取到配置信息错误");
        }
    }

    /**
     * Static, so it holds no reference to the activity. With errorTime at 0 when LoginTim runs, a
     * first failure makes it 1 and retries, a second makes it 2 and retries, and a third makes it
     * 3, resets it to 0 and installs an empty IMConfig, so one LoginTim call leads to at most
     * three login attempts.
     */
    private static class MyTIMCallBack implements TIMCallBack {
        @Override
        public void onError(int i, String s) {
            errorTime++;
            if (errorTime > 2) {
                errorTime = 0;
                IMConfig imConfig = new IMConfig();
                BATApplication.getInstance().setIMConfig(imConfig);
            } else {
                //重新登录
                TimApplication.loginTimchat(new MyTIMCallBack());
            }
            LogUtil.e(TAG, "云通信登录异常" + i + "..." + s.toString());
        }

        @Override
        public void onSuccess() {
            errorTime = 0;
            LogUtil.e(TAG, "登录云通信成功");
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts after super.onCreate; the other lifecycle overrides below report to NBS
        // before calling super.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate( Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent( this.getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent( this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to NBS's application state monitor before the superclass
        // handles them.
        NBSApplicationStateMonitor.getInstance().activityStarted( this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped( this.getClass().getName());
        super.onStop();
    }
}
