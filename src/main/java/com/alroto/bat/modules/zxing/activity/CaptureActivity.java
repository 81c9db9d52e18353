package com.alroto.bat.modules.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * 扫描二维码界面。
 * Plain stand-in for the camera scanner (a device this build has no scanner library for): it
 * reports that scanning is not available and returns RESULT_CANCELED to the caller.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "扫描功能不可用", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
