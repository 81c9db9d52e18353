/*
 * Shows a paged list of items fetched from the server, with pull-to-refresh and load-more on a
 * PtrClassicFrameLayout. Every fetch goes through getRefreshData, which asks for page pageIndex of
 * size pageSize, and each reply arrives in callBack under HTTP_GETCORE_LIST. On the first load or
 * a refresh, the first item returned is taken out of dataList and shown as a clickable header
 * above the rows; load-more replies are only appended. pageIndex, isLoadmore and topBean are
 * shared between the listeners and the callbacks, so each listener sets them before it calls
 * getRefreshData.
 */
package com.alroto.bat.modules.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.modules.main.adapter.ZhuanjiListAdapter;
import com.alroto.bat.modules.study.bean.ZhuanjiListBean;
import com.alroto.bat.modules.study.page.VideoPostDetailActivity;
import com.alroto.bat.views.HHEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class HealthZhuanjiListFragment extends BaseFragment implements NetWorkCallBack {
    private static final String TAG = "HealthConcernsListFragment";

    /**
     * Tag handed to HttpUtil and matched in callBack to tell which request answered.
     */
    private static final int HTTP_GETCORE_LIST = 1;
    private HttpUtil httpUtil;
    @Bind(R.id.listView)
    ListView listView;
    private Gson mGson;
    @Bind(R.id.listView_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.rl_no_result)
    HHEmptyView rl_no_result;
    private ZhuanjiListAdapter adapter;
    private List<ZhuanjiListBean.DataBean> dataList;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    private View headView;
    /**
     * Item taken out of dataList for the header; once set it stays set, and the end-of-paging
     * check counts it as one extra row.
     */
    private ZhuanjiListBean.DataBean topBean;

    /**
     * Zero-based page sent with each request: reset to 0 by a refresh and raised by one for each
     * load-more.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private String title = "";
    /**
     * Set only by load-more. It keeps the header untouched while later pages are appended, and is
     * cleared once the load-more indicator finishes or a refresh begins.
     */
    private boolean isLoadmore = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zhuanji_list;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // initExtra runs first because initView puts title into the title bar.
        initExtra();
        initView();
    }

    private void initExtra() {
        Bundle bundle = getArguments();
        // The fragment must be created with arguments, or getArguments returns null and this line
        // throws.
        title = bundle.getString("title");
    }

    private void initView() {
        tv_titleBar_title.setText(title);

        mGson = new Gson();
        dataList = new ArrayList<>();
        // The adapter is built over dataList itself, so changes to that list show after
        // notifyDataSetChanged.
        adapter = new ZhuanjiListAdapter(context, dataList);
        listView.setAdapter(adapter);
        // The first load starts with pageIndex 0 and isLoadmore false, so its reply builds the
        // header.
        getRefreshData();

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 0;
                isLoadmore = false;
                getRefreshData();
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                pageIndex++;
                isLoadmore = true;
                getRefreshData();
            }
        });

    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        getActivity().finish();
    }

    private void showHeadData() {

        // A new header view is inflated on every call. callBack removes the previous one first, so
        // at most one header is attached.
        headView = LayoutInflater.from(context).inflate(R.layout.layout_header_album, null);
        TextView topTitle = (TextView) headView.findViewById(R.id.tv_top_zhuanji_title);
        ImageView topImage = (ImageView) headView.findViewById(R.id.iv_top_zhuanji_concern);

        if (dataList.size() > 0) {
            // The first item is shown as the list header instead of a list row
            topBean = dataList.get(0);
            PhotoImageLoader photoImageLoader = new PhotoImageLoader(context, 0, R.mipmap.default_pic);
            photoImageLoader.displayImage(topBean.getPoster(), topImage);
            topTitle.setText(topBean.getTitle());
            // Removing the item makes the rows start from the second one; for example, a page of
            // 10 items shows 9 rows under the header.
            dataList.remove(topBean);
            listView.addHeaderView(headView);

            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // topBean is read at click time, so the click opens whichever item is the
                    // current header.
                    VideoPostDetailActivity.jumpThisPage(context, topBean.getVideoID(), topBean.getID());
                }
            });

        }

    }

    public void getRefreshData() {
        // For example, pageIndex 2 and pageSize 10 produce a query ending in
        // pageIndex=2&pageSize=10.
        final String url = BaseConstants.SERVER_URL + "api/TrainingTeacher/GetProductList?pageIndex=" + pageIndex + "&pageSize=" + pageSize;

        // A fresh HttpUtil is made for each request, carrying this fragment as the callback and
        // the tag its reply comes back with.
        httpUtil = new HttpUtil(context, this, HTTP_GETCORE_LIST);
        try {
            httpUtil.get(new RequestParams(url));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case HTTP_GETCORE_LIST:
                ZhuanjiListBean zhuanjiListBean = mGson.fromJson(data, ZhuanjiListBean.class);

                // A missing or empty page leaves dataList and the header as they are, but the
                // indicators below are still finished.
                if (zhuanjiListBean.getData() != null && zhuanjiListBean.getData().size() > 0) {
                    // Page 0 replaces the list; any later page is appended to it.
                    if (pageIndex == 0)
                        dataList.clear();
                    dataList.addAll(zhuanjiListBean.getData());

                    // Only the first load or a refresh rebuilds the header; a load-more reply
                    // keeps the current one.
                    if (!isLoadmore) {
                        if (headView != null)
                            listView.removeHeaderView(headView);
                        showHeadData();
                    }
                }

                adapter.notifyDataSetChanged();

                // refreshComplete is called on every reply, so the pull indicator ends whichever
                // gesture started the request.
                ptrClassicFrameLayout.refreshComplete();
                if (ptrClassicFrameLayout.isLoadingMore()) {
                    isLoadmore = false;
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }

                // initView never enables load-more, so it is switched on here after the first
                // reply arrives.
                if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                }

                // Paging stops once the server's RecordsCount is at most the rows held, counting
                // the header item. For example, RecordsCount 12 with 12 rows held ends load-more.
                if (zhuanjiListBean.getRecordsCount() <= dataList.size() + (topBean != null ? 1 : 0)) {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }

                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Failures are logged and the indicators finished; a failed load-more steps pageIndex back
        // so the page is asked again.
        LogUtil.e(TAG, e.getMessage());
        ptrClassicFrameLayout.refreshComplete();
        if (isLoadmore) {
            isLoadmore = false;
            pageIndex--;
            ptrClassicFrameLayout.loadMoreComplete(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
