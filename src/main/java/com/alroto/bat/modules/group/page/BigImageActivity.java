/*
 * Shows the title bar's back button and a fixed title, then hands the img_url extra to
 * BigImageLoader to fill imageView.
 */
package com.alroto.bat.modules.group.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.base.util.BigImageLoader;

/**
 * 查看一张大图，图片地址（网址或 file://）由 extra "img_url" 传入
 */
public class BigImageActivity extends BaseFragmentActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        View titleBarLeft = findViewById(R.id.ll_titleBar_left);
        // The back button and the title are made visible here; the back button only finishes this
        // screen.
        titleBarLeft.setVisibility(View.VISIBLE);
        titleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.tv_titleBar_title);
        title.setVisibility(View.VISIBLE);
        title.setText("图片");
        // If the extra is missing, null is passed to the loader.
        new BigImageLoader(this).displayImage(getIntent().getStringExtra("img_url"), (ImageView) findViewById(R.id.imageView));
    }
}
