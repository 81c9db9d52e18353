/*
 * Fragment base whose onCreateView inflates and binds the layout only the first time. rootView is
 * kept, so a fragment returning from the back stack shows the same views without running
 * afterBindView again, and onDestroy drops it. On every onStart the fragment registers with a
 * BackHandledInterface host, which lets the host route the back key to onBackPressed. Module name,
 * id and start time come from the arguments, and onDestroy reports them unless a subclass clears
 * isNoClickNext. Login and re-login requests are event bus posts, not direct calls.
 */
package com.alroto.bat.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.alroto.bat.base.analysis.UserActionManager;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.event.ReLoginEvent;
import com.alroto.bat.base.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment 基类：填充 getLayoutId() 的布局并用 ButterKnife 绑定后调用 afterBindView（view 在销毁前复用）；
 * 提供碎片跳转、返回、登录事件、隐藏键盘；销毁时上报模块停留时间（参数 moduleName/moduleId/startTime）。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context context;
    protected View rootView;
    protected FragmentManager fragmentManager;
    protected String baseModuleName;
    protected int baseModuleId;
    protected String baseStartTime;
    /**
     * Subclasses set this to false to skip the stay-time report in onDestroy.
     */
    protected boolean isNoClickNext = true;

    public abstract int getLayoutId();

    public abstract void afterBindView(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Always uses the activity's manager, so jumps from nested fragments also replace
        // containers in the activity.
        fragmentManager = getActivity().getSupportFragmentManager();
        Bundle args = getArguments();
        if (args != null) {
            baseModuleName = args.getString("moduleName");
            baseStartTime = args.getString("startTime");
            // Defaults to 1 when the argument is missing, the same value used when there are no
            // arguments at all.
            baseModuleId = args.getInt("moduleId", 1);
        } else {
            baseModuleId = 1;
        }
        // An empty or missing startTime is replaced by the current time, so the report always has
        // a start.
        if (TextUtils.isEmpty(baseStartTime)) {
            baseStartTime = CommonUtils.getTime();
        }
        // rootView outlives onDestroyView, so this branch runs only on first creation or after
        // onDestroy has cleared rootView.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            afterBindView(savedInstanceState);
        } else {
            // 从回退栈返回时复用已有的 view，afterBindView（及其中的 EventBus 注册）不再重复
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the most recently started fragment is the one that receives back
        // presses.
        if (getActivity() instanceof BackHandledInterface) {
            ((BackHandledInterface) getActivity()).setSelectedFragment(this);
        }
    }

    /**
     * 返回键处理，返回 true 表示已处理
     */
    protected boolean onBackPressed() {
        return false;
    }

    /**
     * 用 fragment 替换容器内容并加入回退栈
     */
    public void jumpToFragment(int containerId, Fragment fragment) {
        // commitAllowingStateLoss lets the switch happen even after the activity has saved its
        // state, but the change is then lost if the activity is recreated.
        fragmentManager.beginTransaction().replace(containerId, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * 用 fragment 替换容器内容，不加入回退栈
     */
    public void jumpToFragmentNoBackStack(int containerId, Fragment fragment) {
        fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * 返回上一页：回退栈为空时关闭所在界面
     */
    public void backStack() {
        // For example, with one back stack entry the top fragment is popped; with none, the
        // activity finishes.
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 未登录时打开登录
     */
    public void login() {
        EventBus.getDefault().post(new LoginEvent());
    }

    /**
     * 未登录或 Token 失效时重新登录
     */
    public void reLogin() {
        EventBus.getDefault().post(new ReLoginEvent());
    }

    public void hideSoftKeyboard() {
        // Returns early when detached or when no view has focus, because there is then no window
        // token to hide the keyboard from.
        if (getActivity() == null || getActivity().getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public String getClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onDestroy() {
        // Names that are empty or contain "null" are not reported.
        if (isNoClickNext && !TextUtils.isEmpty(baseModuleName) && !baseModuleName.contains("null")) {
            UserActionManager.getInstance().saveOperateModule(baseModuleName, baseModuleId, baseStartTime);
        }
        ButterKnife.unbind(this);
        // Clearing rootView after unbinding makes the next onCreateView inflate the layout and run
        // afterBindView again.
        rootView = null;
        super.onDestroy();
    }
}
