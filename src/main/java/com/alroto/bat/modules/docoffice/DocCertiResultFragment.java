/*
 * Certification result page titled for doctor certification. Back closes the activity, and
 * recertify moves to the certification form.
 */
package com.alroto.bat.modules.docoffice;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;

public class DocCertiResultFragment extends BaseFragment {
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_doccerti_result;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mTitleText.setText("医生认证");
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        // Finishes the whole hosting activity rather than popping a fragment.
        getActivity().finish();
    }

    @OnClick(R.id.btn_recerti)
    void openOffice() {
        // Passes a new DocCertificationFragment to jumpToFragment for R.id.container, starting
        // certification again.
        jumpToFragment(R.id.container, new DocCertificationFragment());
    }

}
