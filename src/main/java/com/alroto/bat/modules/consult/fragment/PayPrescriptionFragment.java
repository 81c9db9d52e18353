/*
 * Shows a prescription order's number and price and lets the user choose a payment method and pay.
 * afterBindView reads "OrderNo" and "OrderPrice" from the host activity's intent and fills in the
 * bound views. Tapping a payment row sets the checkboxes and the inherited mPayWay. The pay button
 * calls startPay, which first fetches a KmApiConfigBean through kmConfigApi, then asks YYApi for
 * payment data for orderNo and passes it to the inherited weixinpay or alipay. jumpPayResult opens
 * the main screen with the order list on top, and onDestroy cancels kmConfigApi.
 */
package com.alroto.bat.modules.consult.fragment;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.bean.KmApiConfigBean;
import com.alroto.bat.callback.YYDialogRequestCallback;
import com.alroto.bat.modules.center.MyPrescriptionOrderActivity;
import com.alroto.bat.modules.consult.Bean.WxPayBean;
import com.alroto.bat.modules.consult.Bean.YYResponseBean;
import com.alroto.bat.modules.consult.yyapi.KmConfigApi;
import com.alroto.bat.modules.consult.yyapi.YYApi;
import com.alroto.bat.modules.main.MainActivity;
import com.alroto.bat.views.ClearEditText;
import com.alroto.bat.wxapi.BasePayFragment;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.xutils.http.RequestParams;

/**
 * 处方支付界面
 */
