/*
 * Fills the about screen once its view is bound: it sets the title bar text, writes
 * UpdateManager.VERSIONCODE into the version label and turns on a back control.
 */
package com.alroto.bat.modules.center.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.utils.update.UpdateManager;

/**
 * 关于我们: the app name and version.
 */
public class AboutFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_about;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        ((TextView) rootView.findViewById(R.id.tv_titleBar_title)).setText("关于我们");
        ((TextView) rootView.findViewById(R.id.tv_version)).setText(UpdateManager.VERSIONCODE);
        // The left title bar control is made visible and wired here; tapping it finishes the
        // hosting activity, which closes this fragment with it.
        View back = rootView.findViewById(R.id.ll_titleBar_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }
}
