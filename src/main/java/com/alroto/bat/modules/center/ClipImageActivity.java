/*
 * Lets the user move and zoom the image named by the "extra_data" extra inside a fixed border,
 * then saves the framed area as a JPEG and hands its path back to the caller. afterBindView gives
 * the zoom view and the border view one shared pixel padding so the crop frame and the image
 * limits line up, then loads the image. Tapping the right title-bar text clips, saves and stores
 * the path in picklist before finishing. Every exit goes through finish, which always returns
 * picklist, empty or not. The lifecycle overrides report to the tracing engine before delegating.
 */
package com.alroto.bat.modules.center;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.LoaderNativeImage;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.view.ClipImageBorderView;
import com.alroto.bat.modules.center.view.ClipZoomImageView;
import com.alroto.bat.utils.BitmapUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.File;
import java.util.ArrayList;

@NBSInstrumented
public class ClipImageActivity extends BaseActivity implements TraceFieldInterface {

    @Bind(R.id.clip_zoomImageView)
    ClipZoomImageView clipZoomImageView;
    @Bind(R.id.clip_imageBorderView)
    ClipImageBorderView clipImageBorderView;
    @Bind(R.id.tv_titleBar_right)
    TextView tv_titleBar_right;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout ll_titleBar_left;
    /**
     * Read once from the intent and passed to displayImage; a missing extra leaves it null.
     */
    private String imageUrl;
    private LoaderNativeImage loaderNativeImage;
    // 水平方向与View的边距
    private int mHorizontalPadding = 20;
    /**
     * After a successful save it holds exactly one path, because imageCallBack clears it before
     * adding.
     */
    private ArrayList<String> picklist = new ArrayList<>();
    // 性能监控注入的追踪单元
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit nbsTraceUnit) {
        this._nbs_trace = nbsTraceUnit;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain all five ids the binder looks up, or binding fails.
        return R.layout.activity_clip_image;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mTitleText.setText("移动和缩放");
        tv_titleBar_right.setText("选择");
        tv_titleBar_right.setVisibility(View.VISIBLE);
        ll_titleBar_left.setVisibility(View.VISIBLE);
        ll_titleBar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // sendKeyDownUpSync throws when called on the main thread, so the synthetic BACK
                // press runs on its own thread. It then takes the normal back path, which ends in
                // finish and still returns a result.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Instrumentation instrumentation = new Instrumentation();
                        try {
                            instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        loaderNativeImage = new LoaderNativeImage(this);
        // Turns the 20 dp default into pixels in place; on a screen with density 3 this gives 60
        // px.
        mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mHorizontalPadding, getResources().getDisplayMetrics());
        // Both views get the same value so the visible border matches the area that clip() cuts
        // out.
        clipZoomImageView.setHorizontalPadding(mHorizontalPadding);
        clipImageBorderView.setHorizontalPadding(mHorizontalPadding);
        imageUrl = getIntent().getStringExtra("extra_data");
        loaderNativeImage = new LoaderNativeImage(this);
        loaderNativeImage.displayImage(imageUrl, clipZoomImageView);
    }

    @OnClick(R.id.tv_titleBar_right)
    void imageCallBack() {
        // clip() returns the part of the image that currently lies inside the border.
        Bitmap bitmap = clipZoomImageView.clip();
        // The current time in milliseconds makes each file name distinct, so a second save does
        // not overwrite the first.
        File file = BitmapUtils.bitmapToFile(bitmap, "temp" + System.currentTimeMillis() + ".jpg");
        // A null file means the write failed; the screen stays open and picklist keeps its
        // previous content.
        if (file == null) {
            ToastUtil.show(this, "保存失败");
            return;
        }
        picklist.clear();
        picklist.add(file.getAbsolutePath());
        finish();
    }

    /**
     * Overriding finish makes the back key and the title-bar back area return the same result as a
     * successful clip. With nothing saved, the caller gets an empty list.
     */
    @Override
    public void finish() {

        // 将裁剪好的图片返回到调用方
        Intent it = new Intent();
        it.putExtra("pick_data", picklist);
        it.putExtra("isFinish", true);
        // RESULT_FIRST_USER is 1, so the caller must check for result code 4, not RESULT_OK.
        setResult(Activity.RESULT_FIRST_USER + 3, it);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracing starts only after the base class has finished creating the activity.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported so the tracing engine can tell when the app goes to the
        // foreground or background.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
