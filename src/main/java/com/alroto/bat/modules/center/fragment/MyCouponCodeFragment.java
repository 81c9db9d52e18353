/*
 * Lists the user's coupon codes in a pull-to-refresh list with paging, and closes the screen when
 * a usable coupon is tapped. afterBindView must call initData before initView, since the
 * autoRefresh started in initView ends in callbacks that write to mAdapter. Refresh resets
 * pageIndex to 0 and load-more raises it. getCouponCodeList sends the current pageIndex, and its
 * callback replaces the rows on page 0 and appends them on later pages. pageIndex is state shared
 * by the handlers and the callbacks, and a failed later page rolls it back.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.Instrumentation;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.docoffice.bean.CouponCodeBean;
import com.alroto.bat.modules.docoffice.event.CouponCodeEvent;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * @Description :我的优惠码
 */
public class MyCouponCodeFragment extends BaseFragment {
    @Bind(R.id.tv_titleBar_title)
    TextView mTitle;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout titleBarLeft;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.list)
    ListView listView;
    @Bind(R.id.empty_view)
    HHEmptyView emptyView;

    private final int pageSize = 10;
    /**
     * Page number sent with each request, starting at 0; on page 0 the callbacks clear the rows
     * before adding.
     */
    private int pageIndex = 0;
    /**
     * Holds every row loaded so far across pages; its count is compared with the server's record
     * count to decide whether more pages exist.
     */
    private QuickAdapter<CouponCodeBean.Data> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initTitleBar();
        initData();
        initView();
    }

    private void initTitleBar() {
        mTitle.setText("我的优惠码");
        titleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Sends a BACK key event, which goes through the host's normal back handling.
                // Instrumentation.sendKeyDownUpSync refuses to run on the main thread, so it runs
                // on a new thread.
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
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void initData() {
        mAdapter = new QuickAdapter<CouponCodeBean.Data>(context, R.layout.item_coupon_code) {

            @Override
            protected void convert(BaseAdapterHelper helper, CouponCodeBean.Data item) {
                helper.setText(R.id.code,item.getCode());
                helper.setText(R.id.scope,item.getScope());
                helper.setText(R.id.term_time,item.getTermTime());
                // A used coupon is checked first, so a row that is both used and expired gets the
                // used background. Rows are recycled, and every branch sets both the title color
                // and the background, so no old style carries over.
                if (item.isTerm() || item.isUser()){
                    if (item.isUser()){
                        helper.setTextColor(R.id.title, Color.parseColor("#999999"));
                        helper.setBackgroundRes(R.id.coupon_code_bg,R.mipmap.bg_coupon_code_use);
                    } else if (item.isTerm()){
                        helper.setTextColor(R.id.title,Color.parseColor("#999999"));
                        helper.setBackgroundRes(R.id.coupon_code_bg,R.mipmap.bg_coupon_code_tern);
                    }
                }else{
                    helper.setTextColor(R.id.title,Color.parseColor("#fc834e"));
                    helper.setBackgroundRes(R.id.coupon_code_bg,R.mipmap.bg_coupon_code);
                }
            }
        };
        listView.setAdapter(mAdapter);
    }

    private void initView() {
        // Removes the separators between rows.
        listView.setDivider(null);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Re-enables load-more, which setNoMoreData in the load-more handler may have
                // turned off.
                ptrClassicFrameLayout.setLoadMoreEnable(true);
                pageIndex = 0;
                getCouponCodeList();
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Raised before the request; callError lowers it again if this page fails.
                pageIndex++;
                getCouponCodeList();
                ptrClassicFrameLayout.setNoMoreData();
            }
        });
        // Starts the first load by triggering onRefreshBegin, which requests page 0.
        ptrClassicFrameLayout.autoRefresh();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view,position, this);
                // Used or expired rows ignore taps. The trace exit is called before returning so
                // each enter is matched by an exit.
                if (mAdapter.getItem(position).isUser() || mAdapter.getItem(position).isTerm()){
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }
                // Only a usable coupon gets here. The event carries no coupon data, and the screen
                // closes right after posting it.
                EventBus.getDefault().post(new CouponCodeEvent());
                getActivity().finish();
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    /**
     * Sends one GET for the current pageIndex with couponType 0 and a page size of 10. The
     * callbacks then update the adapter and finish the refresh or load-more state.
     */
    private void getCouponCodeList() {
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                try {
                    Gson gson = new Gson();
                    CouponCodeBean couponCodeBean = NBSGsonInstrumentation.fromJson(gson,data,CouponCodeBean.class);
                    // A missing or empty list completes the refresh and load-more states, shows the
                    // empty view and returns.
                    if (couponCodeBean.getData()==null || couponCodeBean.getData().size()==0){
                        // On page 0, stale rows from an earlier load are removed; on later pages
                        // the rows already shown are kept.
                        if (pageIndex == 0){
                            mAdapter.clear();
                        }
                        ptrClassicFrameLayout.refreshComplete();
                        ptrClassicFrameLayout.loadMoreComplete(false);
                        emptyView.nullData(context.getResources().getString(R.string.temporarily_no_data));
                        return;
                    }
                    List<CouponCodeBean.Data> datas = couponCodeBean.getData();
                    if (pageIndex == 0){
                        mAdapter.clear();
                    }
                    mAdapter.addAll(datas);
                    ptrClassicFrameLayout.refreshComplete();
                    // Load-more stays on while the loaded count differs from recordsCount.
                    // Example: with 25 records, page 0 leaves 10 rows, so it stays on. After page
                    // 2 there are 25 rows, so it turns off.
                    ptrClassicFrameLayout.loadMoreComplete(mAdapter.getCount() != couponCodeBean.getRecordsCount());
                    if (datas == null || datas.size() == 0){
                        emptyView.nullData(context.getResources().getString(R.string.temporarily_no_data));
                    }
                }catch (Exception e){
                    // A parse failure or a null response body is only logged here.
                    e.printStackTrace();
                }
            }

            @Override
            public void callError(Throwable e, int tag) {
                ToastUtil.show(context,e.getMessage());
                // A failed first page only ends the refresh. A failed later page undoes the
                // increment, so pageIndex 2 goes back to 1 and the next load-more asks for page 2
                // again. loadMoreComplete(true) keeps load-more enabled for that retry.
                if (pageIndex==0){
                    ptrClassicFrameLayout.refreshComplete();
                }else {
                    pageIndex--;
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
            }
        });
        // The endpoint path is joined onto BaseConstants.SERVER_URL.
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL+"api/Account/GetCoupon");
        params.addQueryStringParameter("couponType","0");
        params.addQueryStringParameter("pageIndex",pageIndex+"");
        params.addQueryStringParameter("pageSize","10");
        try {
            httpUtil.get(params);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
