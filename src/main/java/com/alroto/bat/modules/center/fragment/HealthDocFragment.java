/*
 * Shows a health record screen whose title bar reads "健康档案" and whose left title-bar container
 * acts as a back button. The layout is supplied by getLayoutId, and afterBindView sets up the
 * title bar once the views are bound.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.Instrumentation;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragment;

public class HealthDocFragment extends BaseFragment {
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_healthdoc;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mTitleText.setText("健康档案");
        // Only the back container is made visible here; the title keeps the visibility set in the
        // layout.
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Instrumentation.sendKeyDownUpSync may not be called on the main thread, so the
                // back key press is simulated on a new worker thread each time the button is
                // tapped.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Instrumentation instrumentation = new Instrumentation();
                        try {  // 模拟返回键
                            instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }
}
