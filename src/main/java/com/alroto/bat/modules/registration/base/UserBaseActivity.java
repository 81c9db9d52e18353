/*
 * Fixes the setup order for subclasses. After the base onCreate it binds views, reads local data,
 * sets listeners and then fetches network data. In onDestroy it releases data after the base
 * teardown has run.
 */
package com.alroto.bat.modules.registration.base;

import android.content.Intent;
import android.os.Bundle;

public abstract class UserBaseActivity extends BaseFragmentActivity {
    protected String memberId;
    protected boolean isGetDataFromNet;
    protected boolean isLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewByID();
        getNativeData();
        setListener();
        getNetData();
    }

    protected abstract void findViewByID();

    protected void getNativeData() {}

    protected void setListener() {}

    protected void getNetData() {}

    protected void releaseData(){}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseData();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
    }
}
