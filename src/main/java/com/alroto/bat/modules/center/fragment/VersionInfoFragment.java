/*
 * Version info screen: once the layout is bound it sets the title, shows the back control in the
 * title bar and displays UpdateManager.VERSIONCODE. Tapping that control finishes the hosting
 * activity.
 */
package com.alroto.bat.modules.center.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.utils.update.UpdateManager;

/**
 * Description: 版本信息界面
 */

public class VersionInfoFragment extends BaseFragment {
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.tv_version)
    TextView tv_version;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_versioninfo;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mTitleText.setText("版本信息");
        mLeftImage.setVisibility(View.VISIBLE);
        tv_version.setText(UpdateManager.VERSIONCODE);
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        // Closes the whole hosting activity, not only this fragment.
        getActivity().finish();
    }
}
