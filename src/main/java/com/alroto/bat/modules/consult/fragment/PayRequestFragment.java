/*
 * Shows the price and type of a consultation, lets the user pick one of two payment options, and
 * records the payment on the server. afterBindView reads the doctor, consult type and record id
 * from the fragment arguments, works out the price, fills the views, links the two checkboxes so
 * one stays checked, and fetches the consult record to learn its order id. The pay button posts
 * the record id, payment code, status and time. callBack dispatches on the request tag. On a pay
 * response it posts PaySuccessEvent and opens the result screen in ContainerActivity. callError
 * handles failures of both requests the same way.
 */
package com.alroto.bat.modules.consult.fragment;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.consult.Bean.ConsultDiseaseRecordBean;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.consult.events.Http_GetDocList_Event;
import com.alroto.bat.modules.consult.events.PaySuccessEvent;
import com.alroto.bat.utils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class PayRequestFragment extends BaseFragment implements NetWorkCallBack {
    private static final String TAG = "PayRequestFragment";

    /**
     * Request tags are handed to HttpUtil and come back in callBack and callError, so one callback
     * can tell the two requests apart.
     */
    private static final int PAYREQUEST = 1001;
    private static final int GETCONSULTRECORD = 1002;

    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;

    @Bind(R.id.tv_consult_type)
    TextView tv_consult_type;

    @Bind(R.id.tv_consult_price)
    TextView tv_consult_price;

    @Bind(R.id.cb_pay_weChat)
    CheckBox cb_pay_weChat;

    @Bind(R.id.cb_pay_aliPay)
    CheckBox cb_pay_aliPay;

    private Gson mGson;

    /**
     * Payment code that is sent to the server and passed to the result screen: 1 for
     * cb_pay_aliPay, which is the default and matches its initial check, and 0 for cb_pay_weChat.
     */
    private int mPayment = 1;
    private int orderStatus = 1;
    /**
     * Stays 0.0 when mDocInfo is null or the type is neither "1" nor "2", so the price then reads
     * "￥ 0.0元".
     */
    private double mPayPrice;
    private String mConsultID;
    private String mConsultType;
    private String mPayTime;
    /**
     * Set only from the GETCONSULTRECORD response when its data is present; otherwise it stays
     * null and is passed on as null.
     */
    private String mPayOrder;
    private HttpUtil httpUtil;
    private Http_GetDocList_Event.Doc mDocInfo;
    /**
     * Created in payRequest and closed by the PAYREQUEST branch of callBack or by callError.
     */
    private Dialog loadingDialogFragment;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_consult_pay_request;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mGson = new Gson();

        // The arguments must hold mConsultType, because initView calls equals on it whether or not
        // mDocInfo is present.
        mDocInfo = (Http_GetDocList_Event.Doc) getArguments().getSerializable("mDocInfo");
        mConsultType = getArguments().getString("mConsultType");
        mConsultID = getArguments().getString("mConsultID");
        if (mDocInfo != null) {
            // A type of "1" takes the word consult money and "2" takes the voice money; for
            // example, type "2" with a voice price of 30.0 gives mPayPrice 30.0.
            if (mConsultType.equals("1")) {
                mPayPrice = mDocInfo.getWordConsultMoney();  // 图文支付
            } else if(mConsultType.equals("2")){
                mPayPrice = mDocInfo.getVoiceConsultMoney();
            }
        }


        // The price must be worked out before initView formats it into the price view.
        initView();

        initListener();

        getConsultRecord();
    }

    private void initView() {
        mTitleText.setText("支付");
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Simulates a hardware back press. Instrumentation's synchronous key methods
                // cannot run on the main thread, so the press is sent from a new thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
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

        // Concatenating a double keeps its decimal form, so 25 shows as "￥ 25.0元".
        tv_consult_price.setText("￥ " + mPayPrice + "元");

        // Any type other than "1", including "2", gets the second label.
        if (mConsultType.equals("1")) {
            tv_consult_type.setText("图文咨询");
        } else {
            tv_consult_type.setText("视频咨询");
        }
    }

    // 选择支付方式
    private void initListener() {
        // Set before the listeners are attached, so no callback fires; the default matches the
        // initial mPayment of 1.
        cb_pay_aliPay.setChecked(true);
        cb_pay_aliPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the other box fires its listener, which sets this box to true. This
                // box is already true, so setChecked reports no change and the two listeners do
                // not loop. Unchecking one box by tapping it checks the other.
                cb_pay_weChat.setChecked(!isChecked);
                if (isChecked) {
                    mPayment = 1;
                } else {
                    mPayment = 0;
                }
            }
        });

        cb_pay_weChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_pay_aliPay.setChecked(!isChecked);
                if (isChecked) {
                    mPayment = 0;
                } else {
                    mPayment = 1;
                }
            }
        });


    }

    private void getConsultRecord() {
        httpUtil = new HttpUtil(context, this, GETCONSULTRECORD);
        try {
            // Sends a GET with the record id as a query parameter; the answer arrives in callBack
            // under GETCONSULTRECORD.
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/OnlineConsult/GetConsultRecord?ConsultRecordID=" + mConsultID);
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extras are keyed by field name for the result screen. Finishing the host activity means back
     * does not return to this pay screen.
     */
    private void jumpPayResult() {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("DATA_FRAGMENT", "支付结果");
        intent.putExtra("mConsultType", mConsultType);
        intent.putExtra("mDocInfo", mDocInfo);
        intent.putExtra("mConsultID", mConsultID);
        intent.putExtra("mPayment", mPayment);
        intent.putExtra("mPayTime", mPayTime);
        intent.putExtra("mPayOrder", mPayOrder);
        startActivity(intent);
        getActivity().finish();
    }

    @OnClick(R.id.btn_pay_request)
    void payRequest() {
        // The dialog is created before the request so that either callback can close it.
        loadingDialogFragment = DialogUtils.createLoadingDialog(context);
        orderStatus = 1;
        // The same timestamp is sent to the server and later passed to the result screen.
        mPayTime = CommonUtils.getTime();
        httpUtil = new HttpUtil(context, this, PAYREQUEST);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/OnlineConsult/UpdatePayConsultRecord");
            params.addBodyParameter("ConsultRecordID", mConsultID);
            // Numbers are sent as decimal strings, for example "1" for cb_pay_aliPay.
            params.addBodyParameter("Payment", "" + mPayment);
            params.addBodyParameter("OrderStatus", "" + orderStatus);
            params.addBodyParameter("PayTime", mPayTime);
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.rl_pay_weChat)
    void rl_pay_weChat() {
        // Checking cb_pay_weChat already makes its listener uncheck cb_pay_aliPay and set mPayment
        // to 0; the next two lines set the same state again.
        cb_pay_weChat.setChecked(true);
        cb_pay_aliPay.setChecked(false);
        mPayment  = 0;
    }

    @OnClick(R.id.rl_pay_aliPay)
    void rl_pay_aliPay() {
        cb_pay_aliPay.setChecked(true);
        cb_pay_weChat.setChecked(false);
        mPayment = 1;
    }


    @Override
    public void callBack(String data, int tag) {
        // Tags other than the two constants fall through and are ignored.
        switch (tag) {
            case GETCONSULTRECORD:
                // If getData is null, mPayOrder keeps its previous value.
                ConsultDiseaseRecordBean consultDiseaseRecordBean = mGson.fromJson(data, ConsultDiseaseRecordBean.class);
                if (consultDiseaseRecordBean.getData() != null) {
                    mPayOrder = consultDiseaseRecordBean.getData().getOrderID();
                }
                break;
            case PAYREQUEST:
                // The response body is not read. Reaching this case is what closes the dialog,
                // posts PaySuccessEvent and opens the result screen.
                DialogUtils.closeDialog(loadingDialogFragment);
                EventBus.getDefault().post(new PaySuccessEvent());
                jumpPayResult();
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Runs for either tag. The toast shows the exception message, or the net_error string when
        // the message is null or empty.
        DialogUtils.closeDialog(loadingDialogFragment);
        if (!TextUtils.isEmpty(e.getMessage()))
            ToastUtil.show(context, e.getMessage());
        else
            ToastUtil.show(context, R.string.net_error);
        LogUtil.i("lxg", e.getMessage());
    }
}
