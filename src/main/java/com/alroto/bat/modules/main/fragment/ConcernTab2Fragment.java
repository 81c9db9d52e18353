/*
 * Lists the user's health schemes ten per page, with pull-to-refresh, load-more, a tap that opens
 * a scheme's details and a long press that deletes it after confirmation. Every list load goes
 * through getSchemeList and arrives in callBack tagged HTTP_GET_MY_SCHEME_LIST. The isOnrefresh
 * and isOnLoadmore flags tell callBack and callError which indicator to stop. onResume and a
 * finished delete both restart from page 0, which callBack treats as a reload that clears the
 * list. A footer view, re-added after each page, opens the add-scheme screen, as the add button
 * does.
 */
package com.alroto.bat.modules.main.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.modules.main.adapter.MySchemelistAdapter;
import com.alroto.bat.modules.main.bean.SchemeBean;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.modules.study.page.ProgrammeDeltailsFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 健康方案列表
 */
public class ConcernTab2Fragment extends BaseFragment implements NetWorkCallBack {
    private static final int HTTP_GET_MY_SCHEME_LIST = 1;//我的方案列表
    private static final int HTTP_DEL_SCHEME = 2;//删除方案
    @Bind(R.id.ptrclassicframelayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @Bind(R.id.lv_myscheme)
    ListView listView;
    @Bind(R.id.ll_empty_scheme)
    LinearLayout ll_empty_scheme;
    @Bind(R.id.ll_scheme)
    LinearLayout ll_scheme;
    private HttpUtil httpUtil;
    private Gson mGson;
    /**
     * Zero-based page number; refresh, onResume and delete reset it to 0 and load-more increments
     * it.
     */
    private int pageIndex = 0;
    private List<SchemeBean.DataBean> dataList;
    private MySchemelistAdapter adapter;
    /**
     * Inflated once in initData and attached only by callBack, which removes it before re-adding
     * so it stays a single row below the last item.
     */
    private View footerView;

    /**
     * Set by the refresh and load-more listeners and cleared when the matching reply or error
     * arrives.
     */
    private boolean isOnrefresh = false;
    private boolean isOnLoadmore = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_myscheme;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initView();
        initData();

    }

    private void initView() {
        mGson = new Gson();
        dataList = new ArrayList<>();
        adapter = new MySchemelistAdapter(context, dataList);
        listView.setAdapter(adapter);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isOnrefresh = true;
                // Refresh restarts from the first page; callBack clears the list because
                // isOnrefresh is set.
                pageIndex = 0;
                getSchemeList();
            }
        });
        mPtrClassicFrameLayout.setLoadMoreEnable(true);
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                isOnLoadmore = true;
                pageIndex++;
                getSchemeList();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header is added, so the position indexes dataList directly.
                SchemeBean.DataBean dataBean = dataList.get(position);
                ProgrammeDeltailsFragment.jumpThisPage(context, dataBean.getTemplateID(), dataBean.getTemplateImage(), dataBean.getRemark(), dataBean.isIsFlag());
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(context)
                        .setMessage("您要删除方案吗?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The row at the captured position is deleted only when the user
                                // confirms; cancelling does nothing.
                                DelScheme(dataList.get(position));
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                // Returning true consumes the long press so no item click follows it.
                return true;
            }
        });
    }

    private void initData() {
        footerView = LayoutInflater.from(context).inflate(R.layout.item_myscheme_footerview, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, GroupContainerActivity.class);
                // The footer opens the same screen as the add button: GroupContainerActivity with
                // ptk 26.
                intent.putExtra("ptk", 26);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen resumes, starting again from page 0.
        pageIndex = 0;
        getSchemeList();
    }

    @OnClick(R.id.btn_add_scheme)
    void clickAddSch() {
        Intent intent = new Intent();
        intent.setClass(context, GroupContainerActivity.class);
        intent.putExtra("ptk", 26);
        startActivity(intent);
    }

    public void getSchemeList() {
        // Page size is fixed at 10, matching the % 10 check in callBack that decides whether more
        // pages exist.
        String url = BaseConstants.SERVER_URL + "api/trainingteacher/GetMyProgrammes" + "?pageSize=10&pageIndex=" + pageIndex;
        // A fresh HttpUtil per request carries the tag that routes the reply in callBack.
        httpUtil = new HttpUtil(context, this, HTTP_GET_MY_SCHEME_LIST);

        try {
            RequestParams params = new RequestParams(url);
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void DelScheme(SchemeBean.DataBean dataBean) {
        // The scheme is identified by its template ID; the reply only triggers a reload in
        // callBack.
        String url = BaseConstants.SERVER_URL + "api/trainingteacher/DelProgramme" + "?templateID=" + dataBean.getTemplateID();
        httpUtil = new HttpUtil(context, this, HTTP_DEL_SCHEME);

        try {
            RequestParams params = new RequestParams(url);
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case HTTP_GET_MY_SCHEME_LIST:
                SchemeBean schemeBean = mGson.fromJson(data, SchemeBean.class);
                // pageIndex == 0 covers onResume and post-delete reloads, which do not set
                // isOnrefresh, so they also replace the list instead of appending to it.
                if (isOnrefresh || pageIndex == 0) {
                    isOnrefresh = false;
                    dataList.clear();
                    // The footer is taken off before the data changes so it can be re-added below
                    // the new last row.
                    listView.removeFooterView(footerView);
                    mPtrClassicFrameLayout.refreshComplete();
                }
                if (isOnLoadmore) {
                    isOnLoadmore = false;
                    listView.removeFooterView(footerView);
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                }
                // A null or empty response shows the empty layout and hides the list when nothing
                // is loaded yet; otherwise it marks the end of the data.
                if (schemeBean == null || schemeBean.getData().size() <= 0) {
                    if (dataList.isEmpty()) {
                        ll_scheme.setVisibility(View.GONE);
                        ll_empty_scheme.setVisibility(View.VISIBLE);
                    } else {
                        listView.addFooterView(footerView);
                        mPtrClassicFrameLayout.setNoMoreData();
                    }
                } else {
                    ll_scheme.setVisibility(View.VISIBLE);
                    ll_empty_scheme.setVisibility(View.GONE);
                    dataList.addAll(schemeBean.getData());
                    listView.addFooterView(footerView);
                    adapter.notifyDataSetChanged();
                    // A count that is not a multiple of ten means the last page was short: 23 rows
                    // ends load-more. 20 rows keeps it on, and the next, empty page then ends it
                    // in the branch above.
                    if (dataList.size() % 10 != 0) {
                        mPtrClassicFrameLayout.setNoMoreData();
                    } else {
                        mPtrClassicFrameLayout.setLoadMoreEnable(true);
                    }

                }

                break;

            case HTTP_DEL_SCHEME:
                // After a delete the whole list reloads from page 0, so the removed row
                // disappears.
                pageIndex = 0;
                getSchemeList();
                break;

        }

    }

    @Override
    public void callError(Throwable e, int tag) {
        LogUtil.e("TAG", e.getMessage());
        if (tag == HTTP_GET_MY_SCHEME_LIST) {
            // Only the indicator whose flag is set is stopped; errors for the delete request are
            // only logged.
            if (isOnrefresh) {
                isOnrefresh = false;
                mPtrClassicFrameLayout.refreshComplete();
            }
            if (isOnLoadmore) {
                isOnLoadmore = false;
                // The failed page is asked for again on the next load-more.
                pageIndex--;
                mPtrClassicFrameLayout.loadMoreComplete(true);
            }
        }
    }
}
