/*
 * Shows the payment screen for a VIP order and starts payment through WeChat or Alipay.
 * afterBindView reads the order number and price from the hosting activity's intent and shows the
 * price; it uses tvPrice, so views must be bound first. Tapping a payment row ticks its checkbox
 * and stores the choice in the inherited mPayWay. payRequest then asks the server through V14Api
 * for payment data and passes the result to the base's weixinpay or alipay. jumpPayResult reports
 * success to the rest of the app and to the calling activity, then closes it.
 */
package com.alroto.bat.modules.consult.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.callback.DialogRequestCallback;
import com.alroto.bat.modules.center.api.V14Api;
import com.alroto.bat.modules.center.bean.ResponseBean;
import com.alroto.bat.modules.center.event.PayVipEvent;
import com.alroto.bat.modules.consult.Bean.WxPayBean;
import com.alroto.bat.wxapi.BasePayFragment;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class PayVipFragment extends BasePayFragment {

    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.btn_close)
    Button btnClose;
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


    private String orderNo;
    private String price;
    private org.xutils.common.Callback.Cancelable requestCancelable;

    /**
     * The %s is replaced by the price inside a red font tag, which Html.fromHtml renders; a price
     * of 98.00 shows as "应付金额 98.00 元" with 98.00 in red.
     */
    private static final String STR_PRICE = "应付金额 <font color='#ff0000'>%s</font> 元";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_py_vip;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();

        // A missing extra leaves the field null; String.format then prints "null" as the price,
        // and the same null is sent in payRequest.
        orderNo = intent.getStringExtra("OrderNo");
        price = intent.getStringExtra("OrderPrice");

        tvPrice.setText(Html.fromHtml(String.format(STR_PRICE, price)));
    }

    /**
     * The event is posted before finishing so subscribers hear of the payment while the activity
     * still exists; setResult must precede finish or the caller would not receive RESULT_OK.
     */
    @Override
    protected void jumpPayResult() {
        EventBus.getDefault().post(new PayVipEvent(true));
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @OnClick(R.id.btn_pay_request)
    void payRequest() {
        HttpUtil.cancel(requestCancelable);
        // With no method chosen (-1) a toast is shown; there is no return, but none of the
        // branches below matches -1, so no request is sent.
        if (mPayWay == -1) {
            ToastUtil.show(context, "请选择支付方式");
        }

        // Value 0 is set only by rl_pay_weChat and value 1 only by rl_pay_aliPay.
        if (mPayWay == 0) {
            if (isWXAppInstalledAndSupported()) {
                V14Api.wxPay(orderNo, price, new DialogRequestCallback<WxPayBean>(getActivity(), true) {
                    @Override
                    public void onCallBack(ResponseBean<WxPayBean> bean, int tag) {
                        // The server's fields are copied one by one into a PayReq; note that
                        // packageX fills packageValue.
                        WxPayBean wxPayBean = bean.getData();
                        PayReq req = new PayReq();

                        req.appId = wxPayBean.appid;
                        req.partnerId = wxPayBean.partnerId;
                        req.prepayId = wxPayBean.prepay_id;
                        req.nonceStr = wxPayBean.nonce_str;
                        req.timeStamp = wxPayBean.timeStamp;
                        req.sign = wxPayBean.sign;
                        req.packageValue = wxPayBean.packageX;

                        weixinpay(req);
                    }

                    @Override
                    public void onCallError(Throwable ex, int tag) {

                    }
                });
            } else {
                ToastUtil.show(context,"请先安装微信客户端！");
            }
        } else if (mPayWay == 1) {
            // 支付宝支付
            V14Api.aliPay(orderNo, price, new DialogRequestCallback<String>(getActivity(), true) {
                @Override
                public void onCallBack(ResponseBean<String> bean, int tag) {
                    // For Alipay the response data is a single string that is handed to alipay
                    // unchanged.
                    alipay(bean.getData());
                }

                @Override
                public void onCallError(Throwable ex, int tag) {

                }
            });
        } else if (mPayWay == 2) {
            // 暂时为空

        }
    }

    /**
     * All three overrides return null; payRequest on this screen sends its requests through V14Api
     * instead.
     */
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

    @OnClick(R.id.rl_pay_weChat)
    void rl_pay_weChat() {
        // Setting one box and clearing the other keeps exactly one method ticked and in step with
        // mPayWay.
        cbPayWeChat.setChecked(true);
        cbPayAliPay.setChecked(false);
        mPayWay = 0;
    }

    @OnClick(R.id.rl_pay_aliPay)
    void rl_pay_aliPay() {
        cbPayAliPay.setChecked(true);
        cbPayWeChat.setChecked(false);
        mPayWay = 1;
    }

    @OnClick(R.id.btn_close)
    void onBackClicked() {
        // No result is set before finishing, so the caller receives the default RESULT_CANCELED.
        getActivity().finish();
    }

}
