/*
 * Shows the account page from fragment_office_my_account. Its only interaction is the withdraw
 * button, which ButterKnife routes to btn_withdraw, and that method shows a short toast.
 */
package com.alroto.bat.modules.docoffice;

import android.os.Bundle;
import android.widget.Toast;

import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;

/**
 * 我的账户
 */

public class OfficeMyAccountFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_office_my_account;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.btn_withdraw)
    void btn_withdraw() {
        Toast.makeText(context, "功能待开发中", Toast.LENGTH_SHORT).show();
    }
}
