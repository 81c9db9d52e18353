/*
 * Shows a paged grid of food-circle posts fetched from the GetEatCircleList endpoint, with
 * pull-to-refresh and load-more. Pull-to-refresh, load-more and the post-success event all set
 * `pageIndex` and then call getDatas(). The network callback reads `pageIndex` to decide whether
 * to replace or append adapter data, and to decide how to recover on error. EventBus registration
 * in afterBindView() is matched by unregistration in onDestroy(), and a second EventBus handler
 * keeps star state in step with changes made elsewhere. Tapping a post opens PersonCenterActivity
 * with that post, and the camera icon opens HomeContainerActivity.
 */
package com.alroto.bat.modules.diet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.GridViewWithHeaderAndFooter;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.center.event.DietFabulousChange;
import com.alroto.bat.modules.center.event.DietPostSuccess;
import com.alroto.bat.modules.diet.adapter.DietGuideAdapter;
import com.alroto.bat.modules.diet.bean.DietGuideBean;
import com.alroto.bat.modules.home.HomeContainerActivity;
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
import org.xutils.http.RequestParams;

@NBSInstrumented
public class DietGuideActivity extends BaseActivity implements TraceFieldInterface{
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;

    @Bind(R.id.grid_view)
    GridViewWithHeaderAndFooter mGridView;
    @Bind(R.id.empty_view)
    HHEmptyView emptyView;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Holds every page loaded so far; getDatas() clears it on page 0 and appends to it on later
     * pages.
     */
    private DietGuideAdapter mAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_diet_guide;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Registration must precede any DietPostSuccess or DietFabulousChange post, or those
        // events are not delivered here.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        tv_titleBar_title.setText("吃货圈");
        iv_titleBar_right.setImageResource(R.mipmap.icon_diet_camera);
        iv_titleBar_right.setVisibility(View.VISIBLE);

        // Created before the listeners and the first refresh, because both the item click handler
        // and the network callback read `mAdapter`.
        mAdapter = new DietGuideAdapter(this);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // The clicked post, its grid position and fragment code 31 are passed on;
                // `showDelete` false is sent with them.
                Intent intent = new Intent(context,PersonCenterActivity.class);
                intent.putExtra("position",position);
                intent.putExtra("data",mAdapter.getData(position));
                intent.putExtra("showDelete",false);
                intent.putExtra("fragment",31);
                startActivity(intent);
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        // A pull resets to page 0 and turns load-more back on, because the last page may have
        // turned it off through loadMoreComplete(false).
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptrClassicFrameLayout.setLoadMoreEnable(true);
                pageIndex = 0;
                getDatas();
            }
        });
        // The page number moves forward before the request; if the request fails, callError()
        // moves it back.
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                pageIndex++;
                getDatas();
            }
        });
        ptrClassicFrameLayout.autoRefresh();
        mGridView.setAdapter(mAdapter);

        // The empty view stays in its loading state until a callback calls success(), nullData()
        // or empty().
        emptyView.loading();
    }

    /**
     * Bound through the generated binder to the left title-bar container.
     */
    @OnClick(R.id.ll_titleBar_left)public void back(){
        backStack();
    }
    /**
     * Fragment code 19 selects which screen HomeContainerActivity shows.
     */
    @OnClick(R.id.iv_titleBar_right)public void toDietImagesPage(){
        Intent intent = new Intent(context, HomeContainerActivity.class);
        intent.putExtra("fragment",19);
        startActivity(intent);
    }
    /**
     * Sent as the page size on every request; the paging itself is done by the server.
     */
    private final int pageSize =10;
    /**
     * Zero-based page number shared by the refresh, load-more and event paths; 0 means the list is
     * replaced rather than extended.
     */
    private int pageIndex=0;

    private void getDatas() {
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String res, int method) {
                Gson gson = new Gson();
                DietGuideBean bean = NBSGsonInstrumentation.fromJson(gson, res, DietGuideBean.class);
                // Page 0 means a refresh, so the old items are dropped before the new ones are
                // added.
                if(pageIndex==0){
                    mAdapter.clear();
                }
                List<DietGuideBean.DataBean> data = bean.getData();
                mAdapter.addAll(data);
                ptrClassicFrameLayout.refreshComplete();
                // More pages remain while the loaded count differs from the server's total: with
                // 25 records and pages of 10, counts 10 and 20 give true and 25 gives false.
                ptrClassicFrameLayout.loadMoreComplete(mAdapter.getCount()!=bean.getRecordsCount());

                // Checks the whole list, so an empty later page keeps the loaded items.
                if(mAdapter.getCount()==0){
                    emptyView.nullData(context.getResources().getString(R.string.temporarily_no_data));
                }else{
                    emptyView.success();
                }
            }

            @Override
            public void callError(Throwable mess, int method) {
                ToastUtil.show(context,mess.getMessage());
                // On a failed first page, the grid shows the empty state and the refresh spinner
                // stops.
                if(pageIndex==0){
                    emptyView.empty();
                    ptrClassicFrameLayout.refreshComplete();
                }else{
                    // Undoes the increment from loadMore() so the next attempt asks for the same
                    // page, and load-more stays enabled.
                    pageIndex--;
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
            }
        });

        RequestParams requestParams = new RequestParams(BaseConstants.SERVER_URL
                + "api/EatCircle/GetEatCircleList");
        // Both values are sent as decimal strings in the query, e.g. pageIndex=2&pageSize=10.
        requestParams.addQueryStringParameter("pageIndex",""+pageIndex);
        requestParams.addQueryStringParameter("pageSize",""+pageSize);
        try {
            httpUtil.get(requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new post restarts from page 0 exactly as a pull-to-refresh does, and the grid scrolls back
     * to the top.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void dietPostSuccess(DietPostSuccess event){
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        pageIndex = 0;
        getDatas();
        mGridView.smoothScrollToPosition(0);
    }
    /**
     * The event's position indexes straight into the adapter, so it must match the position sent
     * with the item click.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void dietFabulousChange(DietFabulousChange event){
        DietGuideBean.DataBean data = mAdapter.getData(event.getPosition());
        data.setIsSetStar(event.isSetStar());
        // Setting a star adds one to the count and clearing it subtracts one; the grid is then
        // redrawn from the changed item.
        data.setSetStarNum(event.isSetStar()?data.getSetStarNum()+1:data.getSetStarNum()-1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in afterBindView().
        EventBus.getDefault().unregister(this);
    }

    //NBS追加代码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts only after the base onCreate has run.
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each of the remaining lifecycle overrides reports the event to the tracing engine under
        // the class name, then calls the base method.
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
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
