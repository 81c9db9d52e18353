/*
 * Base activity that sets mContext to itself in onCreate; the title and back-button fields are
 * left for subclasses to assign.
 */
package com.sellalor.aiguide;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.TextView;

/**
 * 智能导诊界面的基类：mContext 为本界面，标题栏的标题与返回按钮由子类查找
 */
public class MyBaseActivity extends FragmentActivity {
    protected Context mContext;
    protected TextView mTitleText;
    protected Button mLeftBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext stays null until this runs, so subclasses should read it only after calling
        // super.onCreate.
        mContext = this;
    }
}
