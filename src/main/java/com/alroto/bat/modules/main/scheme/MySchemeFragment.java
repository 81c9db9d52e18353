/*
 * Lists schemes from the GetMyProgrammes endpoint in pages of ten, with pull-to-refresh and
 * load-more, and lets the user delete a row or open it. Requests go through getSchemeList or
 * DelScheme, which build an HttpUtil with a request tag, and answers come back in callBack or
 * callError keyed by that tag. pageIndex and the two gesture flags are shared state: the refresh
 * and load-more handlers set them before requesting, and the callbacks read them to choose between
 * replacing and appending rows and to close the matching indicator. The adapter reports row taps
 * and delete taps back through IRightlayoutListener.
 */
package com.alroto.bat.modules.main.scheme;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.alroto.bat.modules.main.adapter.SchemeListAdapter;
import com.alroto.bat.modules.main.bean.SchemeBean;
import com.alroto.bat.modules.study.GroupContainerActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Classname MySchemeFragment
 *
 * @description 我的方案
 */
public class MySchemeFragment extends BaseFragment implements NetWorkCallBack,SchemeListAdapter.IRightlayoutListener {

    private static final String TAG = "MySchemeFragment";

    @Bind(R.id.ptrclassicframelayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    @Bind(R.id.lv_myscheme)
    ListView listView;

    @Bind(R.id.ll_empty_scheme)
    LinearLayout ll_empty_scheme;

    @Bind(R.id.ll_scheme)
    LinearLayout ll_scheme;

    private Gson mGson;
    private List<SchemeBean.DataBean> rightList;
    private SchemeListAdapter rightAdapter;
    /**
     * Zero-based page to request; refresh and delete success reset it to 0, load-more increments
     * it, and callBack treats 0 as replace the list.
     */
    private int pageIndex = 0;
    private HttpUtil httpUtil;
    private static final int HTTP_GET_MY_SCHEME_LIST = 1;
    private static final int HTTP_DEL_SCHEME = 2;
    /**
     * Set by the gesture handlers before a request so callBack knows which indicator to complete.
     */
    private boolean isOnrefresh = false;
    private boolean isOnLoadmore = false;

    private ViewPager viewPager;

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_myscheme;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    /**
     * The adapter shares rightList, so rows change only when the list is edited and
     * notifyDataSetChanged follows.
     */
    private void initView() {

        mGson = new Gson();

        rightList = new ArrayList<>();
        rightAdapter = new SchemeListAdapter(context, rightList,0);
        rightAdapter.setListener(this);
        listView.setAdapter(rightAdapter);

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
                // Incremented before the request so the URL asks for the next page.
                pageIndex++;
                getSchemeList();
            }
        });
    }

    private void initData() {
        getSchemeList();
    }

    @OnClick(R.id.btn_add_scheme)
    void clickAddSch() {
        if(viewPager!=null)
        {
            viewPager.setCurrentItem(1);
        }

    }

    public void getSchemeList() {
        // The page size is fixed at 10 here, and callBack's modulo-10 check depends on that value.
        String url = BaseConstants.SERVER_URL + "api/trainingteacher/GetMyProgrammes?pageSize=10&pageIndex=" + pageIndex;
        httpUtil = new HttpUtil(context, this, HTTP_GET_MY_SCHEME_LIST);
        try {
            httpUtil.get(new RequestParams(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void DelScheme(SchemeBean.DataBean bean) {
        String url = BaseConstants.SERVER_URL + "api/trainingteacher/DelProgramme?templateID=" + bean.getTemplateID();
        httpUtil = new HttpUtil(context, this, HTTP_DEL_SCHEME);
        try {
            httpUtil.get(new RequestParams(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case HTTP_GET_MY_SCHEME_LIST:
                SchemeBean bean = mGson.fromJson(data, SchemeBean.class);
                // Page 0 also covers the first load and the reload after a delete, so those
                // replace the rows rather than append.
                if (isOnrefresh || pageIndex == 0) {
                    isOnrefresh = false;
                    rightList.clear();
                    mPtrClassicFrameLayout.refreshComplete();
                }
                if (isOnLoadmore) {
                    isOnLoadmore = false;
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                }
                if (bean != null && bean.getData().size() > 0) {
                    ll_scheme.setVisibility(View.VISIBLE);
                    ll_empty_scheme.setVisibility(View.GONE);
                    rightList.addAll(bean.getData());
                    rightAdapter.notifyDataSetChanged();
                    // A full page keeps load-more open and a short one ends it: pages of 10 and 3
                    // give 13 rows, 13 % 10 = 3, so no more data; 20 rows give 0, so load-more
                    // stays on and the next, empty page reaches the last branch.
                    if (rightList.size() % 10 != 0) {
                        mPtrClassicFrameLayout.setNoMoreData();
                    } else {
                        mPtrClassicFrameLayout.setLoadMoreEnable(true);
                    }
                } else if (rightList.isEmpty()) {
                    ll_scheme.setVisibility(View.GONE);
                    ll_empty_scheme.setVisibility(View.VISIBLE);
                } else {
                    mPtrClassicFrameLayout.setNoMoreData();
                }
                break;
            case HTTP_DEL_SCHEME://删除方案成功进行从新加载数据
                // With pageIndex back at 0 the next callBack clears the list, so the deleted row
                // disappears without a manual refresh.
                pageIndex=0;
                getSchemeList();
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Both flags and both indicators are reset, whichever request failed, so the next pull or
        // load-more can start; a failed load-more steps pageIndex back so the page is asked again.
        if (tag == HTTP_GET_MY_SCHEME_LIST && isOnLoadmore) {
            pageIndex--;
        }
        isOnrefresh = false;
        isOnLoadmore = false;
        mPtrClassicFrameLayout.refreshComplete();
        mPtrClassicFrameLayout.loadMoreComplete(true);
    }

    @Override
    public void rightClick(final SchemeBean.DataBean bean) {
        new AlertDialog.Builder(context).setMessage("您要删除方案吗?").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DelScheme(bean);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();

    }

    @Override
    public void itemClick(SchemeBean.DataBean bean) {
        Intent intent = new Intent(context, GroupContainerActivity.class);
        // The row's template id and the fixed ptk value are passed as extras.
        intent.putExtra("templateID", bean.getTemplateID());
        intent.putExtra("ptk", 12);
        startActivity(intent);
    }
}
