/*
 * Shows one category of health schemes as a paged list with pull-to-refresh and load-more. Every
 * request, whether from the first load, a refresh or a load-more, builds a URL from categoryID and
 * pageIndex and goes through HttpUtil, which answers in callBack or callError. The isOnrefresh and
 * isOnLoadmore flags record which gesture started the request, so the reply can clear or append to
 * dataBeanList and stop the matching spinner. Tapping an item opens its details page and remembers
 * that row, so a later join-count event from the EventBus can update it in place.
 */
package com.alroto.bat.modules.main.scheme;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.modules.main.adapter.MoreSchemeListAdapter;
import com.alroto.bat.modules.main.bean.ProgrammejoinCountEvent;
import com.alroto.bat.modules.main.bean.SchemeBean;
import com.alroto.bat.modules.study.page.ProgrammeDeltailsFragment;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * 健康方案列表
 */
@NBSInstrumented
public class SchemeListFragment extends BaseFragment implements NetWorkCallBack {
    private static final String TAG = "SchemeListFragment";
    /**
     * Tag passed to HttpUtil and matched in callBack to tell which request a reply belongs to.
     */
    private static final int HTTP_GET_SCHEME_LIST = 2;//请求方案列表

    @Bind(R.id.listView_frame)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    private Gson mGson;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.hhemptyview)
    HHEmptyView hhemptyview;

    private List<SchemeBean.DataBean> dataBeanList;
    private HttpUtil httpUtil;
    private MoreSchemeListAdapter adapter;
    /**
     * Defaults to 1 and must be set before the view is bound, since intData sends the first
     * request with whatever value it holds then.
     */
    private int categoryID = 1;

    /**
     * Zero-based page number sent to the server: a refresh resets it to 0, each load-more adds 1,
     * and callError takes a failed load-more back by one.
     */
    private int pageIndex = 0;//默认加载第几页

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    private boolean isOnrefresh = false;
    private boolean isOnLoadmore = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_listview_refresh_loadmore;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onEvent receives join-count events
        // from the first bind until the fragment is destroyed.
        EventBus.getDefault().register(this);

        intView();
        intData();
    }

    private void intView() {
        mGson = new Gson();
        dataBeanList = new ArrayList<>();
        // dataBeanList is cleared and appended to in place rather than replaced, and each change
        // is followed by notifyDataSetChanged on this adapter.
        adapter = new MoreSchemeListAdapter(context, dataBeanList);
        listView.setAdapter(adapter);

        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isOnrefresh = true;
                pageIndex = 0;
                getSchemeList();
            }
        });
        mPtrClassicFrameLayout.setLoadMoreEnable(true);
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                isOnLoadmore = true;
                pageIndex += 1;
                getSchemeList();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept so onEvent knows which row to update once the details page reports a new
                // join count.
                mPosition = position;
                SchemeBean.DataBean dataBean = dataBeanList.get(position);

                ProgrammeDeltailsFragment.jumpThisPage(context, dataBean.getID(),
                        dataBean.getTemplateImage(), dataBean.getRemark(), dataBean.isIsFlag());
            }
        });
    }

    private void intData() {
        getSchemeList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * -1 means no item has been tapped yet, and onEvent then ignores join-count events.
     */
    private int mPosition = -1;// 记录点击方案的位置

    /**
     * 参与方案事件，计算参与数量
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgrammejoinCountEvent event) {
        if (mPosition != -1) {// 应该不需要条件判断，只是加一重限制，不在本页面不执行
            // The subscription delivers on the main thread, so the list and adapter can be changed
            // directly here.
            dataBeanList.get(mPosition).setJoinCount(event.getJointNum());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载方案列表
     */
    private void showSchemeList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 请求方案列表
     */
    public void getSchemeList() {
        // Example: categoryID 2 on the second load-more asks for
        // ?categoryID=2&pageSize=10&pageIndex=2; the page size of 10 is the same figure callBack
        // uses to decide whether more data remains.
        String listURL = BaseConstants.SERVER_URL + "api/trainingteacher/GetMoreProgrammes"
                + "?categoryID=" + categoryID
                + "&pageSize=" + 10
                + "&pageIndex=" + pageIndex;

        // A new HttpUtil is made for every request, each one reporting back to this fragment with
        // the HTTP_GET_SCHEME_LIST tag.
        httpUtil = new HttpUtil(context, this, HTTP_GET_SCHEME_LIST);
        try {
            RequestParams requestParams = new RequestParams(listURL);
            httpUtil.get(requestParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int TAG) {
        switch (TAG) {
            case HTTP_GET_SCHEME_LIST:
                LogUtil.e("SchemeListFragment", data);
                SchemeBean bean = mGson.fromJson(data, SchemeBean.class);

                // The pageIndex 0 test also covers the first load from intData, which sets neither
                // flag, so the list is emptied before the first page is added.
                if (isOnrefresh || pageIndex == 0) {
                    isOnrefresh = false;
                    dataBeanList.clear();
                    mPtrClassicFrameLayout.refreshComplete();
                }

                if (isOnLoadmore) {
                    isOnLoadmore = false;
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                }

                // An empty page adds nothing, but any spinner has already been stopped above.
                if (bean != null && bean.getData().size() > 0) {
                    dataBeanList.addAll(bean.getData());
                    // 服务器单页默认数据量为10
                    if (dataBeanList.size() % 10 != 0) {
                        // Example: pages of 10, 10 and 3 give 23 rows, and 23 % 10 = 3, so
                        // load-more is switched off; a total that is a multiple of 10 leaves it
                        // on.
                        mPtrClassicFrameLayout.setNoMoreData();
                    }

                    showSchemeList();
                }
                // Shows the empty-state view in place of the list whenever no rows are held,
                // including after a refresh that returned nothing.
                if (dataBeanList.size() == 0) {
                    hhemptyview.nullData(getResources().getDrawable(R.mipmap.bg_empty_data), "暂无内容");
                    hhemptyview.setVisibility(View.VISIBLE);
                    mPtrClassicFrameLayout.setVisibility(View.GONE);
                } else {
                    hhemptyview.setVisibility(View.GONE);
                    mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void callError(Throwable ex, int tag) {
        LogUtil.e(TAG, ex.getMessage());
        // Stops the pull-to-refresh spinner after a failed request; a failed load-more ends too and
        // steps pageIndex back so the page is asked again.
        isOnrefresh = false;
        mPtrClassicFrameLayout.refreshComplete();
        if (isOnLoadmore) {
            isOnLoadmore = false;
            pageIndex -= 1;
            mPtrClassicFrameLayout.loadMoreComplete(true);
        }
    }

}