public class PayPrescriptionFragment extends BasePayFragment implements
        NetWorkCallBack {


    /**
     * Bound fields are package-private, not private, because the binder assigns them from outside
     * this class.
     */
    @Bind(R.id.ll_titleBar_left)
    LinearLayout llTitleBarLeft;
    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.iv_titleBar_right)
    ImageView ivTitleBarRight;
    @Bind(R.id.tv_titleBar_right)
    LinearGradientTextView tvTitleBarRight;
    @Bind(R.id.ll_titleBar_right)
    LinearLayout llTitleBarRight;
    @Bind(R.id.tv_divide)
    TextView tvDivide;
    @Bind(R.id.rl_common_title_bar2)
    RelativeLayout rlCommonTitleBar2;

    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_consult_type)
    TextView tvConsultType;
    @Bind(R.id.tv_order_price)
    TextView tvOrderPrice;
    @Bind(R.id.tv_discount_amount)
    TextView tvDiscountAmount;
    @Bind(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @Bind(R.id.ll_discount_amount)
    LinearLayout llDiscountAmount;
    @Bind(R.id.tv_amount_payment)
    TextView tvAmountPayment;
    @Bind(R.id.tv_payment_price)
    TextView tvPaymentPrice;
    @Bind(R.id.ll_amount_payment)
    LinearLayout llAmountPayment;
    @Bind(R.id.cet_discount_code)
    ClearEditText cetDiscountCode;
    @Bind(R.id.btn_confirm_discount)
    Button btnConfirmDiscount;
    @Bind(R.id.ll_discount_code)
    LinearLayout llDiscountCode;
    @Bind(R.id.iv_item_center)
    ImageView ivItemCenter;
    @Bind(R.id.tv_item_center)
    TextView tvItemCenter;
    @Bind(R.id.cb_pay_aliPay)
    CheckBox cbPayAliPay;
    @Bind(R.id.rl_pay_aliPay)
    RelativeLayout rlPayAliPay;
    @Bind(R.id.cb_pay_weChat)
    CheckBox cbPayWeChat;
    @Bind(R.id.rl_pay_weChat)
    RelativeLayout rlPayWeChat;
    @Bind(R.id.cb_pay_km)
    CheckBox cbPayKm;
    @Bind(R.id.rl_pay_km)
    RelativeLayout rlPayKm;
    @Bind(R.id.btn_pay_request)
    Button btnPayRequest;
    @Bind(R.id.required_before_buy)
    LinearLayout requiredBeforeBuy;

    /**
     * orderNo goes into both payment requests. orderPrice is only displayed and never sent.
     */
    private String orderNo;
    private String orderPrice;
    //支付相关
    KmConfigApi kmConfigApi;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_prescription;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // This single instance serves both payment paths, and onDestroy cancels it.
        kmConfigApi = new KmConfigApi();
        Intent intent = getActivity().getIntent();
        // getStringExtra returns null for a missing extra. A missing OrderPrice therefore displays
        // as "¥null", since String.format writes null as text.
        orderNo = intent.getStringExtra("OrderNo");
        orderPrice = intent.getStringExtra("OrderPrice");

        tvTitleBarTitle.setText("支付");
        tvOrderNo.setText(orderNo);
        // Example: an OrderPrice of "128.00" displays as "¥128.00". The string is shown as given
        // and is never parsed or reformatted.
        tvOrderPrice.setText(String.format("%s%s", "¥", orderPrice));
        // Hides the km row from the start, so only the other two rows can be tapped. mPayWay
        // becomes 2 only through that hidden row.
        rlPayKm.setVisibility(View.GONE);
    }

    @Override
    protected void jumpPayResult() {
        // MainActivity comes first in the array, so it sits beneath MyPrescriptionOrderActivity in
        // the back stack. Going back from the order list lands on it, carrying the extra showitem
        // 4.
        Intent intentMain = new Intent(getContext(), MainActivity.class);
        intentMain.putExtra("showitem",4);

        Intent intentMyPrescription = new Intent(getContext(), MyPrescriptionOrderActivity.class);
        // Both activities are launched in one call, and the last intent ends up in front.
        getContext().startActivities(new Intent[]{intentMain, intentMyPrescription});
    }

    @Override
    protected RequestParams getWxPayRequestParams() {
        return null;
    }

    @Override
    protected RequestParams getAliPayRequestParams() {
        return null;
    }

    @Override
    protected RequestParams getKmPayRequestParams() {
        return null;
    }

    @Override
    protected void startPay() {

        // There is no return after this toast. With -1, none of the later branches match, so the
        // toast is the only effect.
        if (mPayWay == -1) {
            ToastUtil.show(context, "请选择支付方式");
        }
        if (mPayWay == 0) {
            // The install check runs before any network call. When it fails, only the toast below
            // appears.
            if (isWXAppInstalledAndSupported()) {
                // The config is fetched first. The payment request runs inside hook only after
                // configBean arrives, and it is passed on to YYApi.wxpay together with orderNo.
                kmConfigApi.getKmApiConfig(getContext(), true, new KmConfigApi.Hook() {

                    @Override
                    public void hook(KmApiConfigBean configBean) {
                        try {
                            YYApi.wxpay(getContext(), orderNo, configBean, new YYDialogRequestCallback<WxPayBean>(getContext(), true) {
                                @Override
                                public void onCallBack(YYResponseBean<WxPayBean> bean, int tag) {
                                    // Copies the server's fields one by one into PayReq. Note that
                                    // packageX maps to packageValue and prepay_id maps to
                                    // prepayId, so a rename on either side must be matched here.
                                    WxPayBean wxPayBean = bean.getData();
                                    PayReq payReq = new PayReq();
                                    payReq.appId = wxPayBean.appid;
                                    payReq.partnerId = wxPayBean.partnerId;
                                    payReq.prepayId = wxPayBean.prepay_id;
                                    payReq.nonceStr = wxPayBean.nonce_str;
                                    payReq.timeStamp = wxPayBean.timeStamp;
                                    payReq.sign = wxPayBean.sign;
                                    payReq.packageValue = wxPayBean.packageX;
                                    weixinpay(payReq);
                                }

                                @Override
                                public void onCallError(Throwable ex, int tag) {
                                }
                            });
                        } catch (Exception e) {

                        }
                    }
                });
            } else {
                ToastUtil.show(context, "请先安装微信客户端！");
            }
        } else if (mPayWay == 1) {
            // Same two-step order as the wxpay path: config first, then the payment request. There
            // is no install check on this path.
            kmConfigApi.getKmApiConfig(getContext(), true, new KmConfigApi.Hook() {

                @Override
                public void hook(KmApiConfigBean configBean) {
                    try {
                        YYApi.alipay(getContext(), orderNo, configBean, new YYDialogRequestCallback<String>(getContext(), true) {
                            @Override
                            public void onCallBack(YYResponseBean<String> bean, int tag) {
                                // The data string from the server is passed unchanged to the
                                // inherited alipay.
                                alipay(bean.getData());
                            }

                            @Override
                            public void onCallError(Throwable ex, int tag) {
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            });
        } else if (mPayWay == 2) {

        }
    }


    /**
     * Only a click entry point; all choice handling happens in startPay.
     */
    @OnClick(R.id.btn_pay_request)
    void payRequest() {

        startPay();
    }

    @OnClick(R.id.rl_pay_weChat)
    void rl_pay_weChat() {
        // Each row handler checks its own box, clears the other two and sets mPayWay. This keeps
        // exactly one box checked and mPayWay matching it: weChat is 0, aliPay is 1 and km is 2.
        cbPayWeChat.setChecked(true);
        cbPayAliPay.setChecked(false);
        cbPayKm.setChecked(false);
        mPayWay = 0;
    }

    @OnClick(R.id.rl_pay_aliPay)
    void rl_pay_aliPay() {
        cbPayAliPay.setChecked(true);
        cbPayWeChat.setChecked(false);
        cbPayKm.setChecked(false);
        mPayWay = 1;
    }

    @OnClick(R.id.rl_pay_km)
    void rl_pay_kmPay() {

        cbPayAliPay.setChecked(false);
        cbPayWeChat.setChecked(false);
        cbPayKm.setChecked(true);
        mPayWay = 2;
    }

    @OnClick(R.id.ll_titleBar_left)
    void onBackClicked() {
        // Instrumentation.sendKeyDownUpSync may not be called on the main thread, so the BACK key
        // press is sent from a new thread. The press acts like the device's back button on the
        // focused window.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels kmConfigApi's pending work after the base class has finished its own teardown.
        kmConfigApi.cancel();
    }
}
