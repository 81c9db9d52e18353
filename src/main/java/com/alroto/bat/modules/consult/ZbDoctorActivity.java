/*
 * Shows a paged, pull-to-refresh list of on-duty doctors. Each load first fetches an API config
 * through KmConfigApi and then, inside its hook, requests one page of available doctors with that
 * config. Page 1 replaces the adapter's list and later pages append to it. pageIndex records the
 * last page that returned data, and load-more asks for the page after it. The empty view shows the
 * loading, empty and failed states, and its button retries page 1. The latest doctor request is
 * held in requestCancelable, and onDestroy cancels it together with the config request.
 */
package com.alroto.bat.modules.consult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.alroto.bat.R;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.bean.KmApiConfigBean;
import com.alroto.bat.callback.YYDialogRequestCallback;
import com.alroto.bat.modules.consult.Bean.YYResponseBean;
import com.alroto.bat.modules.consult.adapter.ZbDoctorAdapter;
import com.alroto.bat.modules.consult.events.Http_GetFreeDocList_Event;
import com.alroto.bat.modules.consult.yyapi.KmConfigApi;
import com.alroto.bat.modules.consult.yyapi.YYApi;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

import org.xutils.common.Callback;

@NBSInstrumented
public class ZbDoctorActivity extends BaseActivity implements TraceFieldInterface {
    @Bind(R.id.iv_titleBar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.iv_titleBar_right)
    ImageView ivTitleBarRight;
    @Bind(R.id.top_bar)
    LinearLayout topBar;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.hh_empty_view)
    HHEmptyView emptyView;
    /**
     * The adapter is wrapped in RecyclerAdapterWithHF for display, but the empty and total checks
     * read this unwrapped adapter's item count.
     */
    ZbDoctorAdapter mAdapter;
    KmConfigApi kmConfigApi;
    /**
     * Handle of the latest doctor request; it is cancelled before each new request and in
     * onDestroy.
     */
    Callback.Cancelable requestCancelable;
    /**
     * Last page that returned data; it starts at 1, so the first load-more asks for page 2.
     */
    int pageIndex = 1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_zb_doctor;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        tvTitleBarTitle.setText("值班医生");
        mAdapter = new ZbDoctorAdapter(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler(){

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down reloads page 1 with show set to false.
                requestDoctors(1, false);
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener(){

            @Override
            public void loadMore() {
                // With pageIndex 2 this asks for page 3; pageIndex advances only when that page
                // returns data.
                requestDoctors(pageIndex + 1,false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerAdapterWithHF(mAdapter));
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        kmConfigApi = new KmConfigApi();
        // autoRefresh starts a refresh that calls onRefreshBegin, so the first load goes through
        // the same page-1 path as a pull.
        ptrClassicFrameLayout.autoRefresh();
        emptyView.loading();
        emptyView.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener(){

            @Override
            public void onBtnClick() {
                // The retry button reloads page 1 with show set to true, which is passed to both
                // the config request and the doctor callback.
                requestDoctors(1, true);
            }
        });
    }

    @OnClick({R.id.iv_titleBar_left})
    public void onTitleBackClicked(View v) {
        onBackPressed();
    }

    private void requestDoctors(final int page, final boolean show) {
        // Only the previous doctor request is cancelled here; a config fetch already in flight is
        // not.
        HttpUtil.cancel(requestCancelable);
        kmConfigApi.getKmApiConfig(ZbDoctorActivity.this,show,new KmConfigApi.ErrorHook(){

            @Override
            public void onError() {
                showLoadFailed();
            }

            @Override
            public void hook(KmApiConfigBean configBean) {
                try {
                    // The page number is sent as a string, together with the config bean that the
                    // hook received.
                    requestCancelable = YYApi.getAvailableDoctors(ZbDoctorActivity.this, String.valueOf(page), configBean, new YYDialogRequestCallback<List<Http_GetFreeDocList_Event.DataEntity>>(ZbDoctorActivity.this,show) {
                        @Override
                        public void onCallBack(YYResponseBean<List<Http_GetFreeDocList_Event.DataEntity>> bean, int tag) {
                            List<Http_GetFreeDocList_Event.DataEntity> data = bean.getData();
                            // Page 1 replaces the list, so a refresh drops pages loaded earlier.
                            if (page == 1) {
                                mAdapter.setDataList(data);
                            } else {
                                mAdapter.addDataList(data);
                            }
                            // The empty state depends on the whole list, not on this page, so an
                            // empty later page still shows the loaded items.
                            if (mAdapter.getItemCount() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                emptyView.empty("暂无内容");
                                ptrClassicFrameLayout.setVisibility(View.GONE);
                            } else {
                                emptyView.success();
                                ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                                // A null or empty page stops load-more and leaves pageIndex
                                // unchanged.
                                if (data == null || data.isEmpty()) {
                                    ptrClassicFrameLayout.setNoMoreData();
                                } else {
                                    // With a total of 25, 20 shown items re-enable load-more, and
                                    // 25 shown items set no more data.
                                    if (mAdapter.getItemCount() >= bean.getTotal()) {
                                        ptrClassicFrameLayout.setNoMoreData();
                                    } else {
                                        ptrClassicFrameLayout.setLoadMoreEnable(true);
                                    }
                                    pageIndex = page;
                                }
                            }
                        }

                        @Override
                        public void onCallError(Throwable ex, int tag) {
                            showLoadFailed();
                        }

                        @Override
                        protected void onComplete() {
                            super.onComplete();
                            // The pull-to-refresh indicator is closed when the request completes.
                            ptrClassicFrameLayout.refreshComplete();
                        }
                    });
                } catch (Exception e) {
                    // Exceptions thrown while starting the doctor request are only printed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A failed config or doctor request shows the error state with its retry button while no
     * doctor is listed.
     */
    private void showLoadFailed() {
        // The failed state replaces the list only when it is empty; if items are already shown, a
        // failure leaves them visible.
        if (mAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.empty("加载失败");
            ptrClassicFrameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the config request and the latest doctor request are cancelled, so no callback
        // updates views after the activity is destroyed.
        kmConfigApi.cancel();
        HttpUtil.cancel(requestCancelable);
    }

    /**
     * Launches the screen with no extras; it always loads from page 1.
     */
    public static void startActivity(Context context){
        Intent intent  = new Intent(context,ZbDoctorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts after the base class has finished its own onCreate.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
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
        // Start and stop are reported to the NBS application state monitor before the base class
        // runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
