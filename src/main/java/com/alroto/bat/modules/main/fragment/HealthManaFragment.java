package com.alroto.bat.modules.main.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;

/**
 * 健康360（首页第3个标签，需登录后进入）
 */
public class HealthManaFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health_mana;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        ((TextView) rootView.findViewById(R.id.tv_titleBar_title)).setText(R.string.health_manager);
    }
}
