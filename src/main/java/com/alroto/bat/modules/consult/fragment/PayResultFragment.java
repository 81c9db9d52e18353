/*
 * Shows the outcome of a payment and routes the user onward. afterBindView reads the payment
 * details from the hosting activity's intent and the doctor from the fragment arguments, then
 * initView fills the title, payment label, id and price. The back button replaces the container
 * content with OrderManageFragment. The consult button picks a destination from mConsultType and
 * the button text: a chat room fetched by go2Chat, the person center, the main screen with
 * prescription orders on top, a main screen tab, or the consult order list.
 */
package com.alroto.bat.modules.consult.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.MyPrescriptionOrderActivity;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.center.fragment.ConsultOrderFragment;
import com.alroto.bat.modules.consult.events.Http_GetDocList_Event;
import com.alroto.bat.modules.docoffice.OrderManageFragment;
import com.alroto.bat.modules.docoffice.RongChatActivity;
import com.alroto.bat.modules.docoffice.bean.ChatRoom;
import com.alroto.bat.modules.main.MainActivity;

import org.xutils.http.RequestParams;

public class PayResultFragment extends BaseFragment {

    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;

    @Bind(R.id.tv_pay_way)
    TextView tv_pay_way;

    @Bind(R.id.tv_pay_order)
    TextView tv_pay_order;

    @Bind(R.id.tv_pay_time)
    TextView tv_pay_time;

    @Bind(R.id.tv_pay_price)
    TextView tv_pay_price;

    @Bind(R.id.tv_pay_success)
    LinearGradientTextView tv_pay_success;

    @Bind(R.id.btn_consult_doctor)
    Button btn_consult_doctor;


    private String mPayPrice;
    private String mPayOrder;
    private String mPayTime;
    private String mConsultType;
    private int mPayment;
    private String mConsultID;
    private Http_GetDocList_Event.Doc mDocInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consult_pay_result;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {

        tv_pay_success.setChecked(true);

        // Apart from mDocInfo, every value comes from the activity intent, so the host activity
        // must carry these extras. A missing mPayment becomes -1.
        Intent intent = getActivity().getIntent();
        mDocInfo = (Http_GetDocList_Event.Doc) getArguments().getSerializable("mDocInfo");
        mConsultType = intent.getStringExtra("mConsultType");
        mConsultID = intent.getStringExtra("mConsultID");
        mPayment = intent.getIntExtra("mPayment", -1);
        mPayOrder = intent.getStringExtra("mPayOrder");
        // Read as a String extra and placed into the price text as is.
        mPayPrice = intent.getStringExtra("payMoney");
        // Read after the mPayOrder extra, so the payID value replaces it.
        mPayOrder = intent.getStringExtra("payID");

        initView(intent);


    }

    private void initView(Intent i) {
        mTitleText.setText("支付结果");
        String orderType = i.getStringExtra("orderType");
        // Only this order type sets the button text that consultoctor checks before choosing the
        // chat or person center routes.
        if ("mygzs_order".equals(orderType)) {
            btn_consult_doctor.setText("咨询医生");
        }
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps OrderManageFragment into R.id.container without a back stack entry instead
                // of leaving the screen.
                OrderManageFragment fragment = new OrderManageFragment();
                jumpToFragmentNoBackStack(R.id.container, fragment);
            }
        });

        // 设置支付方式
        if (mPayment == 0) {
            tv_pay_way.setText("微信支付");
        } else if (mPayment == 2) {
            tv_pay_way.setText("开码支付");
        } else {
            tv_pay_way.setText("支付宝支付");
        }

        // The consult id, not mPayOrder, fills the order view.
        tv_pay_order.setText(mConsultID);
        tv_pay_price.setText("￥ " + mPayPrice + "元");
    }

    @OnClick(R.id.btn_consult_doctor)
    void consultoctor() {
        // finish only takes effect after this method returns, so the startActivity calls below
        // still launch.
        getActivity().finish();
        // The branches are checked in order: text or voice consult with the button text set, then
        // prescription, then text consult without that button text, and finally the consult order
        // list.
        if ("图文咨询".equals(mConsultType) && "咨询医生".equals(btn_consult_doctor.getText().toString())) {
            go2Chat();
            getActivity().finish();
        } else if ("语音咨询".equals(mConsultType) && "咨询医生".equals(btn_consult_doctor.getText().toString())) {
            Intent intent = new Intent(context, PersonCenterActivity.class);
            intent.putExtra("fragment", 26);
            intent.putExtra("tabIndex", 1);
            startActivity(intent);
            getActivity().finish();
        }
        else if("处方单".equals(mConsultType)){
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("showitem", 4);
            Intent intentprescription = new Intent(getContext(), MyPrescriptionOrderActivity.class);
            // Starting both at once stacks the prescription order list on top of MainActivity,
            // which opens with showitem 4, so back from the list lands on the main screen.
            getContext().startActivities(new Intent[]{intent, intentprescription});
        }
        else if("图文咨询".equals(mConsultType)){
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("showitem", 3);
            startActivity(intent);
        }
        else {
            ConsultOrderFragment.goConsultOrder(context, 1);
        }
    }

    /**
     * Gets the chat room for orderNo equal to mConsultID, parses the reply into ChatRoom, and
     * passes its data and the consult id to RongChatActivity.go2RongChat.
     */
    private void go2Chat() {
        try {
            HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                @Override
                public void callBack(String data, int tag) {
                    Gson gson = new Gson();
                    ChatRoom chatRoom = gson.fromJson(data, ChatRoom.class);
                    ChatRoom.DataBean bean = chatRoom.getData();
                    RongChatActivity.go2RongChat(context, bean, mConsultID);
                }

                @Override
                public void callError(Throwable e, int tag) {
                    // Unlike PayRequestFragment, the exception message is shown with no fallback
                    // text.
                    ToastUtil.show(context, e.getMessage());
                }
            });
            RequestParams rp = new RequestParams(BaseConstants.SERVER_URL + "api/order/GetChatRoom");
            rp.addQueryStringParameter("orderNo", "" + mConsultID);
            httpUtil.get(rp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
