/*
 * Shows one local image full-screen, with a back button and a delete button in the title bar. The
 * image path arrives as an intent extra. Deleting removes nothing here: it posts a DeletePicEvent
 * carrying that path on the default EventBus and then closes, so whichever screen subscribes does
 * the removal.
 */
package com.alroto.bat.modules.study.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.base.util.BigImageLoader;
import com.alroto.bat.modules.study.event.DeletePicEvent;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;

/**Activity查看大图
 */
@NBSInstrumented
public class BigImageActivity extends BaseFragmentActivity {
    /**
     * Intent key for the image path, which is read as a single string: a bare file path without a
     * scheme.
     */
    public static final String EXTRA_IMAGE_URLS ="image_urls";
    private LinearLayout iv_titleBar_left;
    private TextView tv_titleBar_title;
    private ImageView iv_titleBar_right;
    private BigImageLoader bigImageLoader;
    private ImageView imageView;
//    截取到的图片地址
    private String imageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        bigImageLoader = new BigImageLoader(this);
        imageUrl = getIntent().getStringExtra(EXTRA_IMAGE_URLS);
        iv_titleBar_left = (LinearLayout) findViewById(R.id.ll_titleBar_left);
        iv_titleBar_left.setVisibility(View.VISIBLE);
        tv_titleBar_title = (TextView)findViewById(R.id.tv_titleBar_title);
        tv_titleBar_title.setVisibility(View.VISIBLE);
        tv_titleBar_title.setText("图片");
        iv_titleBar_right = (ImageView) findViewById(R.id.iv_titleBar_right);
        iv_titleBar_right.setVisibility(View.VISIBLE);
        iv_titleBar_right.setImageResource(R.mipmap.icon_delete_new);

        iv_titleBar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path posted is the same one being displayed, and the activity finishes right
                // away, so the viewer never keeps showing a picture that was just deleted.
                EventBus.getDefault().post(new DeletePicEvent(imageUrl));
                BigImageActivity.this.finish();
            }
        });
        iv_titleBar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigImageActivity.this.finish();
            }
        });
        imageView = (ImageView)this.findViewById(R.id.imageView);
        bigImageLoader.displayImage("file://" +imageUrl, imageView);
    }
}
