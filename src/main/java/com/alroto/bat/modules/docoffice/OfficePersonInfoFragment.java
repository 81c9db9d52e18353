/*
 * Shows the doctor's personal-info menu with a fixed title. The DoctorID from the arguments is
 * forwarded to the doctor-info and order-manager screens, each opened in R.id.container with a
 * fresh argument Bundle.
 */
package com.alroto.bat.modules.docoffice;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;

public class OfficePersonInfoFragment extends BaseFragment {

    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;

    private String doctorID;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_office_person_info;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        mTitleText.setText("个人信息");
        // An absent key yields the empty string, which is forwarded unchanged; getArguments itself
        // must not return null.
        doctorID = getArguments().getString("DoctorID", "");
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        backStack();
    }

    @OnClick(R.id.rl_office_doctor_info)
    void clickDoctorInfo() {
        // A new fragment and Bundle are built on each click, so each opened screen gets its own
        // copy of the id under the key DoctorID.
        OfficeDocInfoFragment fragment = new OfficeDocInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DoctorID", doctorID);
        fragment.setArguments(bundle);
        jumpToFragment(R.id.container, fragment);
    }

    @OnClick(R.id.rl_office_my_account)
    void clickMyAccount() {
    }

    @OnClick(R.id.rl_office_qr_code)
    void clickQRcode() {
    }

    @OnClick(R.id.rl_office_order_manager)
    void clickOrderManager() {
        OfficeOrderManagerFragment fragment = new OfficeOrderManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DoctorID", doctorID);
        fragment.setArguments(bundle);
        jumpToFragment(R.id.container, fragment);
    }
}
