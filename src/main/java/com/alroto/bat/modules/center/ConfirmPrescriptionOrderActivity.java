/*
 * Shows a prescription order ready for payment. It loads the order by number, shows the item
 * quantity, total and line prices, and settles on a shipping address. The address comes from the
 * order's consignee when that consignee has name, phone and address. Otherwise it comes from the
 * user's address list, preferring the default entry, or from SelectAddress events on EventBus.
 * receiverAddressInfo holds the current choice, and payment is refused while it is null. On pay,
 * the order is confirmed with that address and the returned order number and total go to the
 * payment screen. onDestroy releases the pending requests, the event subscription and the config
 * api.
 */
package com.alroto.bat.modules.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.base.util.StringUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.bean.KmApiConfigBean;
import com.alroto.bat.callback.YYDialogRequestCallback;
import com.alroto.bat.modules.center.adapter.PriceAdapter;
import com.alroto.bat.modules.center.bean.AddressInfoBean;
import com.alroto.bat.modules.center.bean.ConfirmOrderParams;
import com.alroto.bat.modules.center.bean.OrderDetailBean;
import com.alroto.bat.modules.center.bean.OrderPrescriptionResultBean;
import com.alroto.bat.modules.center.event.SelectAddress;
import com.alroto.bat.modules.center.fragment.NoAddressDialogFragment;
import com.alroto.bat.modules.consult.Bean.YYResponseBean;
import com.alroto.bat.modules.consult.yyapi.KmConfigApi;
import com.alroto.bat.modules.consult.yyapi.YYApi;
import com.alroto.bat.modules.home.view.MyListView;
import com.alroto.bat.wxapi.WXPayEntryActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class ConfirmPrescriptionOrderActivity extends BaseFragmentActivity implements TraceFieldInterface {

    /**
     * entryType decides whether the address list is fetched at once; LIST_ENTER is also passed to
     * the address chooser.
     */
    public static final int LIST_ENTER = 0;//订单列表跳转
    public static final int BUY_ENTER = 1;//购买处方跳转
    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.tv_consignee)
    TextView tvConsignee;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_totalFee)
    TextView tvTotalFee;
    @Bind(R.id.price_listview)
    MyListView price_listview;
    /**
     * The handles are kept so that a new address request cancels the older one and onDestroy can
     * cancel both.
     */
    private org.xutils.common.Callback.Cancelable addressListCancelable;// 地址列表
    private org.xutils.common.Callback.Cancelable orderDetailCancelable;// 订单详情
    private KmConfigApi kmConfigApi;
    /**
     * Set only through updateAddressUi; requestPay builds the consignee from it.
     */
    private AddressInfoBean receiverAddressInfo;
    private static final int REQUEST_CHOOSE_ADDRESS = 1;
    /**
     * Defaults to 0, which is LIST_ENTER, when the extra is missing.
     */
    private int entryType;
    private String orderNo;
    // 性能监控注入的追踪单元
    public NBSTraceUnit _nbs_trace;

    @Override
    public void _nbs_setTrace(NBSTraceUnit nbsTraceUnit) {
        this._nbs_trace = nbsTraceUnit;
    }

    /**
     * Starts the screen without expecting a result; type should be LIST_ENTER or BUY_ENTER.
     */
    public static void jumpThisPage(Context context, String orderNo, int type) {
        Intent intent = new Intent(context, ConfirmPrescriptionOrderActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("entryType", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_prescriptionorder;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        kmConfigApi = new KmConfigApi();
        orderNo = getIntent().getStringExtra("orderNo");
        entryType = getIntent().getIntExtra("entryType", 0);
        tvTitleBarTitle.setText("购买处方");
        // Registered before any request starts, so SelectAddress events posted while loading are
        // not missed.
        EventBus.getDefault().register(this);
        getData();
        // For BUY_ENTER the order and the address list are fetched together. If the order has no
        // usable consignee, getData asks for the list again, and the newer call cancels the older
        // one.
        if (entryType == BUY_ENTER) {
            getAddressList();
        }

    }

    private void showNoAddressDialog() {
        NoAddressDialogFragment dialogFragment = NoAddressDialogFragment.newInstance();
        dialogFragment.show(getSupportFragmentManager(), "NoAddressDialogFragment");
    }

    /**
     * Fetches the user's saved addresses. A non-empty list fills the address UI; an empty one
     * opens the add-address dialog.
     */
    private void getAddressList() {
        // 取消地址列表请求
        HttpUtil.cancel(addressListCancelable);

        HttpUtil httpUtil = HttpUtil.get(this, new YYDialogRequestCallback<List<AddressInfoBean>>(this, true, false) {
            @Override
            public void onCallBack(YYResponseBean<List<AddressInfoBean>> responseBeen, int requestId) {

                // 如果无数据，弹框提示
                List<AddressInfoBean> addressInfoBeanList = responseBeen.getData();
                // 有数据的情况下更新地址UI
                if (addressInfoBeanList != null && !addressInfoBeanList.isEmpty()) {
                    // 更新地址UI
                    AddressInfoBean addressInfoBean = addressInfoBeanList.get(0);
                    // Picks the first entry marked default, otherwise the first entry. For
                    // example, with A, B marked default, and C, B is shown; with none marked, A is
                    // shown.
                    for (AddressInfoBean addressInfoBeanCell : addressInfoBeanList) {
                        if (addressInfoBeanCell.isIsDefault()) {
                            addressInfoBean = addressInfoBeanCell;
                            break;
                        }
                    }
                    updateAddressUi(addressInfoBean);
                } else {
                    // 没有数据弹出添加地址框
                    showNoAddressDialog();

                }
            }

            @Override
            public void onCallError(Throwable throwable, int requestId) {
                // The reminder toast appears only when the error text equals the no_address_data
                // string; any other error is silent here.
                if (getResources().getString(R.string.no_address_data).equals(throwable.getMessage()))
                    ToastUtil.show(ConfirmPrescriptionOrderActivity.this, getResources().getString(R.string.remind_for_add_address));


            }

        });


        RequestParams requestParams = new RequestParams(BaseConstants.getYYUrl("/userAddresses/getUserAddressList"));
        try {
            addressListCancelable = httpUtil.requestWlyy(httpUtil, this, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the order with GET /Orders using the OrderNo from the intent. The JSON is parsed by
     * Gson into OrderDetailBean and passed to initView.
     */
    private void getData() {
        HttpUtil httpUtil = new HttpUtil(this, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                Gson gson = new Gson();
                OrderDetailBean orderDetailBean = NBSGsonInstrumentation.
                        fromJson(gson, data, OrderDetailBean.class);
                initView(orderDetailBean.getData());
            }

            @Override
            public void callError(Throwable ex, int tag) {
                // A failed request only shows the error message and leaves the views empty.
                ToastUtil.show(mContext, ex.getMessage());
            }
        });
        RequestParams requestParams = new RequestParams(BaseConstants.getYYUrl("/Orders"));
        requestParams.setMethod(HttpMethod.GET);
        requestParams.addQueryStringParameter("OrderNo", getIntent().getStringExtra("orderNo"));
        try {
            orderDetailCancelable = httpUtil.requestWlyy(httpUtil, this, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The quantity comes from the first detail only, and the total from the order. With quantity 2
     * and total 58, the label reads 共计2件商品 总价 in #333333, followed by ¥58 in #f94f4f.
     */
    private void initView(OrderDetailBean.DataBean dataBean) {
        List<OrderDetailBean.DataBean.DetailsBean> data = dataBean.getDetails();
        OrderDetailBean.DataBean.DetailsBean info = data.get(0);
        tvTotalFee.setText(StringUtils.configTextView("共计" + info.getQuantity() + "件商品   总价", "    ¥" + dataBean.getTotalFee(), "#333333", "#f94f4f"));
        OrderDetailBean.DataBean.ConsigneeBean consigneeBean = dataBean.getConsignee();
        // A missing consignee or one with an empty address falls back to the user's address list.
        if (consigneeBean == null || TextUtils.isEmpty(consigneeBean.getAddress())) {
            getAddressList();
        } else {
            setAddress(consigneeBean);
        }
        price_listview.setAdapter(new PriceAdapter(mContext, dataBean.getDetails()));
    }

    private void setAddress(OrderDetailBean.DataBean.ConsigneeBean dataBean) {
        // Name, phone and address must all be present; if any is empty, the whole consignee is
        // dropped in favour of the address list.
        if (TextUtils.isEmpty(dataBean.getName()) || TextUtils.isEmpty(dataBean.getTel()) || TextUtils.isEmpty(dataBean.getAddress())) {
            getAddressList();
        } else {
            AddressInfoBean addressInfoBean = new AddressInfoBean();
            addressInfoBean.setName(dataBean.getName());
            addressInfoBean.setPhone(dataBean.getTel());
            addressInfoBean.setFullAddress(dataBean.getAddress());
            updateAddressUi(addressInfoBean);
        }
    }

    /**
     * Cancels the config call, the subscription and both pending requests, so no callback updates
     * views after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        kmConfigApi.cancel();
        EventBus.getDefault().unregister(this);
        HttpUtil.cancel(addressListCancelable);
        HttpUtil.cancel(orderDetailCancelable);
    }

    @OnClick({R.id.ll_titleBar_left, R.id.btn_pay_request, R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_titleBar_left:
                onBackPressed();
                break;
            case R.id.ll_address://修改地址
                // The chosen address can come back through a SelectAddress event, which onEvent
                // applies.
                AddressChooseActivity.startActivityForResult(this, LIST_ENTER);
                break;
            case R.id.btn_pay_request://确定支付
                // Payment needs a consignee, so the order is not confirmed until an address is
                // set.
                if (receiverAddressInfo == null) {
                    ToastUtil.show(this, "请选择收货地址");
                    return;
                }
                requestPay();
                break;
        }
    }

    //定单请求
    private void requestPay() {
        // Fetches the api config first; the order is confirmed only inside the hook, once the
        // config is available. Privilege is sent as 0, and commas are removed from the address, so
        // "A,B,C" becomes "ABC".
        kmConfigApi.getKmApiConfig(this, true, new KmConfigApi.Hook() {
            @Override
            public void hook(KmApiConfigBean kmApiConfigBean) {
                ConfirmOrderParams orderParams = new ConfirmOrderParams();
                orderParams.setOrderNo(orderNo);
                orderParams.setPrivilege(0);
                ConfirmOrderParams.ConsigneeBean consigneeBean = new ConfirmOrderParams.ConsigneeBean();
                consigneeBean.setId(receiverAddressInfo.getId());
                consigneeBean.setAddress(receiverAddressInfo.getFullAddress().replace(",", ""));
                consigneeBean.setName(receiverAddressInfo.getName());
                consigneeBean.setTel(receiverAddressInfo.getPhone());
                orderParams.setConsignee(consigneeBean);
                try {
                    YYApi.confirmOrder(ConfirmPrescriptionOrderActivity.this,
                            orderParams, kmApiConfigBean,
                            new YYDialogRequestCallback<OrderPrescriptionResultBean>(ConfirmPrescriptionOrderActivity.this, true) {
                                @Override
                                public void onCallBack(YYResponseBean<OrderPrescriptionResultBean> responseBeen, int requestId) {
                                    // The order number and the total from the confirm response,
                                    // not the values shown on screen, go to payment. The total is
                                    // sent as its string form.
                                    jumpPay(responseBeen.getData().getOrderNo(), String.valueOf(responseBeen.getData().getTotalFee()));
                                }

                                @Override
                                public void onCallError(Throwable throwable, int requestId) {

                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void jumpPay(String orderNo, String orderPrice) {
        // Hands the order number and the price string to the payment screen.
        WXPayEntryActivity.toPayPrescription(this, orderNo, orderPrice);
    }

    /**
     * 刷新地址UI
     */
    private void updateAddressUi(AddressInfoBean addressInfoBean) {
        // The only place receiverAddressInfo changes. A null bean clears all three labels, which
        // makes the pay button refuse.
        tvAddress.setVisibility(View.VISIBLE);
        receiverAddressInfo = addressInfoBean;
        if (addressInfoBean == null) {
            tvConsignee.setText("");
            tvPhone.setText("");
            tvAddress.setText("");
        } else {
            if (TextUtils.isEmpty(addressInfoBean.getFullAddress())) {
                // The built address is stored back on the bean, so requestPay sends the same text
                // that is shown. For example, a region path "X省Y市" plus address "Z路1号" gives
                // "X省Y市Z路1号".
                addressInfoBean.setFullAddress(addressInfoBean.getNamePath() + addressInfoBean.getAddress());
            }
            tvConsignee.setText("收货人：" + addressInfoBean.getName());
            tvPhone.setText(receiverAddressInfo.getPhone());
            tvAddress.setText("收货地址：" + addressInfoBean.getFullAddress().replace(",", ""));
        }
    }

    /**
     * Delivered on the main thread because it updates views. A null bean clears the address; beans
     * of any other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectAddress event) {
        if (event.bean instanceof AddressInfoBean) {
            updateAddressUi((AddressInfoBean) event.bean);
        } else if (event.bean == null) {
            updateAddressUi(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK reloads the address list.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            getAddressList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracing starts after the base class has created the activity.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported so the tracing engine can follow foreground and background
        // changes.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
