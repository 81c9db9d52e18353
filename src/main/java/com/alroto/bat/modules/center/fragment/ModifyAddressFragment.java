/*
 * Supplies fragment_center_address_add as its layout id; its view setup and both NetWorkCallBack
 * overrides run no code, so data or errors passed to them change nothing.
 */
package com.alroto.bat.modules.center.fragment;

import android.os.Bundle;

import com.alroto.bat.R;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;

public class ModifyAddressFragment extends BaseFragment implements NetWorkCallBack{

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_address_add;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {

    }

    @Override
    public void callBack(String data, int tag) {

    }

    @Override
    public void callError(Throwable e, int tag) {

    }
}
