/*
 * Shows a single record page chosen by the "jumpsec" extra that HomeJumpActivity sends, setting
 * its title and background; it reuses that activity's layout.
 */
package com.alroto.bat.modules.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragmentActivity;

public class HomeJumpSecActivity extends BaseFragmentActivity{
    @Bind(R.id.tv_titleBar_title)
    TextView mTv_title;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_right;
    @Bind(R.id.iv_titleBar_left)
    ImageView iv_left;
    @Bind(R.id.ll_homejump)
    LinearLayout rootView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_homefragment_commonjump;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Codes 1, 2 and 3 pick the xueya, xuetang and xueyang images. A missing extra reads as 0,
        // and 0 or any other value leaves the layout's default title and background.
        int i = getIntent().getIntExtra("jumpsec", 0);

        switch (i) {
            case 1:
                mTv_title.setText("血压记录");
                rootView.setBackgroundResource(R.mipmap.xueya);
                break;
            case 2:
                mTv_title.setText("血糖记录");
                rootView.setBackgroundResource(R.mipmap.xuetang);
                break;
            case 3:
                mTv_title.setText("血氧记录");
                rootView.setBackgroundResource(R.mipmap.xueyang);
                break;
        }

        iv_right.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);

    }

    /**
     * Bound to the left icon; finishing returns to the screen that started this one.
     */
    @OnClick(R.id.iv_titleBar_left)
    void finished() {
        finish();
    }
}
