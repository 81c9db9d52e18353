/*
 * Shows the text stored under the "jpushrecords" preference key, or an empty string if none,
 * reading it once when the views are bound.
 */
package com.alroto.bat.modules.center.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.SPUtils;

public class JpushRecordsFragment extends BaseFragment{

    @Bind(R.id.tv)
    TextView tv;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_jpush_records;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        String getRecords = SPUtils.getString("jpushrecords", "");
        tv.setText(getRecords);
    }
}
