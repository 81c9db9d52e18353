/*
 * Shows one notice, passed in the fragment arguments under the key notice, by filling the content,
 * author and time text views. It also shows the top bar's title and back label.
 */
package com.alroto.bat.modules.study.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.modules.study.bean.NoticeListBean;

public class NoticeDetailFragment extends BaseFragment {
    private static final String TAG = "InputNoticeFragment";
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.tv_top_left)
    TextView tv_top_left;
    @Bind(R.id.iv_top_right)
    ImageView iv_top_right;
    @Bind(R.id.tv_notice_detail_content)
    TextView tv_content;
    @Bind(R.id.tv_notice_detail_author)
    TextView tv_author;
    @Bind(R.id.tv_notice_detail_time)
    TextView tv_time;
    private NoticeListBean.DataEntity notice;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice_detail;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initTopBar();
    }

    private void initTopBar() {
        try {
            // Any failure, such as missing arguments or a value of another type, leaves notice
            // null, and the screen then shows only the top bar.
            notice = (NoticeListBean.DataEntity) getArguments().getSerializable("notice");
        } catch (Exception e) {
        }
        tv_top_title.setText(R.string.notice_detail);
        tv_top_title.setVisibility(View.VISIBLE);
        tv_top_left.setVisibility(View.VISIBLE);
        if (notice!=null){
            tv_author.setText(notice.getCreater());
            tv_content.setText(notice.getNoticeContent());
            tv_time.setText(notice.getCreatedTime());
        }

    }

    /**
     * Handles the back label like the system back key by forwarding to the hosting activity, which
     * must be a BaseFragmentActivity or the cast fails.
     */
    @OnClick(R.id.tv_top_left)
    void goBack() {
        ((BaseFragmentActivity) getContext()).onBackPressed();
    }

    @OnClick(R.id.iv_top_right)
    void deleteNotice() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
