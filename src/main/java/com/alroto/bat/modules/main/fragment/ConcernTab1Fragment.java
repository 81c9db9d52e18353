/*
 * Shows a paged list of selected products under a header of four category tiles, loading ten items
 * per page and appending each page to a list shared with the adapter. Requests go out from
 * getjingxuanData through HttpUtil and come back into callBack or callError, routed by the tag
 * HTTP_GET_JINGXUAN. pageIndex is advanced by load-more and stepped back when a load fails. A
 * touch listener shows a go-top button after a long upward swipe far enough down the list, and
 * toTop hides it again.
 */
package com.alroto.bat.modules.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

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
import com.alroto.bat.modules.main.adapter.ConcernsJinxuanAdapter;
import com.alroto.bat.modules.main.bean.ConcernAlbumBean;
import com.alroto.bat.modules.main.bean.ConcernJinxuanBean;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.modules.study.page.VideoPostDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class ConcernTab1Fragment extends BaseFragment implements NetWorkCallBack {
    @Bind(R.id.listView_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.iv_gotop)
    ImageView iv_gotop;

    @Bind(R.id.root)
    RelativeLayout root;

    /**
     * The adapter reads dataList directly, so appending to that list and calling
     * notifyDataSetChanged is how new rows appear.
     */
    private ConcernsJinxuanAdapter jinxuanAdapter;
    /**
     * Zero-based page number sent with each request; load-more increments it before asking.
     */
    private int pageIndex = 0;
    private int jinxuanCount = 0;

    private PhotoImageLoader photoImageLoader;
    private HttpUtil httpUtil;
    private Gson mGson;
    private static final String TAG = "ConcernTab1Fragment";
    private static final int HTTP_GET_JINGXUAN = 0x02;
    /**
     * Raw screen y of the last touch down and up, compared on release to detect an upward swipe.
     */
    private float downY;
    private float upY;

    private List<ConcernJinxuanBean.DataEntity> dataList;
    private ConcernAlbumBean albumBean;

    private View headerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_concern_tab1;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        photoImageLoader = new PhotoImageLoader(context, 0, R.mipmap.default_pic);
        mGson = new Gson();
        dataList = new ArrayList<>();
        jinxuanAdapter = new ConcernsJinxuanAdapter(context, dataList);
        // The header is added after the adapter is set, so list position 0 is the header and data
        // row i sits at position i + 1.
        listView.setAdapter(jinxuanAdapter);
        initRefreshListView();
        initHeaderView();
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.view_concerns_tab1_head, null);
        LinearLayout ll_meirong = (LinearLayout) headerView.findViewById(R.id.ll_meirong);
        LinearLayout ll_yangsheng = (LinearLayout) headerView.findViewById(R.id.ll_yangsheng);
        LinearLayout ll_jianfei = (LinearLayout) headerView.findViewById(R.id.ll_jianfei);
        LinearLayout ll_suxing = (LinearLayout) headerView.findViewById(R.id.ll_suxing);
        // All four tiles share one listener, which tells them apart by view id.
        ll_meirong.setOnClickListener(listener);
        ll_yangsheng.setOnClickListener(listener);
        ll_jianfei.setOnClickListener(listener);
        ll_suxing.setOnClickListener(listener);
        listView.addHeaderView(headerView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the first start loads; later starts (back from a detail page) would append the
        // same page again.
        if (dataList.isEmpty()) {
            getjingxuanData();
        }
    }

    /**
     * 初始化刷新的ListView
     */
    private void initRefreshListView() {
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getjingxuanData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false means a pull never starts a refresh, so onRefreshBegin is not
                // reached from a pull and loads come only from onStart and load-more.
                return false;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Advanced before the request so getjingxuanData asks for the next page.
                pageIndex++;
                getjingxuanData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header and positions past dataList.size() are not data rows;
                // with 10 items, positions 1 to 10 map to dataList indices 0 to 9.
                if (position > dataList.size() || position == 0) {
                    return;
                }
                VideoPostDetailActivity.jumpThisPage(context, dataList.get(position - 1).getID(), dataList.get(position - 1).getThemplateID());
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP: {
                        upY = event.getRawY();
                        float y = upY - downY;
                        LogUtil.d(TAG,"Y:"+y);
                        // Only an upward finger movement of more than 50 pixels can show the
                        // button; any other release hides it.
                        if (y < -50) {
                            View c = listView.getChildAt(0);
                            // Approximates the scroll distance by treating every row as tall as
                            // the first visible child: with first visible position 3, child height
                            // 80 and child top -20, scrollY is 20 + 240 = 260.
                            int scrollY = -c.getTop()
                                    + listView.getFirstVisiblePosition() * c.getHeight();
                            LogUtil.d(TAG,"d:"+scrollY);
                            LogUtil.d(TAG,"rooth:"+root.getHeight()/5);
                            // The button shows once scrollY reaches a fifth of the root height;
                            // for a root 1000 pixels tall the threshold is 200, so 260 shows it.
                            iv_gotop.setVisibility(scrollY>=root.getHeight()/5?View.VISIBLE:View.GONE);
                        }else {
                            iv_gotop.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
                // Returning false leaves the event to the ListView, so scrolling and item clicks
                // still work.
                return false;
            }
        });
    }

    @OnClick(R.id.iv_gotop)
    void toTop() {
        // Selecting position 0 jumps back to the header at the top; the button stays hidden until
        // the next qualifying swipe.
        listView.setSelection(0);
        iv_gotop.setVisibility(View.GONE);
    }


    /**
     * Opens GroupContainerActivity with the same ptk value 24 for every tile; only the title and
     * the category string, from 1 to 4, differ per tile.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.ll_meirong:
                    intent = new Intent();
                    intent.setClass(context, GroupContainerActivity.class);
                    intent.putExtra("ptk", 24);
                    intent.putExtra("title", "美容");
                    intent.putExtra("category", "1");
                    startActivity(intent);
                    break;
                case R.id.ll_yangsheng:
                    intent = new Intent();
                    intent.setClass(context, GroupContainerActivity.class);
                    intent.putExtra("ptk", 24);
                    intent.putExtra("title", "养生");
                    intent.putExtra("category", "2");
                    startActivity(intent);
                    break;
                case R.id.ll_jianfei:
                    intent = new Intent();
                    intent.setClass(context, GroupContainerActivity.class);
                    intent.putExtra("ptk", 24);
                    intent.putExtra("title", "减肥");
                    intent.putExtra("category", "3");
                    startActivity(intent);
                    break;
                case R.id.ll_suxing:
                    intent = new Intent();
                    intent.setClass(context, GroupContainerActivity.class);
                    intent.putExtra("ptk", 24);
                    intent.putExtra("title", "塑形");
                    intent.putExtra("category", "4");
                    startActivity(intent);
                    break;
            }
        }
    };

    private void getjingxuanData() {
        // A new HttpUtil is made per request with this fragment as callback, so the reply arrives
        // through callBack or callError tagged HTTP_GET_JINGXUAN.
        httpUtil = new HttpUtil(context, this, HTTP_GET_JINGXUAN);
        // Page size is fixed at 10 and pageIndex is read at call time.
        String url = BaseConstants.SERVER_URL + "api/trainingteacher/GetSelectProductWithAlbum"
                + "?pageIndex=" + pageIndex + "&pageSize=10";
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
            case HTTP_GET_JINGXUAN:
                ConcernJinxuanBean jinxuanBean = mGson.fromJson(data, ConcernJinxuanBean.class);
                // Each page is appended to the rows already held, never replacing them.
                dataList.addAll(jinxuanBean.getData());
                jinxuanAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                // Load-more is switched on after a successful page if it was still off.
                if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                }
                // More pages remain while the server's record count exceeds the rows held: with 25
                // records, 20 rows gives true and 25 rows gives false, which ends load-more.
                if (jinxuanBean.getRecordsCount() > dataList.size()) {
                    ptrClassicFrameLayout.loadMoreComplete(true);
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
                break;
        }
    }


    @Override
    public void callError(Throwable e, int tag) {
        // Failures are logged; a failed load-more steps pageIndex back so the page is asked again.
        LogUtil.e(TAG, e.getMessage());
        if (tag == HTTP_GET_JINGXUAN) {
            if (ptrClassicFrameLayout.isLoadMoreEnable() && pageIndex > 0) {
                pageIndex--;
            }
            // Both indicators are stopped so the list leaves its loading state; passing true keeps
            // load-more available for a retry.
            ptrClassicFrameLayout.refreshComplete();
            if (ptrClassicFrameLayout.isLoadMoreEnable()) {
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
        }
    }
}
