package com.alroto.bat.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.event.ReLoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment 基类（旧版）：填充 getLayoutId() 的布局，ButterKnife 绑定后调用 afterBindView
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected View rootView;
    protected FragmentManager fragmentManager;
    private Handler handler = new Handler();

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
        fragmentManager = getActivity().getSupportFragmentManager();
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        afterBindView(savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 用 fragment 替换容器内容并加入回退栈
     */
    public void jumpToFragment(int containerId, Fragment fragment) {
        fragmentManager.beginTransaction().replace(containerId, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * 重新登录，返回登录界面
     */
    public void reLogin() {
        EventBus.getDefault().post(new ReLoginEvent());
    }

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
