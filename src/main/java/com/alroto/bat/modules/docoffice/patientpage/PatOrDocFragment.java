/*
 * Asks users whether they are a patient or a doctor and routes them accordingly. Clicking a row
 * sets role and moves the highlight colour to that row's label. nextStep sends patients straight
 * to DocOfficeMainFragment, while doctors trigger a status request whose answer decides which
 * screen HomeContainerActivity opens.
 */
package com.alroto.bat.modules.docoffice.patientpage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.modules.home.Bean.OfficeStateBean;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.xutils.http.RequestParams;

/**
 * 我是医生或我是患者
 */
@NBSInstrumented
public class PatOrDocFragment extends BaseFragment implements NetWorkCallBack {

    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.tv_patient)
    TextView tv_patient;
    @Bind(R.id.tv_doctor)
    TextView tv_doctor;

    private static final int HTTP_GET_OFFICE_STATES = 1;

    private HttpUtil httpUtil;

    private Gson mGson;

    /**
     * Starts at 0, so pressing next without choosing a row follows the patient path.
     */
    private int role = 0;  // 0:患者; 1:医生;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_patordoc;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        mGson = new Gson();
        mTitleText.setText("医生工作室");
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        getActivity().finish();
    }

    @OnClick(R.id.ll_patient)
    void isPatient() {
        role = 0;
        tv_patient.setTextColor(context.getResources().getColor(R.color.blue_name));
        tv_doctor.setTextColor(context.getResources().getColor(R.color.gray3));
    }

    @OnClick(R.id.ll_doctor)
    void isDoctor() {
        role = 1;
        tv_patient.setTextColor(context.getResources().getColor(R.color.gray3));
        tv_doctor.setTextColor(context.getResources().getColor(R.color.blue_name));
    }

    @OnClick(R.id.btn_next_step)
    void nextStep() {
        // Any role other than 0 takes the doctor path.
        if (role == 0) {
            jumpToFragment(R.id.container, new DocOfficeMainFragment());
        } else {
            getOfficeState();
        }
    }

    private void getOfficeState() {
        // The tag returns in callBack, where only HTTP_GET_OFFICE_STATES is handled.
        httpUtil = new HttpUtil(context, this, HTTP_GET_OFFICE_STATES);
        RequestParams requestParams = new RequestParams(BaseConstants.SERVER_URL + "api/Doctor/GetDoctorStatusEntity");
        try {
            httpUtil.get(requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case HTTP_GET_OFFICE_STATES:
                // Screen choice: an open room with auditing 1 gives fragment 9 plus the DoctorID,
                // an open room with any other auditing value gives 10, and no open room gives 8.
                OfficeStateBean stateBean = mGson.fromJson(data, OfficeStateBean.class);
                // A null bean opens nothing.
                if (stateBean != null) {
                    Intent intent = new Intent(context, HomeContainerActivity.class);
                    if (stateBean.getData().getIsOpenRoom() == 1) {
                        if (stateBean.getData().getAuditing() == 1) {
                            intent.putExtra("DoctorID", stateBean.getData().getDoctorID());
                            intent.putExtra("fragment", 9);
                        } else {
                            intent.putExtra("fragment", 10);
                        }
                    } else {
                        intent.putExtra("fragment", 8);
                    }
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Errors are not reported, so a failed status request leaves the screen unchanged.
     */
    @Override
    public void callError(Throwable e, int tag) {

    }
}
