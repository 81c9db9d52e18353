/*
 * Shows a contract awaiting the doctor's confirmation and sends the doctor's answer to the server.
 * afterBindView reads the messageID extra and, if it is present, fetches the contract. callBack
 * and callError receive both the fetch and the confirm responses and tell them apart by the
 * request tag. A contract in state 0 either shows confirm and cancel buttons or, once it is more
 * than a day old, is cancelled at once by confirmOrder(2) with autoCancle set, which silences the
 * result toasts. The remaining lifecycle overrides only report events to a tracing agent around
 * the superclass calls.
 */
package com.alroto.bat.modules.docoffice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.modules.docoffice.bean.ContractByConfirmBean;
import com.alroto.bat.modules.registration.utils.CommonUtils;
import com.alroto.bat.modules.study.bean.BaseResponseBean;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.xutils.http.RequestParams;

/**
 * 确认订单
 */
@NBSInstrumented
public class OfficeOrderConfirmActivity extends BaseActivity implements NetWorkCallBack, View.OnClickListener, TraceFieldInterface {
    private Gson mGson = new Gson();
    private static final String TAG = "HealthTestWebActivity";
    /**
     * Tags passed to HttpUtil and returned in callBack and callError to tell the two requests
     * apart; both switches ignore any other tag.
     */
    private static final int GET_ORDER_DATA = 255;
    private static final int CONFIRM_ORDER = 240;
    /**
     * Set only by the automatic cancel in setOrderButton; while it is true, confirm results and
     * errors show no toast.
     */
    private boolean autoCancle;
    private HttpUtil mHttpUtil;
    private String createdTime;
    private String orderNo;
    private String messageID;
    private int state;
    @Bind(R.id.hh_empty_view_health_mall)
    HHEmptyView hh_empty_view;
    @Bind(R.id.tv_contact_content)
    TextView tv_contact_content;
    @Bind(R.id.tv_contact_time)
    TextView tv_contact_time;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.ll_confirm_button)
    LinearLayout ll_confirm_button;

    @Override
    public int getLayoutId() {
        return R.layout.activity_office_order_web;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // The empty state is shown first, so if no messageID arrives the screen stays empty and no
        // request is sent.
        hh_empty_view.empty();
        tv_titleBar_title.setText("合同确认");
        try {
            // A missing extras bundle throws NullPointerException here; it is swallowed and leaves
            // messageID null.
            messageID = getIntent().getExtras().getString("messageID");
        } catch (NullPointerException e) {

        }
        if(!TextUtils.isEmpty(messageID)) {
            hh_empty_view.loading();
            getData();
        }
    }

    /**
     * Also used as the retry action from callError, so it may run several times with the same
     * messageID.
     */
    private void getData() {
        mHttpUtil = new HttpUtil(this, this, GET_ORDER_DATA);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Doctor/GetContractByConfirm?messageId=" + messageID);
        try {
            mHttpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.ll_titleBar_left)
    void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case GET_ORDER_DATA:
                setOrderData(data);
                break;
            case CONFIRM_ORDER:
                BaseResponseBean baseResponseBean = NBSGsonInstrumentation.fromJson(mGson, data, BaseResponseBean.class);
                if (autoCancle){
                    if (baseResponseBean.getResultCode() == 0){

                    }else {

                    }
                }else {
                    // After a manual confirm or cancel, the server's message is shown and the
                    // buttons are hidden whatever the result code, so the user cannot answer
                    // twice.
                    Toast.makeText(context, baseResponseBean.getResultMessage(),Toast.LENGTH_SHORT).show();
                    if (ll_confirm_button.getVisibility() != View.GONE){
                        ll_confirm_button.setVisibility(View.GONE);
                    }
                }
                break;

        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        switch (tag) {
            case GET_ORDER_DATA:
                hh_empty_view.empty();
                // On a failed fetch, the empty view's button becomes a retry that calls getData()
                // again.
                hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
                    @Override
                    public void onBtnClick() {
                        getData();
                    }
                });
                break;
            case CONFIRM_ORDER:
                if (!autoCancle){
                    Toast.makeText(context, "操作失败",Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    private void setOrderData(String data) {
        ContractByConfirmBean resultBean = NBSGsonInstrumentation.fromJson(mGson, data, ContractByConfirmBean.class);
        // A nonzero result code or missing data leaves the empty view. Only state 0 goes on to
        // setOrderButton; other states show the contract with no buttons.
        if (resultBean.getResultCode() == 0 && resultBean.getData() != null) {
            hh_empty_view.success();
            createdTime = resultBean.getData().getCreatedTime();
            // Two full-width spaces are prefixed to indent the first line of the contract text.
            tv_contact_content.setText("　　" + resultBean.getData().getCompactContent());
            tv_contact_time.setText(createdTime);
            state = resultBean.getData().getState();
            if (state == 0){
                setOrderButton();
            }
        } else {
            hh_empty_view.empty();
        }
    }

    private void setOrderButton() {
            // Age of the contract in ms: now minus createdTime as parsed by CommonUtils. For
            // example, a contract created 30 hours ago gives 108,000,000, above the 86,400,000
            // limit.
            long time = System.currentTimeMillis() - CommonUtils.getCreatTimeString2Long(createdTime);
         // Orders left unconfirmed for more than a day are cancelled automatically
         if (time > 24 * 60 * 60 * 1000){
             autoCancle = true;
             // State 2 is the same value the cancel button sends, so the timeout acts as a cancel
             // with no user input; the return skips showing the buttons.
             confirmOrder(2);
             return;
         }else {
             ll_confirm_button.setVisibility(View.VISIBLE);
             // These buttons are looked up by id rather than bound, and this activity is their
             // listener, so clicks route to onClick.
             findViewById(R.id.btn_order_confirm).setOnClickListener(this);
             findViewById(R.id.btn_order_cancel).setOnClickListener(this);
         }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The switch is wrapped in enter/exit tracing calls; it sends 1 for confirm and 2 for
        // cancel.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_order_confirm:
                confirmOrder(1);
                break;
            case R.id.btn_order_cancel:
                confirmOrder(2);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The parameter shadows the state field, so the value sent is the argument, 1 or 2, not the
     * contract's state.
     */
    private void confirmOrder(int state) {
        mHttpUtil = new HttpUtil(this, this, CONFIRM_ORDER);
        // Sends the answer as a GET with messageId and state in the query; its response arrives in
        // callBack under CONFIRM_ORDER.
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Doctor/ConfirmContract?messageId=" + messageID + "&state=" + state);
        try {
            mHttpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
