/*
 * Shows one evaluation result, with the title and content passed in the hosting activity's intent
 * extras. afterBindView sets up the title bar and fills the two text views; the back button closes
 * the activity.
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

/**
 * @Description :评测结果详情
 */
public class MyTestDetailFragment extends BaseFragment {
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mTitle_left;
    @Bind(R.id.tv_titleBar_title)
    TextView mTv_Title;
    @Bind(R.id.tv_title_detail)
    TextView mTitle;
    @Bind(R.id.tv_content_detail)
    TextView mContent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_mytest_detail;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initTitle();
        // Both values come from the activity's intent, not the fragment's arguments. A missing
        // extra gives null, and the TextView then shows no text.
        String title = getActivity().getIntent().getStringExtra("Title");
        String content = getActivity().getIntent().getStringExtra("Content");
        mTitle.setText(title);
        mContent.setText(content);
    }

    private void initTitle() {
        mTitle_left.setVisibility(View.VISIBLE);
        mTv_Title.setVisibility(View.VISIBLE);
        mTv_Title.setText("评测结果详情");
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        getActivity().finish();
    }
}
