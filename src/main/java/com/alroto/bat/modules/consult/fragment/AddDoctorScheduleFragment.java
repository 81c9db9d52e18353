/*
 * Shows an order-confirmation screen for a doctor's schedule slot and books it. Values from the
 * hosting activity's intent fill the labels, a members request picks the patient flagged as
 * default, and the patient row opens a picker whose result replaces that choice. Confirm posts
 * member, schedule and consult type, and callBack, keyed by request tag, then shows a toast and
 * the order list, shows an error, or hands the order to the payment activity. EventBus events
 * close the screen after payment or reload the default patient.
 */
package com.alroto.bat.modules.consult.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.StringUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.center.bean.MyPatientListBean;
import com.alroto.bat.modules.center.event.UpdataMyRichveSuccEvent;
import com.alroto.bat.modules.center.fragment.ConsultOrderFragment;
import com.alroto.bat.modules.consult.events.PaySuccessEvent;
import com.alroto.bat.utils.BatDialogs;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.wxapi.WXPayEntryActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 医生排班预约确认
 */

@NBSInstrumented
public class AddDoctorScheduleFragment extends BaseFragment implements View.OnClickListener, NetWorkCallBack {
    /**
     * Request tags passed to HttpUtil; callBack and callError switch on them to tell the two
     * responses apart.
     */
    private static final int GET_MEMBERS = 1001;
    private static final int SUMBIT = 10086;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout llTitleBarLeft;
    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.doc_name)
    TextView docName;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.dept)
    TextView dept;
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.patient_name)
    TextView patientName;
    @Bind(R.id.ll_patient_name)
    LinearLayout ll_patient_name;
    @Bind(R.id.confirm)
    Button confirm;
    private Gson mGson;
    private HttpUtil mHttpUtil;
    private Dialog loadingDialog;
    /**
     * Patient used for booking; null until a default is found or the picker returns one, and
     * submit refuses to post while it is null.
     */
    private MyPatientListBean.DataEntity painten;
    /**
     * Request code for the patient picker, matched again in onActivityResult.
     */
    private int SELECTPATIENT = 1003;
    private int orderType; //2语音咨询3视频咨询

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_schedule;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mGson = new Gson();
        tvTitleBarTitle.setText("订单确认");
        Intent intent = getActivity().getIntent();
        docName.setText(intent.getStringExtra("docName"));
        // Built as the time extra, two spaces, then start and end joined by a dash; a missing
        // extra appears as the text null.
        time.setText(intent.getStringExtra("time") + "  " + intent.getStringExtra("startTime") + "-" + intent.getStringExtra("endTime"));
        dept.setText(intent.getStringExtra("dept"));

        // Only an incoming type of 1 maps to 2; any other value, including a missing extra read as
        // -1, maps to 3.
        orderType = intent.getIntExtra("type", -1) == 1 ? 2 : 3;
        // The price is appended as a double, so 30 prints as 30.0, and the two colours style the
        // label and the price part.
        type.setText(StringUtils.configTextView(orderType == 2 ? "语音问诊" : "视频问诊",
                "  "+intent.getDoubleExtra("price",0)+"元/次","#333333","#ff0000"));

        // Registration is needed for the two onEvent subscribers below; it is undone in onDestroy,
        // not onDestroyView.
        EventBus.getDefault().register(this);
        hasDefaultPatient();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_titleBar_left, R.id.confirm, R.id.ll_patient_name})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_titleBar_left:
                getActivity().finish();
                break;
            case R.id.ll_patient_name:
                Intent intent = new Intent(context, PersonCenterActivity.class);
                intent.putExtra("isSelect", true);
                // The selected patient comes back through onActivityResult under the key patient.
                intent.putExtra("fragment", 21);
                startActivityForResult(intent, SELECTPATIENT);
                break;
            case R.id.confirm:
                submit();
                break;
        }
    }

    private void hasDefaultPatient() {
        // Only the first page of up to 100 members is fetched, so a default member beyond that
        // page is not found.
        String getCommentUrl = "api/NetworkMedical/GetUserMembers?pageSize=100&pageIndex=1";
        // A new HttpUtil is made per request so its tag routes the response to the right callBack
        // branch.
        mHttpUtil = new HttpUtil(context, this, GET_MEMBERS);
        try {
            mHttpUtil.get(new RequestParams(BaseConstants.SERVER_URL + getCommentUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submit() {
        // Checks run in order: a patient must be chosen, then its profile must be complete,
        // otherwise a dialog is shown and nothing is posted.
        if (painten == null) {
            ToastUtil.show(getContext(), "您好，请选择就诊人！", Toast.LENGTH_SHORT);
            return;
        }

        if (!painten.isIsPerfect()){
            BatDialogs.showArchiveUnsound(context,painten);
            return;
        }

        mHttpUtil = new HttpUtil(context, this, SUMBIT);
        try {
            RequestParams requestParams = new RequestParams(BaseConstants.SERVER_URL + "/api/NetworkMedical/InsertUserOPDRegister");
            requestParams.addBodyParameter("MemberID", painten.getMemberID());
            // ScheduleID is read from the activity intent at submit time, not stored during setup.
            requestParams.addBodyParameter("ScheduleID", getActivity().getIntent().getStringExtra("ScheduleID"));
            // Sent as the string 2 or 3.
            requestParams.addBodyParameter("OPDType", orderType + "");

            LogUtil.e("MemberID", "/api/NetworkMedical/InsertUserOPDRegister");
            LogUtil.e("MemberID", painten.getMemberID());
            LogUtil.e("ScheduleID", getActivity().getIntent().getStringExtra("ScheduleID"));
            LogUtil.e("OPDType", orderType + "");

            // The loading dialog is closed in callBack for SUMBIT or in callError's default
            // branch.
            loadingDialog = DialogUtils.createLoadingDialog(context);
            mHttpUtil.post(requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previously chosen patient in place.
        if (requestCode == SELECTPATIENT && resultCode == Activity.RESULT_OK) {
            painten = (MyPatientListBean.DataEntity) data.getSerializableExtra("patient");
            patientName.setText(painten.getMemberName());
        }
    }

    @Override
    public void callBack(String data, int tag) {
        try {
            switch (tag) {
                case GET_MEMBERS:
                    MyPatientListBean bean = mGson.fromJson(data, MyPatientListBean.class);
                    if (bean.getData() != null) {
                        for (MyPatientListBean.DataEntity onePatient : bean.getData()) {
                            // The first member flagged default wins and the loop stops there; if
                            // none is flagged, any earlier choice stays.
                            if (onePatient.isIsDefault()) {
                                painten = onePatient;
                                patientName.setText(painten.getMemberName());
                                // The incomplete-profile dialog appears as soon as the default is
                                // loaded, before any confirm tap.
                                if (!painten.isIsPerfect()) {
                                    BatDialogs.showArchiveUnsound(this.context, painten);
                                }
                                break;
                            }
                        }
                    }
                    break;
                case SUMBIT:
                    // Closing the dialog before parsing keeps it from staying open when the
                    // response is malformed.
                    DialogUtils.closeDialog(loadingDialog);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // All four keys under "Data" are required. If any is missing, a
                        // JSONException is thrown, the order is skipped and an error toast is
                        // shown.
                        String orderId = jsonObject.getJSONObject("Data").getString("OrderNO");
                        String OrderState = jsonObject.getJSONObject("Data").getString("OrderState");
                        String errorInfo = jsonObject.getJSONObject("Data").getString("ErrorInfo");
                        String actionStatus = jsonObject.getJSONObject("Data").getString("ActionStatus");
                        // The errorInfo check comes before actionStatus, so that text is reported
                        // as a duplicate even when the status differs.
                        if ("已预约".equals(errorInfo)) {
                            ToastUtil.show(this.context, "不能重复预约，或请重新选择就诊人！");
                            return;
                        }
                        if (actionStatus.equals("Repeat")) {
                            ToastUtil.show(this.context, "不能重复预约，或请重新选择就诊人！");
                            return;
                        }
                        if (!actionStatus.equals("Success")) {
                            ToastUtil.show(this.context, errorInfo);
                            return;
                        }
                        boolean isFree;
                        // Any price below 0.0001 counts as free, so a missing price, read as 0,
                        // also books without payment.
                        if (getActivity().getIntent().getDoubleExtra("price", 0) < 0.0001) {
                            isFree = true;
                        }else{
                            isFree = false;
                        }
                        boolean paid;
                        // Only OrderState 0 or -1 means unpaid; any other value, even an
                        // unexpected one, is treated as paid.
                        if ("0".equals(OrderState)||"-1".equals(OrderState)) {
                            paid = false;
                        }else{
                            paid = true;
                        }

                        // Free or paid orders skip payment: after the toast the order list opens
                        // and PaySuccessEvent is posted, which this fragment also receives and so
                        // finishes its own activity.
                        if (isFree||paid){
                            ToastUtil.show(this.context, "预约成功");
                            ConsultOrderFragment.goConsultOrder(this.context,1);
                            EventBus.getDefault().post(new PaySuccessEvent());
                            return;
                        }

                        // Otherwise the payment screen receives the consult label, the order
                        // number and the price, and this screen closes.
                        Intent intent = new Intent(this.context, WXPayEntryActivity.class);
                        intent.putExtra("mConsultType", orderType == 2 ? "语音咨询" : "视频咨询");
                        intent.putExtra("mConsultID", orderId);
                        intent.putExtra("price", getActivity().getIntent().getDoubleExtra("price",0));
                        startActivity(intent);
                        getActivity().finish();

                    } catch (JSONException e) {
                        // a malformed response is reported to the user
                        ToastUtil.show(this.context, "预约失败，请重试！");
                    }

                    break;
            }
        } catch (Exception e) {
            // errors while handling the response are ignored
        }
    }

    @Override
    public void callError(Throwable ex, int tag) {
        // A failed member lookup is silent; any other failure closes the loading dialog and shows
        // the exception message.
        switch (tag) {
            case GET_MEMBERS:

                break;
            default:
                DialogUtils.closeDialog(loadingDialog);
                ToastUtil.show(context, ex.getMessage());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in afterBindView so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessEvent event) {
        // Finishes the hosting activity, including for the event this fragment posts itself after
        // a free or paid booking.
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdataMyRichveSuccEvent event) {
        // Reloads the members so a changed profile updates the patient label and completeness
        // check.
        hasDefaultPatient();
    }
}
