/*
 * Shows the doctor-office entry screen: it sets the title, closes the host activity on back, and
 * on the open button swaps the container to a new DocCertificationFragment through jumpToFragment.
 */
package com.alroto.bat.modules.docoffice;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;

/**
 * 开放工作室
 */
public class EmptyDocOfficeFragment extends BaseFragment{
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;

    private int IsOpenRoom = 0;
    private int Auditing = 0;
    private String AuditingContent = "";
    private String DoctorID = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_empty_office;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initView();
    }

    private void initView(){
        mTitleText.setText("医生工作室");
    }

    @OnClick(R.id.ll_titleBar_left)
    void back(){
        getActivity().finish();
    }

    @OnClick(R.id.btn_open_office)
    void openOffice(){
        // A fresh DocCertificationFragment is created on each tap, so no form values carry over
        // from an earlier visit.
        jumpToFragment(R.id.container,new DocCertificationFragment());
    }


}
