/*
 * Shows one tab of the user's cancer-screening orders as a paged, pull-to-refresh list.
 * afterBindView turns the tab title passed as the "type" argument into a state filter, sets up the
 * list and starts an automatic refresh. Refresh and load-more both adjust pageIndex and call
 * loadData, which queries the order endpoint by phone number, state, page and page size. Replies
 * fill the shared datas list that the adapter renders; a reply is dropped if the page it asked for
 * no longer matches pageIndex. Tapping an order opens its link in a web page.
 */
package com.alroto.bat.modules.center;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.CommonWebPage;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.views.BaseRecyclerViewAdapter;
import com.alroto.bat.views.HHEmptyView;
import com.alroto.bat.views.RecyclerViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class CancerScreenListFragment extends BaseFragment {

    @Bind(R.id.rl_no_result)
    HHEmptyView rlNoResult;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Order-state filter sent with each request; stays null if the tab title matches none of the
     * five titles.
     */
    private String state;
    /**
     * Zero-based page being requested: refresh resets it to 0, load-more increments it, and a
     * failed load-more can step it back.
     */
    private int pageIndex;
    private int pageSize = 10;
    private CancerScreenOrderItemAdapter cancerScreenOrderItemAdapter;
    /**
     * List handed to the adapter and read by the item-click handler; replies clear or extend it in
     * place and then notify the adapter.
     */
    private List<CancerOrder.DataBean> datas;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_cancerscreen_list;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Requires a "type" argument holding one of CancerScreeningFragment's tab titles.
        String pageType = getArguments().getString("type");
        setState(pageType);

        intiListView();

        // The empty view starts in its loading state; its button retries from the first page.
        rlNoResult.loading();
        rlNoResult.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {

                pageIndex = 0;
                loadData();
            }
        });

    }

    private void setState(String pageType) {


        // Tab index maps to state: title 0 gives "-1", 1 gives "1", 2 gives "0", 3 gives "2" and 4
        // gives "3". The last four are the same codes that setStateHint labels; for example, the
        // second tab sends "1", which is labelled 已支付.
        if (CancerScreeningFragment.titles[0].equals(pageType)) {
            state = "-1";
        } else if (CancerScreeningFragment.titles[1].equals(pageType)) {
            state = "1";
        } else if (CancerScreeningFragment.titles[2].equals(pageType)) {
            state = "0";
        } else if (CancerScreeningFragment.titles[3].equals(pageType)) {
            state = "2";
        } else if (CancerScreeningFragment.titles[4].equals(pageType)) {
            state = "3";
        }
    }

    private void intiListView() {

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh switches load-more back on and restarts from page 0.
                ptrClassicFrameLayout.setLoadMoreEnable(true);
                pageIndex = 0;
                loadData();
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more asks for the next page; callError steps pageIndex back if this page
                // fails.
                pageIndex++;
                loadData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        datas = new ArrayList<>();
        cancerScreenOrderItemAdapter = new CancerScreenOrderItemAdapter(context, datas);
        recyclerView.setAdapter(new RecyclerAdapterWithHF(cancerScreenOrderItemAdapter));
        cancerScreenOrderItemAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // position indexes datas directly, the same list the adapter renders. The order's
                // linkUrl opens in a web page titled 订单信息.
                CancerOrder.DataBean dataBean = datas.get(position);
                CommonWebPage.jump(context, dataBean.getLinkUrl(), "订单信息");
            }
        });

        // Starts the first load by triggering the refresh handler set above, after the adapter and
        // datas exist.
        ptrClassicFrameLayout.autoRefresh();
    }


    private void loadData() {
        try {
            // The page this request is for is captured so that the reply can be checked against
            // pageIndex, which may have moved by the time it arrives.
            final int requestPage = pageIndex;
            HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                @Override
                public void callBack(String data, int tag) {
                    // Stale replies are dropped. Example: page 2 is loading, the user pulls to
                    // refresh and pageIndex becomes 0; when the page-2 reply arrives, 2 != 0, so
                    // it is ignored.
                    if (requestPage != pageIndex) {
                        return;
                    }

                    Gson gson = new Gson();
                    CancerOrder cancerOrder;
                    // gson is always a Gson here, so parsing goes through
                    // NBSGsonInstrumentation.fromJson.
                    if (!(gson instanceof Gson))
                        cancerOrder = gson.fromJson(data, CancerOrder.class);
                    else
                        cancerOrder = NBSGsonInstrumentation.fromJson(gson, data, CancerOrder.class);

                    // Page 0 replaces the list rather than extending it. It shows the empty state
                    // or the success view depending on whether any orders came back.
                    if (pageIndex == 0) {
                        datas.clear();
                        if (cancerOrder.getData().isEmpty()) {
                            rlNoResult.nullData(null, null, true);
                        } else {
                            rlNoResult.success();
                        }
                    }

                    datas.addAll(cancerOrder.getData());

                    cancerScreenOrderItemAdapter.notifyDataSetChanged();
                    ptrClassicFrameLayout.refreshComplete();
                    // Passes whether more records remain. With pageSize 10 and recordsCount 25,
                    // pages 0 and 1 leave 10 and 20 items (true), and page 2 brings the total to
                    // 25 (false).
                    ptrClassicFrameLayout.loadMoreComplete(!(datas.size() == cancerOrder.getRecordsCount()));
                }

                @Override
                public void callError(Throwable e, int tag) {
                    ToastUtil.show(context, e.getMessage());
                    //设置刷新结束
                    if (requestPage == 0) {
                        // A failed first page shows the empty view and closes the refresh header.
                        rlNoResult.empty();
                        ptrClassicFrameLayout.refreshComplete();
                    } else {
                        if (requestPage == pageIndex) {
                            // pageIndex is stepped back only if no newer request has changed it,
                            // so the next load-more retries the same page. Example: page 3 fails,
                            // pageIndex goes to 2, and the next load-more asks for 3 again.
                            pageIndex--;
                        }
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    }
                }
            });
            RequestParams requestParams;
            requestParams = new RequestParams(BaseConstants.SERVER_URL + "api/Tumour/GetOrderLst");
            // The phone number comes from BATApplication's current user info. If that is missing,
            // the resulting exception is caught below and no request is sent.
            requestParams.addQueryStringParameter("phone", BATApplication.getInstance().getUserInfo().getPhoneNumber());
            requestParams.addQueryStringParameter("state", state);
            requestParams.addQueryStringParameter("pageIndex", pageIndex + "");
            requestParams.addQueryStringParameter("pageSize", pageSize + "");

            httpUtil.get(requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Renders each order row: product name, price with a ¥ prefix, creation time and a state
     * label.
     */
    private class CancerScreenOrderItemAdapter extends BaseRecyclerViewAdapter {

        public CancerScreenOrderItemAdapter(Context context, List datas) {
            super(context, datas, R.layout.item_cancerscreen_order);
        }

        @Override
        public void convert(RecyclerViewHolder holder, Object item, int position) {

            CancerOrder.DataBean dataBean = (CancerOrder.DataBean) item;
            TextView tv_name = (TextView) holder.getView(R.id.tv_name);
            TextView tv_time = (TextView) holder.getView(R.id.tv_time);
            TextView tv_price = (TextView) holder.getView(R.id.tv_price);
            LinearGradientTextView tv_state = (LinearGradientTextView) holder.getView(R.id.tv_state);

            tv_name.setText(dataBean.getProductName());

            tv_price.setText("¥ " + dataBean.getTotalFee());
            tv_time.setText(dataBean.getCreateDateTime());
            setStateHint(tv_state, dataBean.getOrderStatus());


        }

        /**
         * Maps orderStatus to a label and style. "0" is unpaid, shown in red; "1" is paid, shown
         * checked with no colour change; "2" (done) and "3" (cancelled) are unchecked in gray
         * shades. Any other value sets empty text and leaves the checked state and colour
         * unchanged.
         */
        private void setStateHint(LinearGradientTextView tv_state, String orderStatus) {
            String stateHint = "";
            switch (orderStatus) {
                // 状态 0 未支付 1 已支付 2 完成 3 取消
                case "0":
                    stateHint = "未支付";
                    tv_state.setChecked(false);
                    tv_state.setTextColor(getResources().getColor(R.color.app_red_color));
                    break;
                case "1":
                    stateHint = "已支付";
                    tv_state.setChecked(true);
                    break;
                case "2":
                    stateHint = "已完成";
                    tv_state.setChecked(false);
                    tv_state.setTextColor(getResources().getColor(R.color.common_gray1));
                    break;
                case "3":
                    stateHint = "已取消";
                    tv_state.setChecked(false);
                    tv_state.setTextColor(getResources().getColor(R.color.common_gray3));
                    break;

            }
            tv_state.setText(stateHint);
        }
    }
}
