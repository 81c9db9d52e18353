/*
 * Shows the result of an order payment from the fragment's arguments and offers one button to
 * continue. For any consult type other than graphic consult, the button opens PersonCenterActivity
 * and finishes the current activity. For graphic consult, it asks the server for the chat room of
 * the order and opens the chat when the reply arrives. The title-bar back button replaces this
 * screen with a new OrderManageFragment.
 */
package com.alroto.bat.modules.docoffice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.alroto.bat.modules.docoffice.bean.ChatRoom;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import org.xutils.http.RequestParams;

/**
 * 预约订单在线支付结果界面
 */

public class OrderPaySuccessFragment extends BaseFragment {


    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.tv_pay_way)
    TextView tvPayWay;
    @Bind(R.id.tv_pay_number)
    TextView tvPayNumber;
    @Bind(R.id.tv_pay_time)
    TextView tvPayTime;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    /**
     * Order number from the "OrderNo" argument; it is sent with the chat-room request and passed
     * to the chat screen.
     */
    private String orderNo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_pay_succuss;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initTitleBar();
        initView();
        // Read after the views are filled; onClick can only run later, so the value is already set
        // when used. If the argument is missing it stays null, and the query below then sends the
        // text "null".
        orderNo = getArguments().getString("OrderNo");
    }

    /**
     * Values come from fragment arguments, as strings but for the pay way, which MyPayFragment sends
     * as its number (0 WeChat, 2 KMPay, otherwise Alipay). The amount is wrapped in a currency sign
     * and unit: "12.50" shows as "￥12.50 元".
     */
    private void initView() {
        Bundle bundle = getArguments();
        int payWay = bundle.getInt("mPayWay", -1);
        tvPayWay.setText(payWay == 0 ? "微信支付" : payWay == 2 ? "开码支付" : "支付宝支付");
        tvPayNumber.setText(bundle.getString("payID"));
        tvPayMoney.setText("￥" + bundle.getString("payMoney") + " 元");
        tvPayTime.setText(bundle.getString("payTime"));
    }

    private void initTitleBar() {
        mTitleText.setText("支付结果");
        mTitleText.setTextSize(20);
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                OrderManageFragment fragment = new OrderManageFragment();
                // A new instance is created, so the order list starts over from its intent's tab
                // index rather than from any earlier state.
                jumpToFragmentNoBackStack(R.id.container, fragment);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    @OnClick(R.id.click)
    public void onClick() {
        // A null or any other consult type takes the first branch; only the exact graphic-consult
        // text goes to the chat-room request.
        if (!"图文咨询".equals(getArguments().getString("mConsultType"))) {
            Intent intent = new Intent(context, PersonCenterActivity.class);
            intent.putExtra("fragment", 26);
            // Uses the same key that OrderManageFragment reads for its starting page.
            intent.putExtra("tabIndex", 1);
            startActivity(intent);
            // Finishing the activity keeps the payment result from showing again on Back.
            getActivity().finish();
        } else {
            try {
                HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                    @Override
                    public void callBack(String json, int tag) {
                        // Parses the reply into ChatRoom and opens the chat with its data and the
                        // order number. The activity is finished only while the fragment is still
                        // attached, since getActivity returns null after detach.
                        Gson g = new Gson();
                        ChatRoom chatRoom = NBSGsonInstrumentation.fromJson(g, json, ChatRoom.class);
                        ChatRoom.DataBean dataBean = chatRoom.getData();
                        RongChatActivity.go2RongChat(context, dataBean, orderNo);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void callError(Throwable ex, int tag) {
                        // On a failed request, the exception message is shown as a toast and the
                        // user stays on this screen.
                        ToastUtil.show(context,ex.getMessage());
                    }
                });
                // GET request to the server base URL plus the chat-room path, with the order
                // number as its only query parameter.
                RequestParams requestParams = new RequestParams(BaseConstants.SERVER_URL + "api/order/GetChatRoom");
                requestParams.addQueryStringParameter("orderNo", "" + orderNo);
                httpUtil.get(requestParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
