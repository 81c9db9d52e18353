/*
 * Shows the user's prescription drug orders as a paged list with pull-to-refresh. After views are
 * bound, afterBindView sets the title, builds the adapter and handlers, and registers for events;
 * autoRefresh then triggers the first getData call. Pull-to-refresh, a successful cancel and a
 * payment event each set pageIndex to 0 before calling getData, while load-more increments it, and
 * the response callback uses pageIndex to decide whether to clear or append. Row buttons open the
 * payment or logistics screen or post a cancel request. The lifecycle overrides add tracing
 * reports around the base calls.
 */
package com.alroto.bat.modules.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.R;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.bean.PrescriptionOrderBean;
import com.alroto.bat.modules.consult.events.PaySuccessEvent;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class MyPrescriptionOrderActivity extends BaseActivity implements TraceFieldInterface {

    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.empty_view)
    HHEmptyView emptyView;
    @Bind(R.id.list)
    ListView listView;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Holds every loaded page in order; it is cleared only when a page-0 response arrives.
     */
    private QuickAdapter<PrescriptionOrderBean.DataBean> mAdapter;
    private final int pageSize=10;
    /**
     * Zero-based page number sent as CurrentPage; it is shared by the refresh, load-more, cancel
     * and event paths and read again when each response arrives.
     */
    private int pageIndex=0;

    @Override
    public int getLayoutId() {

        return R.layout.fragment_my_prescription_order;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mTitleText.setText("药品订单");
        initView();
        // This registration pairs with the unregister in onDestroy; until then, PaySuccessEvent
        // posts reload the list.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        mAdapter = new QuickAdapter<PrescriptionOrderBean.DataBean>(context, R.layout.item_my_prescription_order) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final PrescriptionOrderBean.DataBean item) {


                final PrescriptionOrderBean.DataBean.OrderBean orderBean=item.getOrder();
                // Only the first recipe file is shown, so each row needs at least one; with an
                // empty list, get(0) throws.
                PrescriptionOrderBean.DataBean.RecipeFilesBean recipeFilesBean = item.getRecipeFiles().get(0);
                String orderTime = orderBean.getOrderTime();
                // Keeps the text before the last T, so a value of the form dateTtime shows only
                // the date part. The value must contain a T, or lastIndexOf gives -1 and substring
                // throws.
                helper.setText(R.id.time, orderTime.substring(0,orderTime.lastIndexOf("T")));
                helper.setText(R.id.order_no, "订单编号" + orderBean.getOrderNo());
                helper.setText(R.id.name, recipeFilesBean.getRecipeName());
                helper.setText(R.id.price, "共计" + recipeFilesBean.getTCMQuantity() + "件商品   总价\u00a5" + orderBean.getTotalFee());

                TextView pay= (TextView) helper.getView(R.id.pay);
                TextView  cancel= (TextView) helper.getView(R.id.cancel);
                TextView  canceled= (TextView) helper.getView(R.id.canceled);
                TextView  complete= (TextView) helper.getView(R.id.complete);
                TextView  look_logistics= (TextView) helper.getView(R.id.look_logistics);

                // Maps state to visible actions: -1 and 0 show pay, 1 shows cancel and logistics,
                // 2 shows complete, 3 shows canceled. Any other value sets no visibility here.
                int orderState = orderBean.getOrderState();
                switch (orderState) {
                    case -1:
                    case 0:
                        pay.setVisibility(View.VISIBLE);
                        cancel.setVisibility(View.GONE);
                        canceled.setVisibility(View.GONE);
                        look_logistics.setVisibility(View.GONE);
                        complete.setVisibility(View.GONE);
                        break;
                    case 1:
                        pay.setVisibility(View.GONE);
                        cancel.setVisibility(View.VISIBLE);
                        canceled.setVisibility(View.GONE);
                        look_logistics.setVisibility(View.VISIBLE);
                        complete.setVisibility(View.GONE);
                        break;
                    case 2:
                        pay.setVisibility(View.GONE);
                        cancel.setVisibility(View.GONE);
                        canceled.setVisibility(View.GONE);
                        look_logistics.setVisibility(View.GONE);
                        complete.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        pay.setVisibility(View.GONE);
                        cancel.setVisibility(View.GONE);
                        canceled.setVisibility(View.VISIBLE);
                        look_logistics.setVisibility(View.GONE);
                        complete.setVisibility(View.GONE);
                        break;
                }

                // Listeners are set again on every convert because row views are reused; each one
                // captures this row's orderBean, so a click acts on the order currently shown.
                pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ConfirmPrescriptionOrderActivity.jumpThisPage(context,orderBean.getOrderNo(),0);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // The row position comes from helper.getPosition() when the click happens.
                        cancelOredr(helper.getPosition(),orderBean.getOrderNo());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                look_logistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        LogisticsInformationActivity.jumpThisPage(context,orderBean.getOrderNo(), item.getMember());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                canceled.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //不做处理
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

            }
        };
        listView.setAdapter(mAdapter);
       listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               NBSEventTraceEngine.onItemClickEnter(view, position, this);
               PrescriptionOrderBean.DataBean item = mAdapter.getItem(position);
               // The detail screen gets the order number, member, doctor and the first recipe
               // file's date; like convert, this needs a non-empty recipe file list.
               PrescripitonDetailsActivity.jumpThisPage(context,item.getOrder().getOrderNo(),item.getMember(),item.getDoctor(),item.getRecipeFiles().get(0).getRecipeDate());
               NBSEventTraceEngine.onItemClickExit();
           }

       });

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always restarts at page 0, so the response replaces the list instead of
                // appending to it.
                pageIndex=0;
                getData();

            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Incremented before the request; callError steps it back if this page fails, so a
                // retry asks for the same page.
                pageIndex++;
                getData();

            }
        });

        // Load-more starts off; the first response's loadMoreComplete call passes whether more
        // rows remain.
        ptrClassicFrameLayout.setLoadMoreEnable(false);
        // Starts the refresh indicator and fires onRefreshBegin, which makes the first request.
        ptrClassicFrameLayout.autoRefresh();

    }

    /**
     * Posts the order number to the cancel endpoint. On success it shows a toast and reloads from
     * page 0, so the row's new state comes from the server; on failure it only toasts the error
     * message.
     */
    private void cancelOredr(final int position, String orderNo) {

        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
               ToastUtil.show(context,"订单取消成功");
                pageIndex=0;
                getData();

            }

            @Override
            public void callError(Throwable ex, int tag) {
                ToastUtil.show(context, ex.getMessage());
            }
        });
        RequestParams requestParams = new RequestParams(BaseConstants.getYYUrl("/Orders/Cancel"));
        requestParams.setMethod(HttpMethod.POST);
        requestParams.addBodyParameter("OrderNo",orderNo);
        try {
            // An exception from sending is printed and not rethrown.
            httpUtil.requestWlyy(httpUtil, context, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getData() {
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {

                Gson gson = new Gson();
                // Parses the whole response; if getData() is null nothing is appended, but a
                // page-0 response still clears the list.
                PrescriptionOrderBean bean = NBSGsonInstrumentation.fromJson(gson, data, PrescriptionOrderBean.class);
                List<PrescriptionOrderBean.DataBean> dataBean = bean.getData();
                // pageIndex is read when the response arrives, not when the request was made.
                if (pageIndex==0){
                    mAdapter.clear();
                }
                if (dataBean != null) {
                    mAdapter.addAll(dataBean);
                }
                ptrClassicFrameLayout.refreshComplete();
                // More rows remain while the adapter count differs from the server total. For
                // example, with a total of 25, the count is 20 after pages 0 and 1, so load-more
                // stays on; after page 2 the count is 25 and it turns off.
                ptrClassicFrameLayout.loadMoreComplete(mAdapter.getCount()==bean.getTotal()?false:true);

                // The empty view is given the no-data message only when no rows remain after this
                // response.
                if (mAdapter.getCount() == 0){
                    emptyView.nullData(context.getResources().getString(R.string.temporarily_no_data));

                }
            }

            @Override
            public void callError(Throwable ex, int tag) {
              // Ends the pull-to-refresh indicator on failure. A failed load-more steps the page
              // index back and ends the footer's loading state. The list is left as it is.
              ptrClassicFrameLayout.refreshComplete();
              if (pageIndex>0){
                  pageIndex--;
                  ptrClassicFrameLayout.loadMoreComplete(true);
              }

            }
        });
        RequestParams params = new RequestParams(BaseConstants.getYYUrl("/UserRecipeOrders"));

        // CurrentPage is the zero-based pageIndex; the page size is sent as the literal 10,
        // matching pageSize, and the keyword and date filters are sent empty.
        params.addQueryStringParameter("CurrentPage",pageIndex+"");
        params.addQueryStringParameter("pageSize","10");
        params.addQueryStringParameter("Keyword","");
        params.addQueryStringParameter("BeginDate","");
        params.addQueryStringParameter("EndDate","");
        params.setMethod(HttpMethod.GET);
        try {
            // An exception from sending is printed and not rethrown.
            httpUtil.requestWlyy(httpUtil, context, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.ll_titleBar_left)
    public void back() {
        onBackPressed();
    }

    /**
     * Delivered on the main thread; a payment reported elsewhere resets the list to page 0 and
     * reloads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessEvent event) {
        pageIndex=0;
        getData();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends event delivery registered in afterBindView once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
/**
 * Opens this screen with no extras; this class reads nothing from the Intent.
 */
public static void  startActivity(Context context){
    Intent intent = new Intent(context, MyPrescriptionOrderActivity.class);
    context.startActivity(intent);
}

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Starts a trace named after this class once the base onCreate returns.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // The post-create and post-resume events are reported before calling super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the app-state monitor, keyed by class name, before the
        // base calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
