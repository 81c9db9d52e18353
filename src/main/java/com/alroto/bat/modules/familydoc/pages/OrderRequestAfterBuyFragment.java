/*
 * Shows the details of one family-doctor order and lets the user send it to the doctor.
 * afterBindView reads the order number from the host activity's intent, sets up the title bar and
 * requests the order details. sendRequest sends a notice request with the same number. Both
 * replies arrive in callBack, told apart by the GET_DETAIL or SEND_REQUEST tag given to HttpUtil.
 * The first reply fills the text views. The second shows a toast, opens the person center and
 * closes the host activity.
 */
package com.alroto.bat.modules.familydoc.pages;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.familydoc.bean.AfterBuyOrderDetailBean;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class OrderRequestAfterBuyFragment extends BaseFragment implements NetWorkCallBack{
    /**
     * These request tags are passed to HttpUtil and echoed back to callBack and callError to route
     * each reply.
     */
    private static final int GET_DETAIL=1;
    private static final int SEND_REQUEST=2;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout ll_titleBar_left;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.btn_send_request)
    Button btn_send_request;
    /**
     * Stays empty until afterBindView; if the intent has no "orderID" extra it becomes null.
     */
    private String mOrderID="";
    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_request_after_buy;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // This must run before getOrder and before any click, because both requests and the
        // agreement intent read mOrderID.
        mOrderID=getActivity().getIntent().getStringExtra("orderID");
        initTitleBar();
        getOrder();
    }
    private void getOrder(){
        String url=BaseConstants.SERVER_URL+"api/FamilyDoctor/GetFamilyDoctorOrderEntity";
        RequestParams params=new RequestParams(url);
        params.addQueryStringParameter("orderNo",mOrderID);
        // Exceptions thrown while starting the request are only printed. The reply or failure
        // comes later through callBack or callError.
        HttpUtil clien=new HttpUtil(context,this,GET_DETAIL);
        try{
            clien.get(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @OnClick(R.id.btn_send_request)
    void sendRequest(){
        HttpUtil client=new HttpUtil(context,this,SEND_REQUEST);
        String url= BaseConstants.SERVER_URL+"api/Order/SendOrderNotice";
        RequestParams params=new RequestParams(url);
        params.addQueryStringParameter("orderNo",mOrderID);
        try{
            client.get(params);
        }catch (Exception e){
            e.printStackTrace();;
        }
    }
    @OnClick(R.id.ll_agreement_content)
    void jumpToAgreementDetail(){
        Intent intent =new Intent(context, GroupContainerActivity.class);
        // The order number goes out under the key "OrderNo", which is spelled differently from the
        // "orderID" key read in afterBindView.
        intent.putExtra("ptk",20);
        intent.putExtra("OrderNo",mOrderID);
        startActivity(intent);
    }
    @Override
    public void callBack(String data, int tag) {
        Gson gson=new Gson();
        switch (tag){
            case GET_DETAIL:
                try {
                    // A malformed body or a missing Data object throws here. The exception is only
                    // printed, and the text views keep their earlier contents.
                    AfterBuyOrderDetailBean detailBean=NBSGsonInstrumentation.fromJson(gson,data,AfterBuyOrderDetailBean.class);
                    tv_name.setText(detailBean.Data.TrueName);
                    tv_phone.setText(detailBean.Data.PhoneNumber);
                    tv_type.setText(detailBean.Data.FamilyService);
                    tv_time.setText(detailBean.Data.ServerTime);
                    // The amount is prefixed with a currency sign, so an OrderMoney of 120 shows
                    // as ￥120.
                    tv_price.setText("￥"+detailBean.Data.OrderMoney);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case SEND_REQUEST:
                // Any reply with this tag is treated as success; its data is never examined.
                ToastUtil.show(context,"已发送请求等待医生确认您的订单");
                Intent intent =new Intent(context, PersonCenterActivity.class);
                intent.putExtra("fragment", 1);
                startActivity(intent);
                // Finishing the host activity means Back from the person center does not return to
                // this order.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Both tags share this handler, which only shows the error message and changes no views.
        ToastUtil.show(context,e.getMessage());
    }
    private void initTitleBar(){
        tv_titleBar_title.setText("订单请求");
        ll_titleBar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracing hooks wrap the click handling, entering here and exiting after the
                // thread has started.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Simulate a hardware back key press off the main thread
                new Thread(new Runnable(){
                    public void run() {
                        try{
                            Instrumentation inst=new Instrumentation();
                            // sendKeyDownUpSync waits for the app to go idle and cannot be called
                            // from the main thread. The injected back key then closes the screen
                            // just as the device's back button would.
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        }
                        catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }).start();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
