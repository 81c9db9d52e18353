/*
 * Shows the detail page of one family-doctor order. It reads an order number and a paid flag from
 * the host activity's intent. It then either draws a fixed paid layout, or fetches the order with
 * a GET and draws a five-step progress row, the order's text fields and the bottom actions that
 * fit its status. Both network replies return through callBack and callError, told apart by tag.
 * Cancel posts the order number and, on success, refetches and redraws; EventBus events either
 * switch to the paid layout or refetch. The progress dialog also serves as the marker that a
 * cancel is in flight.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientBorderLayout;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.bean.FamilyDocOrderDetailBean;
import com.alroto.bat.modules.consult.events.PaySuccessEvent;
import com.alroto.bat.modules.docoffice.ConsultResultActivity;
import com.alroto.bat.modules.docoffice.event.RefreshListEvent;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.views.HHEmptyView;
import com.alroto.bat.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * 家庭签约订单详情
 */

public class FamilyDoctorOrderDetailFragment extends BaseFragment
        implements NetWorkCallBack {

    /**
     * Tag given to HttpUtil for the detail GET. callBack and callError switch on it, so the two
     * tag values only need to differ from each other.
     */
    private static final int FIRST_REQUEST = 0x3e9;
    /**
     * Tag for the cancel POST, returned and dispatched the same way.
     */
    private static final int CANCEL_ORDER = 0x3eb;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.family_doc_order_detail_iv1)
    ImageView iv1;
    @Bind(R.id.family_doc_order_detail_iv2)
    ImageView iv2;
    @Bind(R.id.family_doc_order_detail_iv3)
    ImageView iv3;
    @Bind(R.id.family_doc_order_detail_iv4)
    ImageView iv4;
    @Bind(R.id.family_doc_order_detail_iv5)
    ImageView iv5;
    @Bind(R.id.family_doc_order_detail_line1)
    ImageView line1;
    @Bind(R.id.family_doc_order_detail_line2)
    ImageView line2;
    @Bind(R.id.family_doc_order_detail_line3)
    ImageView line3;
    @Bind(R.id.family_doc_order_detail_line4)
    ImageView line4;
    @Bind(R.id.family_doc_order_detail_line5)
    ImageView line5;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.tv5)
    TextView tv5;
    @Bind(R.id.family_doc_order_detail_signatory_tv)
    TextView signatoryTv;
    @Bind(R.id.family_doc_order_detail_call_tv)
    TextView callTv;
    @Bind(R.id.family_doc_order_detail_address_tv)
    TextView addressTv;
    @Bind(R.id.family_doc_order_detail_service_type_tv)
    TextView serviceTypeTv;
    @Bind(R.id.family_doc_order_detail_service_doctor_tv)
    TextView serviceDoctorTv;
    @Bind(R.id.family_doc_order_detail_service_deals_tv)
    TextView serviceDealsTv;
    @Bind(R.id.family_doc_order_detail_service_time_tv)
    TextView serviceTimeTv;
    @Bind(R.id.family_doc_order_detail_order_no_tv)
    TextView orderNoTv;
    @Bind(R.id.family_doc_order_detail_service_charge_tv)
    TextView serviceChargeTv;
    @Bind(R.id.family_doc_pay_operation_layout)
    LinearGradientBorderLayout payOperationLayout;
    @Bind(R.id.family_doc_pay_operation_btn)
    LinearGradientTextView payOperationBtn;
    @Bind(R.id.family_doc_cancel_order_operation_layout)
    LinearGradientBorderLayout cancel_order_operationLayout;
    @Bind(R.id.family_doc_cancel_order_operation_btn)
    LinearGradientTextView cancel_order_operationBtn;
    @Bind(R.id.family_doc_evaluate_operation_layout)
    LinearGradientBorderLayout evaluateOperationLayout;
    @Bind(R.id.family_doc_evaluate_operation_btn)
    LinearGradientTextView evaluateOperationBtn;
    @Bind(R.id.family_doc_annex_contract_operation_btn)
    TextView annexContractOperationBtn;
    @Bind(R.id.layout4)
    LinearLayout layout4;
    @Bind(R.id.content_layout)
    LinearLayout contentLayout;
    @Bind(R.id.order_detail_scrollView)
    ScrollView orderDetailScrollView;
    @Bind(R.id.empty_view)
    HHEmptyView mEmptyView;
    @Bind(R.id.bottom_action_layout)
    RelativeLayout bottomActionLayout;

    /**
     * Read again from the host activity's intent on every request call. TextUtils.isEmpty treats
     * both an empty and a null value as nothing to fetch.
     */
    private String orderNo = "";
    /**
     * Created once in afterBindView. Besides showing progress during a cancel, whether it is still
     * showing decides whether a cancel reply is acted on.
     */
    private ProgressDialog mProgressDialog;

    /**
     * When the intent says payment already succeeded, the page shows the paid layout and fetches
     * nothing.
     */
    private boolean isPaySucess = false;

    /**
     * Holds the last parsed reply and is replaced on each successful detail load.
     */
    FamilyDocOrderDetailBean mOrderDetailBean;

    @Override
    public int getLayoutId() {
        return R.layout.family_doc_order_detail;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initTitleBar();
        mProgressDialog = new ProgressDialog(getActivity());
        request();
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * 数据请求成功后设置布局
     * @param dataSucess
     */
    private void setView(boolean dataSucess) {
        // On success, the empty view is told to hide via success() before the content and actions
        // appear. On failure, the empty view is left as the caller set it; callError sets no-data
        // first.
        if (dataSucess) {
            mEmptyView.success();
            orderDetailScrollView.setVisibility(View.VISIBLE);
            bottomActionLayout.setVisibility(View.VISIBLE);
        } else {
            orderDetailScrollView.setVisibility(View.GONE);
            bottomActionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Unregistering before the superclass teardown stops the bus from delivering pay or refresh
     * events to this fragment once it is destroyed.
     */
    @Override
    public void onDestroy() {
        // 取消注册EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化Title
     */
    private void initTitleBar() {
        // Sets the title and its size, then shows the left title-bar area and makes it act as a
        // back button.
        mTitleText.setText(getString(R.string.family_doc_order_detail_title));
        //设置标题字体的大小
        mTitleText.setTextSize(20);
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Instrumentation.sendKeyDownUpSync may not be called on the main thread, so the
                // back key is injected from a short-lived worker thread. The injected BACK then
                // goes through the activity's normal back handling.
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
    }

    /**
     * 设置支付成功后的UI
     */
    private void setPaySucessUI() {
        // setView(true) clears the empty view and shows the scroll view. The bottom bar it shows
        // is hidden again two lines later, since this layout offers no actions. Steps 1 to 3 are
        // marked done and steps 4 and 5 pending.
        setView(true);
        contentLayout.setVisibility(View.GONE);
        layout4.setVisibility(View.VISIBLE);
        bottomActionLayout.setVisibility(View.GONE);
        setIvChecked(iv1, line1, tv1, true, 1);
        setIvChecked(iv2, line2, tv2, true, 2);
        setIvChecked(iv3, line3, tv3, true, 3);
        setIvChecked(iv4, line4, tv4, false, 4);
        setIvChecked(iv5, line5, tv5, false, 5);
    }

    /**
     * 网络请求
     */
    private void request() {
        // Both extras are read again on each call, so a refresh always refetches the same order.
        // getExtras() must be non-null, which means the host activity has to be started with
        // extras.
        orderNo = getActivity().getIntent().getExtras().getString("OrderNo");
        isPaySucess = getActivity().getIntent().getExtras().getBoolean("isPaySucess");
        // The paid flag wins over the order number: with both present, the paid layout shows and
        // no request is sent. With neither, nothing changes and the empty view keeps its current
        // state.
        if (isPaySucess) {
            setPaySucessUI();
        } else if (!TextUtils.isEmpty(orderNo)) {
            // Shows the loading state first; the reply lands in callBack or callError under
            // FIRST_REQUEST.
            mEmptyView.loading();
            HttpUtil httpUtil = new HttpUtil(context, this, FIRST_REQUEST);
            // The order number is passed as a query parameter on a GET.
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Order/GetFamilyDoctor?orderNo=" + orderNo);
            try {
                // HttpUtil delivers the reply later through this fragment's NetWorkCallBack
                // methods.
                httpUtil.get(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void callBack(String data, int tag) {
        Gson gson = new Gson();
        switch (tag) {
            case FIRST_REQUEST:
                // A reply that arrives after the page is gone is dropped: its views are unbound.
                if (getActivity() == null) {
                    break;
                }
                // The whole reply is parsed into the bean, and refreshUI then works from its data
                // part.
                mOrderDetailBean = gson.fromJson(data, FamilyDocOrderDetailBean.class);
                // setView(true) runs before refreshUI, so the content shows even when the reply
                // has no data part and refreshUI changes nothing.
                setView(true);
                refreshUI(mOrderDetailBean);
                break;
            case CANCEL_ORDER:
                // The cancel reply's body is not read. Arrival alone dismisses the dialog and
                // refetches the detail, which redraws the page for the new status. If the dialog
                // is no longer showing, nothing is refetched.
                if (getActivity() == null) {
                }else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                        request();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * EventBus 支付成功事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessEvent event) {
        // Delivered on the main thread because it edits views. It switches to the paid layout
        // without refetching.
        setPaySucessUI();
    }

    /**
     * EventBus 更新事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshListEvent event) {
        // Refetches with the order number read again from the intent; if the paid flag is set, it
        // redraws the paid layout instead.
        request();
    }

    /**
     * 根据数据刷新UI
     * @param orderDetailBean
     */
    private void refreshUI(FamilyDocOrderDetailBean orderDetailBean) {
        // A null data part leaves every view as it was.
        final FamilyDocOrderDetailBean.DataBean dataBean = orderDetailBean.getData();
        if (dataBean != null) {
            // Undoes the paid layout when a detail arrives after it, for example a refresh that
            // follows setPaySucessUI.
            if (View.GONE == contentLayout.getVisibility()) {
                contentLayout.setVisibility(View.VISIBLE);
                layout4.setVisibility(View.GONE);
            }
            // orderStatusShow chooses the progress steps and action buttons, and the pay status
            // and the isOrder and isComment flags refine some cases. A value outside 0 to 5
            // matches no case. The steps and buttons then keep their previous state, while the
            // text fields below still update.
            int orderStatusShow = orderDetailBean.getData().getOrderStatusShow();

            switch (orderStatusShow) {
                case 0:
                    // Status 0 marks two steps done when isOrder is set, otherwise one. All three
                    // gradient actions are hidden and the annex button is pinned to the right
                    // edge.
                    if (dataBean.isIsOrder()) {
                        setIvChecked(iv1, line1, tv1, true, 1);
                        setIvChecked(iv2, line2, tv2, true, 2);
                        setIvChecked(iv3, line3, tv3, false, 3);
                        setIvChecked(iv4, line4, tv4, false, 4);
                        setIvChecked(iv5, line5, tv5, false, 5);
                    }else{
                        setIvChecked(iv1, line1, tv1, true, 1);
                        setIvChecked(iv2, line2, tv2, false, 2);
                        setIvChecked(iv3, line3, tv3, false, 3);
                        setIvChecked(iv4, line4, tv4, false, 4);
                        setIvChecked(iv5, line5, tv5, false, 5);
                    }
                    payOperationLayout.setVisibility(View.GONE);
                    cancel_order_operationLayout.setVisibility(View.GONE);
                    evaluateOperationLayout.setVisibility(View.GONE);
                    // addRule writes into the button's existing params, so a rule set here stays
                    // on them for later draws.
                    RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) annexContractOperationBtn
                            .getLayoutParams();
                    params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    annexContractOperationBtn.setLayoutParams(params4);
                    break;
                // Status 1 marks one step done and hides pay and evaluate. Cancel is pinned right
                // and drawn in its checked gradient; its visibility is not set here, so it shows
                // only if the layout or an earlier draw left it visible.
                case 1:
                    setIvChecked(iv1, line1, tv1, true, 1);
                    setIvChecked(iv2, line2, tv2, false, 2);
                    setIvChecked(iv3, line3, tv3, false, 3);
                    setIvChecked(iv4, line4, tv4, false, 4);
                    setIvChecked(iv5, line5, tv5, false, 5);
                    payOperationLayout.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cancel_order_operationLayout.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cancel_order_operationLayout.setChecked(true);
                    cancel_order_operationBtn.setChecked(true);
                    cancel_order_operationLayout.setLayoutParams(layoutParams);
                    evaluateOperationLayout.setVisibility(View.GONE);
                    break;
                // Status 2 marks two steps done. Pay and cancel stay as they are while the pay
                // status is 0, and are hidden otherwise.
                case 2:
                    setIvChecked(iv1, line1, tv1, true, 1);
                    setIvChecked(iv2, line2, tv2, true, 2);
                    setIvChecked(iv3, line3, tv3, false, 3);
                    setIvChecked(iv4, line4, tv4, false, 4);
                    setIvChecked(iv5, line5, tv5, false, 5);
                    if (dataBean.getOrderPayStatus() != 0) {
                        payOperationLayout.setVisibility(View.GONE);
                        cancel_order_operationLayout.setVisibility(View.GONE);
                    }
                    evaluateOperationLayout.setVisibility(View.GONE);
                    break;

                // Statuses 3 and 5 share one layout: all five steps are done and pay and cancel
                // are hidden. If the order is already commented on, the annex button is pinned
                // right. Otherwise the evaluate action is shown and the annex button is placed to
                // its left.
                case 3:
                case 5:
                    setIvChecked(iv1, line1, tv1, true, 1);
                    setIvChecked(iv2, line2, tv2, true, 2);
                    setIvChecked(iv3, line3, tv3, true, 3);
                    setIvChecked(iv4, line4, tv4, true, 4);
                    setIvChecked(iv5, line5, tv5, true, 5);
                    payOperationLayout.setVisibility(View.GONE);
                    cancel_order_operationLayout.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) annexContractOperationBtn
                            .getLayoutParams();
                    if (dataBean.isIsComment()) {
                        evaluateOperationLayout.setVisibility(View.GONE);
                        params6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        annexContractOperationBtn.setLayoutParams(params6);
                    } else {
                        evaluateOperationLayout.setVisibility(View.VISIBLE);
                        evaluateOperationBtn.setChecked(true);
                        params6.addRule(RelativeLayout.LEFT_OF, evaluateOperationLayout.getId());
                        annexContractOperationBtn.setLayoutParams(params6);
                    }

                    break;

                // Status 4 marks four steps done and the fifth pending, hides the other actions,
                // and pins the annex button right.
                case 4:
                    setIvChecked(iv1, line1, tv1, true, 1);
                    setIvChecked(iv2, line2, tv2, true, 2);
                    setIvChecked(iv3, line3, tv3, true, 3);
                    setIvChecked(iv4, line4, tv4, true, 4);
                    setIvChecked(iv5, line5, tv5, false, 5);
                    payOperationLayout.setVisibility(View.GONE);
                    cancel_order_operationLayout.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) annexContractOperationBtn
                            .getLayoutParams();
                    evaluateOperationLayout.setVisibility(View.GONE);
                    params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    annexContractOperationBtn.setLayoutParams(params2);
                    break;
            }
            signatoryTv.setText(dataBean.getUserName());
            callTv.setText(dataBean.getPhoneNumber());
            addressTv.setText(dataBean.getAddress());
            serviceTypeTv.setText(dataBean.getOrderServerName());
            serviceDoctorTv.setText(dataBean.getDoctorName());
            serviceDealsTv.setText(dataBean.getOrderServiceTimeEnum());
            serviceTimeTv.setText(dataBean.getServerTime());
            orderNoTv.setText(dataBean.getOrderNo());
            // Appending an empty string forces the String overload of setText; an int passed
            // directly would be looked up as a string resource id.
            serviceChargeTv.setText(dataBean.getOrderMoney() + "");

            int orderPayStatus = dataBean.getOrderPayStatus();
            // A second gate on pay: it stays only for status 2 with pay status 0. For example,
            // status 2 with pay status 1 hides it, and so does status 0 with pay status 0.
            if (orderStatusShow != 2 || orderPayStatus != 0) {
                payOperationLayout.setVisibility(View.GONE);
            }

            // Listeners are replaced on each draw and capture this draw's dataBean, so clicks
            // always use the latest order.
            payOperationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        // Hands the payment to WXPayEntryActivity with the order number, amount,
                        // service name and two fixed tag strings, and only while the fragment is
                        // attached.
                        WXPayEntryActivity.toPay(getActivity(), dataBean.getOrderNo(), dataBean.getOrderMoney(),
                                dataBean.getOrderServerName(), "fmd_order", "familyDoctorOrder");
                    }
                }
            });
            cancel_order_operationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dataBean is already non-null inside this branch, so the check that matters
                    // is the non-empty order number.
                    if (null != dataBean && !TextUtils.isEmpty(dataBean.getOrderNo())) {
                        cancelOrder(dataBean.getOrderNo());
                    }
                }
            });
            evaluateOperationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != getActivity() && null != dataBean && !TextUtils.isEmpty(dataBean.getOrderNo())) {
                        ConsultResultActivity.go2Evaluate(getActivity(), false, dataBean.getOrderNo());
                    }
                }
            });
            annexContractOperationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens GroupContainerActivity with ptk set to 20 and this order's number as
                    // extras.
                    Intent intent = new Intent(context, GroupContainerActivity.class);
                    intent.putExtra("ptk", 20);
                    intent.putExtra("OrderNo",dataBean.getOrderNo());
                    startActivity(intent);
                }
            });
            // The bottom bar slides over 300 ms from a Y offset of one screen height to 45 dp,
            // converted through CommonUtils.dip2px. setAnimation only attaches the animation, so
            // it runs when the bar is next drawn.
            if (null != getActivity()){
                WindowManager wm = getActivity().getWindowManager();
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                TranslateAnimation translateAnimation = new
                        TranslateAnimation(0, 0, height, CommonUtils.dip2px(getActivity(), 45));
                translateAnimation.setDuration(300);
                bottomActionLayout.setAnimation(translateAnimation);
            }
        }
    }

    /**
     * 根据状态设置进度节点状态
     * @param iv
     * @param line
     * @param tv
     * @param isChecked
     * @param pos
     */
    private void setIvChecked(ImageView iv, ImageView line, TextView tv, boolean isChecked, int pos) {
        // A done step gets a blue connector, a blue label and the filled icon for its position. A
        // pending step gets the line color, the top text color and the unchecked icon. pos must be
        // 1 to 5; any other value recolors the line and label but leaves the icon unchanged. For
        // example, pos 3 with isChecked true shows icon3 with blue line and label.
        if (isChecked) {
            line.setImageResource(R.color.btn_blue);
            tv.setTextColor(getResources().getColor(R.color.btn_blue));
            switch (pos) {
                case 1:
                    iv.setImageResource(R.mipmap.family_doc_order_detail_icon1);
                    break;
                case 2:
                    iv.setImageResource(R.mipmap.family_doc_order_detail_icon2);
                    break;
                case 3:
                    iv.setImageResource(R.mipmap.family_doc_order_detail_icon3);
                    break;
                case 4:
                    iv.setImageResource(R.mipmap.family_doc_order_detail_icon4);
                    break;
                case 5:
                    iv.setImageResource(R.mipmap.family_doc_order_detail_icon5);
                    break;
            }
        } else {
            line.setImageResource(R.color.family_doc_order_detail_line_color);
            tv.setTextColor(getResources().getColor(R.color.app_text_top_color));
            switch (pos) {
                case 1:
                    iv.setImageResource(R.mipmap.family_doc_order_detail_unchecked_icon1);
                    break;
                case 2:
                    iv.setImageResource(R.mipmap.family_doc_order_detail_unchecked_icon2);
                    break;
                case 3:
                    iv.setImageResource(R.mipmap.family_doc_order_detail_unchecked_icon3);
                    break;
                case 4:
                    iv.setImageResource(R.mipmap.family_doc_order_detail_unchecked_icon4);
                    break;
                case 5:
                    iv.setImageResource(R.mipmap.family_doc_order_detail_unchecked_icon5);
                    break;
            }
        }
    }

    @Override
    public void callError(Throwable ex, int tag) {
        // A detail failure shows the no-data state in the empty view, then hides the content and
        // actions. A cancel failure dismisses the dialog and shows a network-error toast, but only
        // while the dialog is still showing.
        switch (tag) {
            case FIRST_REQUEST:
                if (getActivity() == null) {
                    break;
                }
                mEmptyView.nullData();
                setView(false);
                break;
            case CANCEL_ORDER:
                if (getActivity() == null) {
                }else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                        ToastUtil.show(context, R.string.net_error);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View getView() {
        return super.getView();
    }

    /**
     * 取消订单
     * @param orderNo
     */
    private void cancelOrder(String orderNo) {
        // The dialog shows first; its showing state is what callBack and callError test before
        // acting on the cancel reply.
        mProgressDialog.show();
        HttpUtil httpUtil = new HttpUtil(context, this, CANCEL_ORDER);
        // The order number goes as a POST body parameter named OrderNo, and the reply returns
        // under the CANCEL_ORDER tag.
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/order/CannelOrder");
        try {
            params.addBodyParameter("OrderNo", orderNo);
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
