/*
 * Shows one category of health news in a pull-to-refresh list and opens an item's detail page on
 * tap. The pull listener sets pageIndex and isLoadMore, then calls getNewsData. callBack reads
 * isLoadMore to decide whether to replace or append to mNewsList, and both callBack and callError
 * end both pull gestures. The adapter is built once over mNewsList, so every update changes that
 * list in place and then calls notifyDataSetChanged. The category comes from the hottype argument.
 */
package com.alroto.bat.modules.home.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.home.Adapter.HealthInfoAdapter;
import com.alroto.bat.modules.home.Bean.HotHealthBean;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.modules.main.LoginActivity;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshBase;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView;
import com.alroto.bat.modules.registration.view.pullToRefreshView.RefreshConfig;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class HealthNewsImportantFragment extends BaseFragment implements NetWorkCallBack {

    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    private ListView mListView;
    /**
     * Category id from the hottype argument, 0 if the argument is absent; it is sent as the
     * category query parameter.
     */
    private int mNewType;
    private HealthInfoAdapter mAdapter;
    private ArrayList<HotHealthBean.DataBean> mNewsList = new ArrayList<>();
    private HttpUtil httpUtil;
    private Gson mGson;
    /**
     * Every request is tagged SUCCESS; mHandler also uses SUCCESS and FAILURE as message codes.
     */
    private static final int SUCCESS = 1001;
    private static final int FAILURE = 1004;
    /**
     * Zero-based page of the latest request; pull-up raises it, and a failed or unreadable
     * load-more lowers it again.
     */
    private int pageIndex = 0;
    private int pageSize = 10;//每页多少条
    private boolean isLoadMore = false;//是否是上拉加载更多

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_healthnews;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mTitleText.setText("健康资讯");
        mGson = new Gson();
        mNewType = getArguments().getInt("hottype", 0);
        pullToRefreshListView.setOnRefreshListener(mOnRefreshListener);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        mListView = pullToRefreshListView.getRefreshableView();
        mListView.setCacheColorHint(0);
        mListView.setDividerHeight(1);
        mListView.setSelector(android.R.color.transparent);
        // The adapter holds mNewsList itself, which is why the list is only cleared and refilled,
        // never reassigned.
        mAdapter=new HealthInfoAdapter(mNewsList,context);
        mListView.setAdapter(mAdapter);
        // getNewsData runs only from mOnRefreshListener, so this programmatic pull-down is what
        // starts the first load.
        pullToRefreshListView.doPullRefreshing(true, 100);  //执行下拉刷新的状态
        RefreshConfig.setLastUpdateTime(pullToRefreshListView);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HotHealthBean.DataBean item = mAdapter.getItem(position);
                // Items in this one category need a login. With account id -1 or no saved token,
                // the login screen opens with logintype 101 instead of the detail page.
                if("康健专题".equals(item.getCategoryName())) {
                    if(BATApplication.getInstance().getAccountId()==-1|| TextUtils.isEmpty(SPUtils.getString("Token",""))){
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("logintype",101);
                        startActivity(intent);
                        return;
                    }
                }
                String url = BaseConstants.getHealthInfoUrl(String.valueOf(item.ID));
                Intent intent = new Intent();
                intent.setClass(context, HomeContainerActivity.class);
                intent.putExtra("fragment", 2);
                intent.putExtra("url", url);
                intent.putExtra("newid", item.ID + "");
                intent.putExtra("name", "健康资讯");
                intent.putExtra("share_title", item.Title);
                intent.putExtra("category", item.getCategoryName());
                startActivity(intent);
            }
        });
    }

    private void getNewsData(int newType) {
        // For example, category 3 and page 1 give
        // api/News/Search?category=3&keyword=&pageIndex=1&pageSize=10, with an empty keyword.
        String url = "api/News/Search?category=" + newType + "&keyword=" + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        httpUtil = new HttpUtil(context, this, SUCCESS);
        try {
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ll_titleBar_left)
    void finishPage() {
        getActivity().finish();
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case SUCCESS:
                // Both gestures end first, whatever the body holds, and an empty body leaves the
                // list unchanged. A parse failure, or a null Data list passed to addAll, is caught
                // below: it rolls back a load-more page and shows the network error toast.
                try {
                    pullToRefreshListView.onPullDownRefreshComplete();
                    pullToRefreshListView.onPullUpRefreshComplete();
                    if (!TextUtils.isEmpty(data)) {
                        HotHealthBean newsBean = mGson.fromJson(data, HotHealthBean.class);
                        if (isLoadMore) {
                            mNewsList.addAll(newsBean.Data);
                        } else {
                            mNewsList.clear();
                            mNewsList.addAll(newsBean.Data);
                        }
                            mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    if (isLoadMore) {
                        pageIndex--;
                    }
                    mAdapter.notifyDataSetChanged();
                    ToastUtil.show(context, R.string.net_error);
                }
                break;
        }
    }

    @Override
    public void callError(Throwable throwable, int tag) {
        ToastUtil.show(context, R.string.net_error);
        if (isLoadMore) {
            pageIndex--;
        }
        pullToRefreshListView.onPullDownRefreshComplete();
        pullToRefreshListView.onPullUpRefreshComplete();

    }

    @Override
    public void onPause() {
        // Repeats the pull-down start used in afterBindView on every pause.
        pullToRefreshListView.doPullRefreshing(true, 100);
        RefreshConfig.setLastUpdateTime(pullToRefreshListView);
        super.onPause();
    }

    /**
     * Pull-down clears isLoadMore and resets to page 0; pull-up sets isLoadMore and moves to the
     * next page. callBack reads both values when the answer arrives.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onPullDownToRefresh(
                PullToRefreshBase<ListView> refreshView) {
            isLoadMore = false;
            pageIndex = 0;
            getNewsData(mNewType);

        }

        @Override
        public void onPullUpToRefresh(
                PullToRefreshBase<ListView> refreshView) {
            isLoadMore = true;
            pageIndex++;
            getNewsData(mNewType);

        }
    };

    /**
     * Handles SUCCESS messages carrying a JSON string in msg.obj the same way callBack does, and
     * shows a toast for FAILURE. Any exception is swallowed.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                pullToRefreshListView.onPullDownRefreshComplete();
                pullToRefreshListView.onPullUpRefreshComplete();
                switch (msg.what) {
                    case SUCCESS:
                        String result = (String) msg.obj;
                        if (!TextUtils.isEmpty(result)) {
                            LogUtil.i("热门",result);
                            HotHealthBean newsBean = mGson.fromJson(result, HotHealthBean.class);
                            if (isLoadMore) {
                                mNewsList.addAll(newsBean.Data);
                            } else {
                                mNewsList.clear();
                                mNewsList.addAll(newsBean.Data);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                    case FAILURE:
                        ToastUtil.show(getContext(), "网络异常", Toast.LENGTH_SHORT);
                        break;
                }
            } catch (Exception e) {
            }
        }

    };
}
