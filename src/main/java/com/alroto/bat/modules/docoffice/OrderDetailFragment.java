/*
 * Shows one order's details, read from the Parcelable passed under the argument key "data". It
 * sets the status text and icon, number, creation time, payment state and amount, and puts a back
 * action in the title bar. The argument must be present, since initView reads its fields directly.
 */
package com.alroto.bat.modules.docoffice;

import android.app.Instrumentation;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.modules.docoffice.bean.OrderManageBean;

/**
 * 订单详情
 */

public class OrderDetailFragment extends BaseFragment {

    @Bind(R.id.tv_titleBar_title)
    TextView mTitle;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout  titleBarLeft;

    @Bind(R.id.order_state_img)
    ImageView orderStateImg;
    @Bind(R.id.order_state)
    TextView orderState;
    @Bind(R.id.order_no)
    TextView orderNo;
    @Bind(R.id.order_time)
    TextView orderTime;
    @Bind(R.id.order_type)
    TextView orderType;
    @Bind(R.id.pay_state)
    TextView payState;
    @Bind(R.id.pay_money)
    TextView payMoney;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        final OrderManageBean.Data data = getArguments().getParcelable("data");
        initTitleBar();
        initView(data);


    }

    private void initTitleBar() {
        mTitle.setText("订单详情");
        titleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // simulate a hardware back key press
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // sendKeyDownUpSync may not be called on the main thread, so it runs on a
                        // new thread, and the injected back key then goes through the usual back
                        // handling. Failures are only logged.
                        Instrumentation inst = new Instrumentation();
                        try {
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }

    private void initView(OrderManageBean.Data data) {
        // Status codes 3 to 7 each map to a label and an icon; any other value hides both views.
        switch (data.getOrderStatus()) {
            case 3:
                orderState.setText("订单已完成");
                orderStateImg.setImageResource(R.mipmap.icon_cg);
                break;
            case 4:
                orderState.setText("订单已取消");
                orderStateImg.setImageResource(R.mipmap.icon_qx);
                break;
            case 5:
                orderState.setText("订单未支付");
                orderStateImg.setImageResource(R.mipmap.icon_qx);
                break;
            case 6:
                orderState.setText("订单已支付");
                orderStateImg.setImageResource(R.mipmap.icon_cg);
                break;
            case 7:
                orderState.setText("订单未完成");
                orderStateImg.setImageResource(R.mipmap.icon_cg);
                break;
            default:
                orderState.setVisibility(View.GONE);
                orderStateImg.setVisibility(View.GONE);
                break;
        }
        orderNo.setText(data.getOrderNo());
        orderTime.setText(data.getCreatedTime());
        // The type is always shown as 图文咨询, whatever the order holds.
        orderType.setText("图文咨询");
        // Pay status 0, 1 and 11 have labels; any other value leaves payState with the text the
        // layout gives it.
        switch (data.getOrderPayStatus()) {
            case 0:
                payState.setText("未付款");
                break;
            case 1:
                payState.setText("已付款");
                break;
            case 11:
                payState.setText("已退款");
                break;
        }
        // The amount is concatenated between ￥ and 元 exactly as getOrderMoney returns it, with no
        // formatting.
        payMoney.setText("￥" + data.getOrderMoney() + " 元");
    }
}
