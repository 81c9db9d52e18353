/*
 * Shows a fixed-title screen with two actions. again opens TrainEditFragment in R.id.container
 * with a true flag under TRAIN_EDIT, and back closes the hosting activity.
 */
package com.alroto.bat.modules.trainoffice;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;

public class TrainCommitFragment extends BaseFragment {
    /**
     * Bundle key for the flag that again() passes; whatever reads the flag must use this same
     * constant.
     */
    public static final String TRAIN_EDIT = "key";
    @Bind(R.id.tv_titleBar_title)
    TextView mTitle;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_train_commit;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        mTitle.setText("培训认证");
    }

    @OnClick(R.id.again)
    public void again() {
        TrainEditFragment trainEditFragment = new TrainEditFragment();
        Bundle bundle = new Bundle();
        // true marks the opened edit screen as entered through again().
        bundle.putBoolean(TRAIN_EDIT, true);
        trainEditFragment.setArguments(bundle);
        jumpToFragment(R.id.container, trainEditFragment);
    }

    @OnClick(R.id.ll_titleBar_left)
    public void back() {
        // Closes the activity instead of popping this fragment.
        getActivity().finish();
    }
}
