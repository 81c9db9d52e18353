/*
 * Lists search results for a keyword taken from the fragment arguments, in a pull-to-refresh list
 * that loads ten items per page. A refresh resets to page 1 and a load-more advances the page;
 * both go through getListData. Its callbacks clear or append to the shared adapter and tell the
 * frame whether more pages remain. Tapping a row opens a video or image-text course according to
 * its course type and bumps the read count shown for it locally. The back arrow and the search
 * text both pop the back stack.
 */
package com.alroto.bat.modules.trainoffice;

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
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.trainoffice.bean.TrainBean;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class TrainSearchDataFragment extends BaseFragment {

    @Bind(R.id.empty_view)
    HHEmptyView emptyView;
    @Bind(R.id.ptr_classic_frame_layout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.list_data)
    ListView mListView;
    @Bind(R.id.search_text)
    TextView searchText;

    /**
     * One-based page number of the most recent request; the callbacks compare against it to drop
     * stale replies and step it back on failure.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    private QuickAdapter<TrainBean.Data> mAdapter;

    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_train_search_data;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // The arguments must carry "keyword"; the value fills the search text and is sent with
        // every page request.
        keyword = getArguments().getString("keyword");
        initView();
        initData();
    }

    @OnClick({R.id.left_img, R.id.search_text})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.left_img:
                backStack();
                break;
            // The search text behaves like the back arrow: it returns to the previous fragment
            // instead of searching in place.
            case R.id.search_text:
                backStack();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void initView() {
        searchText.setText(keyword);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh turns load-more back on before restarting at page 1, since the
                // last-page reply may have reported no more data.
                ptrClassicFrameLayout.setLoadMoreEnable(true);
                pageIndex = 1;
                getListData();
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is advanced before the request; if the request fails, callError steps
                // it back so the next load-more retries the same page.
                pageIndex += 1;
                getListData();
            }
        });

        // Starts the first load through onRefreshBegin, so page 1 is fetched without a user pull.
        ptrClassicFrameLayout.autoRefresh();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view,position,this);
                TrainBean.Data bean = mAdapter.getItem(position);
                // Type 14 opens the video detail and type 13 the image-text page; any other type
                // opens nothing but still gets the read-count bump below.
                if (bean.getCourseType() == 14) {
                    VideoCourseDetailActivity.jumpThisPage(context, bean.getId(), false);
                } else if (bean.getCourseType() == 13) {
                    ImageTextCourseFragment.jumpThisPage(context, bean.getId(), bean.getCourseTitle());
                }
                // The read count is raised only in the local item and redrawn by
                // notifyDataSetChanged; nothing in this code sends it to the server.
                mAdapter.getItem(position).setReadingNum(bean.getReadingNum() + 1);
                mAdapter.notifyDataSetChanged();
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    private void initData() {
        mAdapter = new QuickAdapter<TrainBean.Data>(getActivity(), R.layout.item_train) {
            @Override
            protected void convert(BaseAdapterHelper helper, TrainBean.Data item) {
                helper.setImageUrl(R.id.img, item.getPoster());
                helper.setText(R.id.title, item.getCourseTitle());
                helper.setText(R.id.desc, item.getCourseDesc());
                helper.setText(R.id.gradient_text, item.getCourseCategoryAlias());
                helper.setText(R.id.read_nums, item.getReadingNum() + "");
                // The play icon marks video courses (type 14) and is hidden on every other row,
                // because recycled row views may carry the previous row's visibility.
                if (item.getCourseType() == 14) {
                    helper.setVisible(R.id.video_play, true);
                } else {
                    helper.setVisible(R.id.video_play, false);
                }
                helper.setVisible(R.id.gradient_layout, true);
            }
        };
        mListView.setAdapter(mAdapter);
    }


    private void getListData() {
        // Captures the page this request is for. If a refresh or load-more changes pageIndex
        // before the reply lands, the reply is stale and dropped. For example, load-more sets page
        // 3, the user pulls to refresh (page 1), and the page-3 reply then sees 3 != 1 and
        // returns.
        final int requestIndex = pageIndex;
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String o, int method) {
                if (requestIndex != pageIndex) {
                    return;
                }
                Gson gson = new Gson();
                TrainBean bean = gson.fromJson(o, TrainBean.class);

                // Page 1 replaces the list contents, and later pages append to it.
                if (pageIndex == 1) {
                    mAdapter.clear();
                }
                if (bean.getData() != null) {
                    mAdapter.addAll(bean.getData());
                }
                ptrClassicFrameLayout.refreshComplete();
                // More pages remain while the loaded count differs from the server's record total:
                // 20 of 25 gives true, 25 of 25 gives false.
                ptrClassicFrameLayout.loadMoreComplete(mAdapter.getCount() != bean.getRecordsCount());
                // The empty-state message appears only when no items are loaded at all, not when a
                // later page comes back empty.
                if (mAdapter.getCount() == 0) {
                    emptyView.nullData(context.getResources().getString(R.string.temporarily_no_data));
                }
            }

            @Override
            public void callError(Throwable ex, int method) {
                if (requestIndex != pageIndex) {
                    return;
                }
                ToastUtil.show(context, ex.getMessage());
                // A failed page 1 only ends the refresh. A failed later page rolls pageIndex back,
                // so failing page 3 returns it to 2 and the next load-more requests page 3 again.
                if (pageIndex == 1) {
                    ptrClassicFrameLayout.refreshComplete();
                } else {
                    pageIndex--;
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
            }
        });

        // Sends the search as query parameters: the current page index, a page size of 10 and the
        // keyword.
        RequestParams params = new RequestParams(BaseConstants.YHS_SERVER_URL + "api/Course/BatSearch");
        params.addQueryStringParameter("pageIndex", pageIndex + "");
        params.addQueryStringParameter("pageSize", pageSize + "");
        params.addQueryStringParameter("keyword", keyword);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
