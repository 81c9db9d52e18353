/*
 * Shows one of three fixed pages, chosen by the integer extra "jump", by setting the title and a
 * full-page background image. Only page 1 keeps its three buttons visible, and each of them opens
 * HomeJumpSecActivity with its own "jumpsec" code.
 */
package com.alroto.bat.modules.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragmentActivity;

public class HomeJumpActivity extends BaseFragmentActivity {
    @Bind(R.id.tv_titleBar_title)
    TextView mTv_title;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_right;
    @Bind(R.id.iv_titleBar_left)
    ImageView iv_left;
    @Bind(R.id.ll_homejump)
    LinearLayout rootView;
    @Bind(R.id.btn_xueyang)
    Button xueyang;
    @Bind(R.id.btn_xueya)
    Button xueya;
    @Bind(R.id.btn_xuetang)
    Button xuetang;
    @Override
    public int getLayoutId() {
        return R.layout.activity_homefragment_commonjump;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // A missing extra reads as 0. Zero, or any value other than 1 to 3, falls through the
        // switch, which leaves the title and background as the layout defines them and all buttons
        // shown.
        int i = getIntent().getIntExtra("jump",0);

        switch (i){
            case 1:
                mTv_title.setText("智能穿戴");
                rootView.setBackgroundResource(R.mipmap.bat_smart_weardevice);

                break;
            // Pages 2 and 3 show only the picture, so the three buttons are set to GONE and take
            // no space.
            case 2:
                mTv_title.setText("海外就医");
                rootView.setBackgroundResource(R.mipmap.bat_overseadoctor);
                xueyang.setVisibility(View.GONE);
                xueya.setVisibility(View.GONE);
                xuetang.setVisibility(View.GONE);
                break;
            case 3:
                mTv_title.setText("私人医生");
                rootView.setBackgroundResource(R.mipmap.bat_privatedoctor);
                xueyang.setVisibility(View.GONE);
                xueya.setVisibility(View.GONE);
                xuetang.setVisibility(View.GONE);
                break;
        }

        // Both title-bar icons are shown on every page; the right icon gets no click handler here.
        iv_right.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.iv_titleBar_left)
    void finished(){
        finish();
    }

    /**
     * The codes sent to HomeJumpSecActivity are xueya 1, xuetang 2 and xueyang 3, and that
     * activity's switch must use the same mapping.
     */
    @OnClick(R.id.btn_xueya)
    void xueya(){
        Intent intent = new Intent(this, HomeJumpSecActivity.class);
        intent.putExtra("jumpsec", 1);
        startActivity(intent);
    }
    @OnClick(R.id.btn_xuetang)
    void xuetang(){
        Intent intent = new Intent(this, HomeJumpSecActivity.class);
        intent.putExtra("jumpsec", 2);
        startActivity(intent);
    }
    @OnClick(R.id.btn_xueyang)
    void xueyang(){
        Intent intent = new Intent(this, HomeJumpSecActivity.class);
        intent.putExtra("jumpsec", 3);
        startActivity(intent);
    }

}
