/*
 * Shows the opening layout and closes itself when the image is tapped.
 */
package com.alroto.bat.modules.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alroto.bat.R;

/**
 * 引导页：显示开场画面，点击后关闭回到首页
 */
public class OpeningAnimationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opening_animation);
        findViewById(R.id.iv_opening).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only ends this activity; whatever screen was below it shows again.
                finish();
            }
        });
    }
}
