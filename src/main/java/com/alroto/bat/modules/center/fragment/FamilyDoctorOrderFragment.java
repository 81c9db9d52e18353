/*
 * Shows a paged list of family-doctor orders for one filter tab, loading pages of 10 from the
 * server and reporting each response to callBack or callError under an integer tag that names the
 * request kind. pageIndex and MAX_DATASIZE are the shared paging state: pull-to-refresh resets the
 * page to 0 and replaces the adapter's rows, load-more raises it and appends, and the server's
 * record count decides when load-more is switched off. The inner adapter picks one of four row
 * layouts from each order's orderStatusShow value and wires the row buttons to cancel, pay,
 * consult, call, evaluate or open the contract screen. A finished cancel, a payment-success event
 * and a refresh-list event all reload page 0. afterBindView must call init before the first
 * request, because init reads the filter state and creates the adapter that the response fills;
 * onDestroy undoes the EventBus registration made there.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientBorderLayout;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.bean.FamilyDoctorBean;
import com.alroto.bat.modules.consult.events.PaySuccessEvent;
import com.alroto.bat.modules.docoffice.ConsultResultActivity;
import com.alroto.bat.modules.docoffice.RongChatActivity;
import com.alroto.bat.modules.docoffice.event.RefreshListEvent;
import com.alroto.bat.modules.registration.view.CustomedDialog;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.views.BottomMenuDialog;
import com.alroto.bat.views.HHEmptyView;
import com.alroto.bat.wxapi.WXPayEntryActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.agora.core.ConsultBean;
import io.agora.core.RoomActivity2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class FamilyDoctorOrderFragment extends BaseFragment implements NetWorkCallBack {
    /**
     * Request tags handed to each HttpUtil; they come back as the tag argument of callBack and
     * callError, whose switches use them to tell a first load, a refresh, a next page and a cancel
     * apart.
     */
    private static final int FIRST_REQUEST = 1001;
    private static final int REFRESH = 1002;
    private static final int LOADMORE = 1003;
    private static final int CANCEL_ORDER = 1004;
    /**
     * Labels indexed by service type code 0 to 4; in getView a local variable of the same name
     * hides this array, and the codes there are mapped by string checks instead.
     */
    private static final String[] orderServerType = {"未知类型","视频咨询","语音咨询","图文咨询","上门咨询"};
    /**
     * Zero-based page number sent with every list request; refresh sets it to 0 and load-more
     * raises it by one.
     */
    private int pageIndex = 0;
    private FamilyDoctorOrderAdapter mAdapter;
    private ProgressDialog mProgressDialog;
    /**
     * Left package-visible so the generated view binder can assign these fields directly.
     */
    @Bind(R.id.list)
    ListView mListView;
    @Bind(R.id.empty_view)
    HHEmptyView mEmptyView;
    @Bind(R.id.frame_family_doctor)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    /**
     * Holds the most recently built consult menu so that its own entries can dismiss it after a
     * tap.
     */
    BottomMenuDialog mBottomMenuDialog;
    String contentType = "";
    /**
     * Filter tab read from the fragment arguments; request turns it into the server's orderStatus
     * query value.
     */
    private int state;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_family_doctor_order;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // init has to run first, since it reads state and creates the adapter and views that the
        // first response uses.
        init();
        initGetOrderList();
        EventBus.getDefault().register(this);
    }

    private void init() {
        // getArguments must not be null here; a missing state key reads as 0, which sends an empty
        // orderStatus.
        state = getArguments().getInt("state");
        // The adapter keeps this list by reference and changes it in place through addAll and
        // clean.
        mAdapter = new FamilyDoctorOrderAdapter(getActivity(), new ArrayList<FamilyDoctorBean.DataBean>());
        mListView.setAdapter(mAdapter);
        mProgressDialog = new ProgressDialog(getActivity());

        mEmptyView.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                // Retrying from the empty view repeats the first load with whatever pageIndex
                // currently holds.
                initGetOrderList();
            }
        });
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 0;
                refreshOrderList();
            }
        });
        // Load-more starts enabled; callBack turns it off with setNoMoreData once the whole record
        // count fits in one page or the list has reached MAX_DATASIZE.
        mPtrClassicFrameLayout.setLoadMoreEnable(true);
        // pageIndex is raised before the request is sent. If that page fails, the index is
        // lowered again so the same page is asked for next time.
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                pageIndex++;
                getOrderList();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the adapter's list directly.
                gotoOrderDetailFragment(position);
            }
        });
    }

    private void gotoOrderDetailFragment(int position) {
        // Opens the container activity with page key 22 and the tapped order's number, passing
        // orderStatusShow as false.
        Intent intent = new Intent(context, GroupContainerActivity.class);
        intent.putExtra("ptk", 22);
        intent.putExtra("OrderNo", ((FamilyDoctorBean.DataBean) mAdapter.getItem(position)).getOrderNo());
        intent.putExtra("orderStatusShow", false);
        startActivity(intent);
    }

    private void initGetOrderList() {
        // Shows the loading state first; the FIRST_REQUEST branch of callBack or callError later
        // replaces it with success, no-data or the empty view.
        mEmptyView.loading();
        request(FIRST_REQUEST);
    }

    //请求更多的数据！
    private void getOrderList() {
        request(LOADMORE);
    }

    //请求刷新的数据！
    public void refreshOrderList() {
        // Starting again from page 0 lets the REFRESH response replace the whole list instead of
        // appending to it.
        pageIndex = 0;
        request(REFRESH);
    }

    private void request(int requestType) {
        // Each request gets its own HttpUtil bound to its tag, so several requests in flight still
        // report back under their own case.
        HttpUtil httpUtil = new HttpUtil(context, this, requestType);
        RequestParams params = null;
        // Maps state to the orderStatus value: 0 sends it empty, 4 sends 3, 3 sends 4, and any
        // other value is sent unchanged. For example state 2 on page 1 produces
        // api/Order/GetFamilyDoctorOrder?orderStatus=2&pageIndex=1&pageSize=10 after the server
        // URL.
        if (state == 0){
            params = new RequestParams(
                    BaseConstants.SERVER_URL + "api/Order/GetFamilyDoctorOrder?orderStatus="
                            + "&pageIndex=" + pageIndex + "&pageSize=10");
        } else if (state == 4){
            params = new RequestParams(
                    BaseConstants.SERVER_URL + "api/Order/GetFamilyDoctorOrder?orderStatus="
                            +"3"+ "&pageIndex=" + pageIndex + "&pageSize=10");
        } else if (state == 3){
            params = new RequestParams(
                    BaseConstants.SERVER_URL + "api/Order/GetFamilyDoctorOrder?orderStatus="
                            +"4"+ "&pageIndex=" + pageIndex + "&pageSize=10");
        } else {
            params = new RequestParams(
                    BaseConstants.SERVER_URL + "api/Order/GetFamilyDoctorOrder?orderStatus="
                            + state + "&pageIndex=" + pageIndex + "&pageSize=10");
        }
        // An exception thrown while sending is only printed here; it is not passed on to
        // callError.
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void cancelOrder(String orderNo) {
        // The dialog stays up until the CANCEL_ORDER case of callBack or callError dismisses it.
        mProgressDialog.show();
        HttpUtil httpUtil = new HttpUtil(context, this, CANCEL_ORDER);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/order/CannelOrder");
        try {
            // The order number is sent as a form body field of the POST.
            params.addBodyParameter("OrderNo", orderNo);
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Total record count reported by the server on the last first load or successful refresh;
     * load-more stops once the adapter holds this many rows.
     */
    private int MAX_DATASIZE;

    @Override
    public void callBack(String data, int tag) {
        FamilyDoctorBean bean;
        Gson gson = new Gson();
        List<FamilyDoctorBean.DataBean> mDatas;
        switch (tag) {
            case FIRST_REQUEST:
                try {
                    bean = gson.fromJson(data, FamilyDoctorBean.class);
                    int resultCode = bean.getResultCode();
                    // Only resultCode 0 updates MAX_DATASIZE and the empty view; with any other
                    // code MAX_DATASIZE keeps its old value, which is 0 on a first load, so
                    // load-more is switched off below.
                    if (resultCode == 0) {
                        MAX_DATASIZE = bean.getRecordsCount();
                        if (MAX_DATASIZE == 0){
                            mEmptyView.nullData(
                                    getResources().getDrawable(R.mipmap.ic_noneorder_record),
                                    getResources().getString(R.string.no_order));
                        } else {
                            mEmptyView.success();
                        }
                    }
                    // Rows are appended whatever the result code, including after the no-data view
                    // has been shown.
                    mDatas = bean.getData();
                    mAdapter.addAll(mDatas);
                    // With 10 or fewer records everything already fits in page 0, so load-more is
                    // turned off; a count of 7 stops it, while 11 keeps it for page 1.
                    if (MAX_DATASIZE <= 10) {
                        mPtrClassicFrameLayout.setNoMoreData();
                    }
                } catch (Exception e) {
                    ToastUtil.show(getContext(), "数据异常");
                    mEmptyView.empty();
                    mPtrClassicFrameLayout.refreshComplete();
                }
                break;
            case REFRESH:
                try {
                    bean = gson.fromJson(data, FamilyDoctorBean.class);
                    int resultCode = bean.getResultCode();
                    if (resultCode == 0) {
                        // The list is replaced only on success, so a failed refresh keeps the rows
                        // already on screen.
                        mAdapter.clean();
                        mAdapter.addAll(bean.getData());
                        MAX_DATASIZE = bean.getRecordsCount();
                    }
                    // The pull gesture is ended for both success and non-zero codes before
                    // load-more is decided from MAX_DATASIZE.
                    mPtrClassicFrameLayout.refreshComplete();
                    if (MAX_DATASIZE <= 10) {
                        mPtrClassicFrameLayout.setNoMoreData();
                    } else {
                        mPtrClassicFrameLayout.setLoadMoreEnable(true);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getContext(), "数据异常");
                    mPtrClassicFrameLayout.refreshComplete();
                }
                break;
            case LOADMORE:
                try {
                    bean = gson.fromJson(data, FamilyDoctorBean.class);
                    int resultCode = bean.getResultCode();
                    // On a non-zero code nothing is appended and pageIndex keeps its raised value;
                    // only an exception in the catch below lowers it.
                    if (resultCode == 0) {
                        mAdapter.addAll(bean.getData());
                    } else {
                        mPtrClassicFrameLayout.setLoadMoreEnable(true);
                    }
                    // Ends the footer's loading state; the block after the try then decides
                    // whether more pages remain.
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                } catch (Exception e) {
                    pageIndex--;
                    ToastUtil.show(getContext(), "数据异常");
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                }
                // Runs after every load-more, successful or not: an empty list, or one holding at
                // least MAX_DATASIZE rows, stops load-more. With MAX_DATASIZE 25, 20 rows keep it
                // on and 25 rows stop it.
                if (mAdapter.getDatas() != null) {
                    if (mAdapter.getDatas().size() == 0 || mAdapter.getDatas().size() >= MAX_DATASIZE) {
                        mPtrClassicFrameLayout.setNoMoreData();
                    } else {
                        mPtrClassicFrameLayout.setLoadMoreEnable(true);
                    }
                }
                break;
            case CANCEL_ORDER:
                // The cancel response body is not checked; reloading page 0 shows each order's
                // current status.
                refreshOrderList();
                mProgressDialog.dismiss();
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        switch (tag) {
            case FIRST_REQUEST:
                // No toast here; the empty view's own button, wired in init, repeats the first
                // load.
                mEmptyView.empty();
                break;
            case REFRESH:
                ToastUtil.show(context, R.string.net_error);
                mPtrClassicFrameLayout.refreshComplete();
                break;
            case LOADMORE:
                pageIndex--;
                ToastUtil.show(context, R.string.net_error);
                mPtrClassicFrameLayout.loadMoreComplete(true);
                break;
            case CANCEL_ORDER:
                // Dismissing first keeps a failed cancel from leaving the progress dialog over the
                // screen.
                mProgressDialog.dismiss();
                ToastUtil.show(context, R.string.net_error);
                break;
        }
    }


    /**
     * Holds the order rows and builds one of four row layouts for each; getItemViewType and
     * getViewTypeCount must agree so recycled rows are only reused for the same layout.
     */
    private class FamilyDoctorOrderAdapter extends BaseAdapter {
        private List<FamilyDoctorBean.DataBean> datas;
        private LayoutInflater inflater;

        /**
         * Keeps the given list by reference and takes its inflater from the given context.
         */
        public FamilyDoctorOrderAdapter(Context context, List<FamilyDoctorBean.DataBean> datas) {
            this.datas = datas;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getItemViewType(int position) {
            int orderStatusShow = 0;
            // Maps orderStatusShow to a view type: 1 gives 0, 2 gives 1, 4 or 5 gives 2, and any
            // other value, including 0 and 3, gives 3. getView and its four holders depend on
            // exactly these numbers.
            if (1 == datas.get(position).getOrderStatusShow()) {
                orderStatusShow = 0;//待接单
            } else if (2 == datas.get(position).getOrderStatusShow()) {
                orderStatusShow = 1;//待付款,接单了，可以支付
            } else if (4 == datas.get(position).getOrderStatusShow() || 5 == datas.get(position).getOrderStatusShow()) {
                orderStatusShow = 2;//服务中
            } else {
                orderStatusShow = 3;//待评价,已关闭
            }
            return orderStatusShow;
        }

        @Override
        public int getViewTypeCount() {
            // Must cover every value getItemViewType returns, 0 to 3, or the list view cannot keep
            // a recycle slot for each type.
            return 4;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position itself serves as the id, so ids do not follow an order across
            // refreshes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            //待接单
            ViewWaitingHolder viewWaitingHolder = null;
            //待支付
            ViewPendingPayHolder viewPendingPayHolder = null;
            ViewPendingServiceHolder viewPendingServiceHolder = null;
            ViewPendingEvaluationHolder viewPendingEvaluationHolder = null;

            // Only the holder for this row's type gets set; the other three stay null, so each
            // case below must touch only its own holder.
            int type = getItemViewType(position);
            // The list view recycles views per view type, so a non-null convertView always carries
            // the holder for this same type in its tag.
            if (convertView == null) {
                switch (type) {
                    case 0://待接单
                        convertView = inflater.inflate(R.layout.family_order_waiting_list_item, null);
                        viewWaitingHolder = new ViewWaitingHolder();
                        viewWaitingHolder.orderTypeTv = (TextView) convertView.findViewById(R.id.order_type_tv);
                        viewWaitingHolder.orderStatusTv = (LinearGradientTextView) convertView.findViewById(R.id.order_status_tv);
                        viewWaitingHolder.consultTypeContentTv = (TextView) convertView.findViewById(R.id.consult_type_content_tv);
                        viewWaitingHolder.consultDateContentTv = (TextView) convertView.findViewById(R.id.consult_date_content_tv);
                        viewWaitingHolder.operatingTimeContentTv = (TextView) convertView.findViewById(R.id.operating_time_content_tv);
                        viewWaitingHolder.familyDocCancelOrderOperationBtn = (LinearGradientTextView)
                                convertView.findViewById(R.id.family_doc_cancel_order_operation_btn);
                        viewWaitingHolder.familyDocAnnexContractOperationBtn =
                                (TextView) convertView.findViewById(R.id.family_doc_annex_contract_operation_btn);

                        // Keeping the holder in the view's tag lets later binds skip every
                        // findViewById.
                        convertView.setTag(viewWaitingHolder);
                        break;
                    case 1://待付款
                        convertView = inflater.inflate(R.layout.family_order_pending_pay_list_item, null);
                        viewPendingPayHolder = new ViewPendingPayHolder();
                        viewPendingPayHolder.orderTypeTv = (TextView) convertView.findViewById(R.id.order_type_tv);
                        viewPendingPayHolder.orderStatusTv = (LinearGradientTextView) convertView.findViewById(R.id.order_status_tv);
                        viewPendingPayHolder.consultTypeContentTv = (TextView) convertView.findViewById(R.id.consult_type_content_tv);
                        viewPendingPayHolder.consultDateContentTv = (TextView) convertView.findViewById(R.id.consult_date_content_tv);
                        viewPendingPayHolder.operatingTimeContentTv = (TextView) convertView.findViewById(R.id.operating_time_content_tv);
                        viewPendingPayHolder.familyDocPayOperationBtn =
                                (LinearGradientTextView) convertView.findViewById(R.id.family_doc_pay_operation_btn);
                        viewPendingPayHolder.familyDocCancelOrderOperationBtn =
                                (LinearGradientTextView) convertView.findViewById(R.id.family_doc_cancel_order_operation_btn);
                        viewPendingPayHolder.familyDocAnnexContractOperationBtn =
                                (TextView) convertView.findViewById(R.id.family_doc_annex_contract_operation_btn);
                        convertView.setTag(viewPendingPayHolder);
                        break;
                    case 2://待服务
                        convertView = inflater.inflate(R.layout.family_order_pending_service_list_item, null);
                        viewPendingServiceHolder = new ViewPendingServiceHolder();
                        viewPendingServiceHolder.orderTypeLayout =
                                (LinearGradientBorderLayout) convertView.findViewById(R.id.order_type_layout);
                        viewPendingServiceHolder.orderTypeTv =
                                (LinearGradientTextView) convertView.findViewById(R.id.order_type_tv);
                        viewPendingServiceHolder.shangmenServiceLayout =
                                (LinearGradientBorderLayout) convertView.findViewById(R.id.shangmen_service_layout);
                        viewPendingServiceHolder.shangmenService =
                                (LinearGradientTextView) convertView.findViewById(R.id.shangmen_service);
                        viewPendingServiceHolder.orderStatusTv = (LinearGradientTextView) convertView.findViewById(R.id.order_status_tv);
                        viewPendingServiceHolder.consultTypeContentTv = (TextView) convertView.findViewById(R.id.consult_type_content_tv);
                        viewPendingServiceHolder.consultDateContentTv = (TextView) convertView.findViewById(R.id.consult_date_content_tv);
                        viewPendingServiceHolder.operatingTimeContentTv = (TextView) convertView.findViewById(R.id.operating_time_content_tv);
                        viewPendingServiceHolder.familyDocAnnexContractOperationBtn =
                                (TextView) convertView.findViewById(R.id.family_doc_annex_contract_operation_btn);
                        convertView.setTag(viewPendingServiceHolder);
                        break;
                    case 3://待评价
                        convertView = inflater.inflate(R.layout.family_order_pending_evaluation_list_item, null);
                        viewPendingEvaluationHolder = new ViewPendingEvaluationHolder();
                        viewPendingEvaluationHolder.orderTypeTv = (TextView) convertView.findViewById(R.id.order_type_tv);
                        viewPendingEvaluationHolder.orderStatusTv = (LinearGradientTextView) convertView.findViewById(R.id.order_status_tv);
                        viewPendingEvaluationHolder.consultTypeContentTv = (TextView) convertView.findViewById(R.id.consult_type_content_tv);
                        viewPendingEvaluationHolder.consultDateContentTv = (TextView) convertView.findViewById(R.id.consult_date_content_tv);
                        viewPendingEvaluationHolder.operatingTimeContentTv = (TextView) convertView.findViewById(R.id.operating_time_content_tv);
                        viewPendingEvaluationHolder.familyDocEvaluateOperationLayout =
                                (LinearGradientBorderLayout) convertView.findViewById(R.id.family_doc_evaluate_operation_layout);
                        viewPendingEvaluationHolder.familyDocEvaluateOperationBtn =
                                (LinearGradientTextView) convertView.findViewById(R.id.family_doc_evaluate_operation_btn);
                        viewPendingEvaluationHolder.familyDocAnnexContractOperationBtn =
                                (TextView) convertView.findViewById(R.id.family_doc_annex_contract_operation_btn);
                        convertView.setTag(viewPendingEvaluationHolder);
                        break;
                }
            } else {
                switch (type) {
                    case 0:
                        viewWaitingHolder = (ViewWaitingHolder) convertView.getTag();
                        break;
                    case 1:
                        viewPendingPayHolder = (ViewPendingPayHolder) convertView.getTag();
                        break;
                    case 2:
                        viewPendingServiceHolder = (ViewPendingServiceHolder) convertView.getTag();
                        break;
                    case 3:
                        viewPendingEvaluationHolder = (ViewPendingEvaluationHolder) convertView.getTag();
                        break;
                }
            }
            //获取某一个Item
            final FamilyDoctorBean.DataBean dataBean = datas.get(position);
            //根据item的Type对控件赋值、添加事件
            switch (type) {
                // Waiting rows show the order name, the time-slot text, the service time and the
                // request time after a fixed label.
                case 0:
                    viewWaitingHolder.orderTypeTv.setText(dataBean.getOrderServerName());
                    viewWaitingHolder.orderStatusTv.setText(getString(R.string.family_doc_order_pending_accept_deals));
                    viewWaitingHolder.consultTypeContentTv.setText(dataBean.getOrderServiceTimeEnum());
                    viewWaitingHolder.consultDateContentTv.setText(dataBean.getServerTime());
                    viewWaitingHolder.operatingTimeContentTv.setText(getString(R.string.family_doc_send_request_time) + dataBean.getCreatedTime());
                    // Listeners are set again on every bind, so a recycled row's buttons act on
                    // the order now at this position.
                    viewWaitingHolder.familyDocCancelOrderOperationBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String orderNO = dataBean.getOrderNo();
                            // Appending an empty string means a null order number is sent as the
                            // text null rather than as null.
                            cancelOrder(orderNO + "");
                        }
                    });
                    annexContractBtnClick(viewWaitingHolder.familyDocAnnexContractOperationBtn, position);
                    break;
                case 1:
                    viewPendingPayHolder.orderTypeTv.setText(dataBean.getOrderServerName());
                    viewPendingPayHolder.orderStatusTv.setText(getString(R.string.family_doc_order_pending_pay));
                    viewPendingPayHolder.consultTypeContentTv.setText(dataBean.getOrderServiceTimeEnum());
                    viewPendingPayHolder.consultDateContentTv.setText(dataBean.getServerTime());
                    viewPendingPayHolder.operatingTimeContentTv.setText(getString(R.string.family_doc_doctor_accept_time) + dataBean.getCreatedTime());
                    viewPendingPayHolder.familyDocPayOperationBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getActivity returns null once the fragment is detached, so payment
                            // is only started while attached; it passes the order number, amount
                            // and name with two fixed labels.
                            if (getActivity() != null) {
                                WXPayEntryActivity.toPay(getActivity(), dataBean.getOrderNo(), dataBean.getOrderMoney(), dataBean.getOrderServerName(), "fmd_order", "familyDoctorOrder");
                            }
                        }
                    });
                    viewPendingPayHolder.familyDocCancelOrderOperationBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String orderNO = dataBean.getOrderNo();
                            cancelOrder(orderNO + "");
                        }
                    });
                    annexContractBtnClick(viewPendingPayHolder.familyDocAnnexContractOperationBtn, position);
                    break;
                case 2:
                    // This layout shows no order name; its order type button instead opens a menu
                    // of consultation kinds.
                    viewPendingServiceHolder.orderStatusTv.setText(getString(R.string.family_doc_order_being_in_service));
                    viewPendingServiceHolder.consultTypeContentTv.setText(dataBean.getOrderServiceTimeEnum());
                    viewPendingServiceHolder.consultDateContentTv.setText(dataBean.getServerTime());
                    viewPendingServiceHolder.operatingTimeContentTv.setText(getString(R.string.family_doc_doctor_accept_time) + dataBean.getCreatedTime());

                    // The service type is treated as a comma-separated list of codes, for example
                    // "1,3,4".
                    final String orderServerType = dataBean.getOrderServerType();
                    // With no service type both buttons are hidden and their click listeners are
                    // not rebound.
                    if (TextUtils.isEmpty(dataBean.getOrderServerType())) {
                        viewPendingServiceHolder.orderTypeLayout.setVisibility(View.GONE);
                        viewPendingServiceHolder.shangmenServiceLayout.setVisibility(View.GONE);
                    } else {
                        final String[] serverTypes = orderServerType.split(",");
                        // The consult button shows when any of 1, 2 or 3 appears in the string;
                        // for "4" alone it is hidden.
                        if (orderServerType.contains("1") || orderServerType.contains("2") || orderServerType.contains("3")) {
                            viewPendingServiceHolder.orderTypeLayout.setVisibility(View.VISIBLE);
                        } else {
                            viewPendingServiceHolder.orderTypeLayout.setVisibility(View.GONE);
                        }
                        // The menu is rebuilt on every tap from the serverTypes array captured
                        // when the row was bound.
                        viewPendingServiceHolder.orderTypeTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TextUtils.isEmpty(dataBean.getOrderServerType())) {

                                } else {
                                    BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(context);
                                    builder.setTitle("请选择");
                                    // One menu entry per code: empty entries and 4 are skipped, 1
                                    // to 3 get the video, voice or text-and-picture label, and any
                                    // other code shows as its raw text. For "1,3,4" the menu holds
                                    // the video and text entries.
                                    for (String type : serverTypes) {
                                        if (TextUtils.isEmpty(type) || "4".equals(type))
                                            continue;
                                        if ("1".equals(type)) {
                                            type = "视频咨询";
                                        } else if ("2".equals(type)) {
                                            type = "语音咨询";
                                        } else if ("3".equals(type)) {
                                            type = "图文咨询";
                                        }
                                        // Copied into a final local so the anonymous listener can
                                        // capture this entry's label.
                                        final String cunsultType = type;
                                        builder.addMenu(cunsultType, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if ("视频咨询".equals(cunsultType)) {
                                                    if (getActivity() != null) {
                                                        Toast.makeText(getActivity(), "视频咨询", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else if ("语音咨询".equals(cunsultType)) {
                                                    // Voice consultation starts a call room filled from
                                                    // this order by gotoVoiceConsult.
                                                    gotoVoiceConsult(dataBean);
                                                } else if ("图文咨询".equals(cunsultType)) {
                                                    if (getActivity() != null) {
                                                        // Opens the chat for this order's room with the
                                                        // doctor's name, id and picture.
                                                        RongChatActivity.go2RongChat(getActivity(), dataBean.getRoomID(), "图文咨询", dataBean.getOrderNo(), dataBean.getDoctorName(), dataBean.getDoctorID(), dataBean.getDoctorPic());
                                                        Toast.makeText(getActivity(), "图文咨询", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                                // mBottomMenuDialog is assigned before the menu is
                                                // shown, so it is set by the time any entry can be
                                                // tapped.
                                                mBottomMenuDialog.dismiss();
                                            }
                                        });
                                    }
                                    mBottomMenuDialog = builder.create();
                                    mBottomMenuDialog.show();
                                }
                            }
                        });
                        // The home-visit button shows when 4 is among the codes, and where it sits
                        // depends on whether the consult button is visible.
                        if (dataBean.getOrderServerType().contains("4")) {
                            viewPendingServiceHolder.shangmenServiceLayout.setVisibility(View.VISIBLE);
                            //根据咨询按钮是否显示调整上门服务按钮的位置
                            if (viewPendingServiceHolder.orderTypeLayout.getVisibility() == View.GONE) {
                                // With the consult button gone it is pinned to the left edge;
                                // otherwise the left rule is cleared with 0 and it sits to the
                                // right of the consult button. Both branches set their rules every
                                // time because a recycled row may still carry the other branch's
                                // rule.
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPendingServiceHolder.shangmenServiceLayout.getLayoutParams();
                                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                viewPendingServiceHolder.shangmenServiceLayout.setLayoutParams(params);
                            } else {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPendingServiceHolder.shangmenServiceLayout.getLayoutParams();
                                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                                params.addRule(RelativeLayout.RIGHT_OF, viewPendingServiceHolder.orderTypeLayout.getId());
                                viewPendingServiceHolder.shangmenServiceLayout.setLayoutParams(params);
                            }
                        } else {
                            viewPendingServiceHolder.shangmenServiceLayout.setVisibility(View.GONE);
                        }
                        viewPendingServiceHolder.shangmenService.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getActivity() == null)
                                    return;
                                // An empty phone number shows a message instead; otherwise the
                                // user must confirm in a dialog first.
                                if (!TextUtils.isEmpty(dataBean.getPhoneNumber())) {
                                    CustomedDialog.getSystemInstance(context, "", dataBean.getPhoneNumber().trim(), "确认呼叫", "取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // ACTION_DIAL with a tel: URI of the trimmed number
                                            // only fills in the system dialer and does not place
                                            // the call.
                                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dataBean.getPhoneNumber().trim())));
                                        }
                                    }, null).show();
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.family_doctor_is_null), Toast.LENGTH_SHORT).show();

                                }
                            }
                        });
                    }
                    annexContractBtnClick(viewPendingServiceHolder.familyDocAnnexContractOperationBtn, position);
                    break;
                case 3:
                    //待评价、已关闭
                    viewPendingEvaluationHolder.orderTypeTv.setText(dataBean.getOrderServerName());
                    viewPendingEvaluationHolder.consultTypeContentTv.setText(dataBean.getOrderServiceTimeEnum());
                    viewPendingEvaluationHolder.consultDateContentTv.setText(dataBean.getServerTime());
                    // The evaluate listener is set on every type-3 row, including closed ones
                    // where its layout is hidden.
                    viewPendingEvaluationHolder.familyDocEvaluateOperationBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConsultResultActivity.go2Evaluate(getActivity(), false, dataBean.getOrderNo());
                        }
                    });
                    // Type 3 covers both closed orders (orderStatusShow 0) and finished ones;
                    // closed rows show the last-modified time and no evaluate button.
                    if (datas.get(position).getOrderStatusShow() == 0) {//关闭
                        viewPendingEvaluationHolder.orderStatusTv.setText(getString(R.string.family_doc_order_close));
                        viewPendingEvaluationHolder.operatingTimeContentTv.setText(getString(R.string.family_doc_send_request_time) + dataBean.getLastModifiedTime());
                        viewPendingEvaluationHolder.familyDocEvaluateOperationLayout.setVisibility(View.GONE);
                        // With the evaluate button hidden the contract button moves to the right
                        // edge; the last branch below clears this rule again, which matters when
                        // the row is recycled.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPendingEvaluationHolder.familyDocAnnexContractOperationBtn.getLayoutParams();
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        viewPendingEvaluationHolder.familyDocAnnexContractOperationBtn.setLayoutParams(params);
                    } else {//待评价、成功
                        viewPendingEvaluationHolder.orderStatusTv.setText(getString(R.string.family_doc_order_sucess));
                        viewPendingEvaluationHolder.operatingTimeContentTv.setText(getString(R.string.family_doc_doctor_accept_time) + dataBean.getCreatedTime());
                        if (dataBean.isIsComment()) {//false 需要评价、true 评价过
                            viewPendingEvaluationHolder.familyDocEvaluateOperationLayout.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPendingEvaluationHolder.familyDocAnnexContractOperationBtn.getLayoutParams();
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            viewPendingEvaluationHolder.familyDocAnnexContractOperationBtn.setLayoutParams(params);
                        } else {
                            viewPendingEvaluationHolder.familyDocEvaluateOperationLayout.setVisibility(View.VISIBLE);
                            // Clears the right-edge rule with 0 and places the contract button to
                            // the left of the evaluate layout.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPendingEvaluationHolder.familyDocAnnexContractOperationBtn.getLayoutParams();
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                            params.addRule(RelativeLayout.LEFT_OF, viewPendingEvaluationHolder.familyDocEvaluateOperationLayout.getId());
                            viewPendingEvaluationHolder.familyDocAnnexContractOperationBtn.setLayoutParams(params);
                        }
                    }
                    annexContractBtnClick(viewPendingEvaluationHolder.familyDocAnnexContractOperationBtn, position);
                    break;
            }
            return convertView;
        }

        /**
         * Opens the container activity with page key 20; the order number is looked up through the
         * adapter by position only when the button is clicked.
         */
        private void annexContractBtnClick(View btn, final int position) {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GroupContainerActivity.class);
                    intent.putExtra("ptk", 20);
                    intent.putExtra("OrderNo", ((FamilyDoctorBean.DataBean) mAdapter.getItem(position)).getOrderNo());
                    startActivity(intent);
                }
            });
        }

        /**
         * Appends in place and redraws; a null list throws from addAll, which the callers' catch
         * blocks handle.
         */
        public void addAll(List data) {
            datas.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Returns the live backing list, not a copy; callBack reads its size to decide whether
         * load-more stays on.
         */
        public List getDatas() {
            return datas;
        }

        /**
         * Empties the list in place so the same list object stays shared with getDatas.
         */
        public void clean() {
            datas.clear();
            notifyDataSetChanged();
        }

        /*
         *语音咨询
         */
        private void gotoVoiceConsult(FamilyDoctorBean.DataBean dataBean) {
            // Fills the call bean from the order with the doctor as the remote side; appending an
            // empty string turns any null field into the text null.
            ConsultBean consultBean = new ConsultBean();
            consultBean.mRoomID = dataBean.getRoomID();
            consultBean.mCallType = 257;
            consultBean.mUserName = dataBean.getDoctorName() + "";
            consultBean.mUserFace = dataBean.getDoctorPic() + "";
            consultBean.mUserID = dataBean.getDoctorID() + "";
            consultBean.mRegisterID = dataBean.getOrderNo() + "";
            consultBean.hospitalName = dataBean.getHospitalName() + "";
            consultBean.docLevel = dataBean.getDoctorTitle() + "";
            consultBean.mType = 261;
            consultBean.deptName = dataBean.getDepartmentName() + "";
            // Without signed-in user info, the local name and face keep the bean's defaults.
            if (BATApplication.getInstance().getUserInfo() != null) {
                consultBean.mLocalName = BATApplication.getInstance().getUserInfo().getUserName();
                consultBean.mLocalFace = BATApplication.getInstance().getUserInfo().getPhotoPath();
            }
            LogUtil.e("aaa", consultBean.mUserID);
            RoomActivity2.call(context, consultBean);
        }


        /**
         * Each holder caches the views of one row layout; it is filled once on inflation and
         * reused through the view's tag.
         */
        class ViewWaitingHolder {
            TextView orderTypeTv;
            TextView orderStatusTv;
            TextView consultTypeContentTv;
            TextView consultDateContentTv;
            TextView operatingTimeContentTv;
            LinearGradientTextView familyDocCancelOrderOperationBtn;
            TextView familyDocAnnexContractOperationBtn;
        }

        class ViewPendingPayHolder {
            TextView orderTypeTv;
            LinearGradientTextView orderStatusTv;
            TextView consultTypeContentTv;
            TextView consultDateContentTv;
            TextView operatingTimeContentTv;
            LinearGradientTextView familyDocPayOperationBtn;
            LinearGradientTextView familyDocCancelOrderOperationBtn;
            TextView familyDocAnnexContractOperationBtn;

        }

        class ViewPendingServiceHolder {
            LinearGradientBorderLayout orderTypeLayout;
            LinearGradientTextView orderTypeTv;
            LinearGradientBorderLayout shangmenServiceLayout;
            LinearGradientTextView shangmenService;
            LinearGradientTextView orderStatusTv;

            TextView consultTypeContentTv;
            TextView consultDateContentTv;
            TextView operatingTimeContentTv;
            TextView familyDocAnnexContractOperationBtn;
        }

        class ViewPendingEvaluationHolder {
            TextView orderTypeTv;
            LinearGradientTextView orderStatusTv;
            TextView consultTypeContentTv;
            TextView consultDateContentTv;
            TextView operatingTimeContentTv;
            LinearGradientBorderLayout familyDocEvaluateOperationLayout;
            LinearGradientTextView familyDocEvaluateOperationBtn;
            TextView familyDocAnnexContractOperationBtn;
        }
    }

    /**
     * Delivered on the main thread, so the list views can be touched here; a payment completed
     * elsewhere reloads page 0 so the paid order shows its new status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessEvent event) {
        refreshOrderList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshListEvent event) {
        refreshOrderList();
    }

    /*
     *提取数字！
     */
    private List<Integer> getNumbers(String content) {
        // Removes every non-digit and returns each remaining digit as its own integer, so "a12b3"
        // gives [1, 2, 3] rather than 12 and 3; a string with no digits gives an empty list.
        List<Integer> ints = new ArrayList<>();
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(content);
        String result = matcher.replaceAll("");
        for (int i = 0; i < result.length(); i++) {
            ints.add(Integer.parseInt(result.substring(i, i + 1)));
        }
        return ints;
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, pairing the register in afterBindView, so events
        // stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
