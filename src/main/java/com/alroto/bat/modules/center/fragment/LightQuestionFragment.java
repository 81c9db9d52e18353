/*
 * Shows a paged list of consult records in a pull-to-refresh ListView. A pull-down resets
 * pageIndex to 0 and sets isRefresh, so the reply replaces the rows. A pull-up increments
 * pageIndex and clears isRefresh, so the reply is appended. Both go through getRecords, which
 * issues a GET with pageSize 10. The reply returns through callBack or callError, which end both
 * refresh indicators and step pageIndex back after a failed pull-up. recordsBean is the list
 * NotesAdapter shows, and callBack follows each change to it with notifyDataSetChanged.
 */
package com.alroto.bat.modules.center.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.adapter.NotesAdapter;
import com.alroto.bat.modules.center.bean.RecordsBean;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshBase;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView;
import com.alroto.bat.modules.registration.view.pullToRefreshView.RefreshConfig;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 轻咨询记录
 */
public class LightQuestionFragment extends BaseFragment implements NetWorkCallBack{
    private static final String TAG = "LightQuestionFragment";
    private static final int SUCCESS = 1001;
    private static final int GETLIST_SUCCESS = 5001;
    private static final int FAILURE = 1004;

    private HttpUtil httpUtil;
    private String mUserId;
    private Gson mGson;
    /**
     * Zero-based page sent with each request. Pull-up raises it, pull-down resets it.
     */
    private int pageIndex = 0;
    /**
     * True for a pull-down, which clears the list before adding; a pull-up appends.
     */
    private boolean isRefresh = true;
    private NotesAdapter mAdapter;
    /**
     * Shared with NotesAdapter and changed in place rather than replaced, so the adapter keeps
     * seeing the current rows.
     */
    private List<RecordsBean.DataEntity> recordsBean = new ArrayList<>();

    @Bind(R.id.rl_consultnotes_default)
    RelativeLayout mRL_Default;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.lightquestion_child_swipeRefreshLayout)
    PullToRefreshListView pullToRefreshListView;
    /**
     * The ListView inside pullToRefreshListView, taken from it in afterBindView.
     */
    ListView mListView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_lightquestion;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mTitleText.setText("轻咨询记录");
        mLeftImage.setVisibility(View.VISIBLE);
        //获取当前帐号的UserID
        mUserId = "" + BATApplication.getInstance().getAccountId();
        mGson = new Gson();
        pullToRefreshListView.setOnRefreshListener(mOnRefreshListener);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        mListView = pullToRefreshListView.getRefreshableView();
        mListView.setDivider(null);
        mAdapter = new NotesAdapter(recordsBean,getContext());
        mListView.setAdapter(mAdapter);
        pullToRefreshListView.doPullRefreshing(true, 100);
        RefreshConfig.setLastUpdateTime(pullToRefreshListView);
        mListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RecordsBean.DataEntity entity = recordsBean.get(position);
            }
        });
    }

    /**
     * 上下拉刷新事件接口
     */
    private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener
            = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            pageIndex = 0;
            isRefresh = true;
            String url = BaseConstants.SERVER_URL + "api/OnlineConsult/GetInfoConsultRecordList?pageSize=10&pageIndex="+ pageIndex;
            getRecords(url);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // The page number is raised before the request. A request error or unparseable reply
            // lowers it again, so the next pull-up asks for the same page. An empty page keeps the
            // raised value.
            ++pageIndex;
            isRefresh = false;
            String url = BaseConstants.SERVER_URL + "api/OnlineConsult/GetInfoConsultRecordList?pageSize=10&pageIndex="+ pageIndex;
            getRecords(url);
        }
    };

    @OnClick(R.id.ll_titleBar_left)
    void back(){
        getActivity().finish();
    }

    /**
     * Only a non-empty url leads to a request, and the address sent is rebuilt from the current
     * pageIndex. With pageIndex 3 it is SERVER_URL +
     * api/OnlineConsult/GetInfoConsultRecordList?pageSize=10&pageIndex=3, the same string the
     * handlers build.
     */
    private void getRecords(String url) {
        if (!TextUtils.isEmpty(url)) {
            String path = "api/OnlineConsult/GetInfoConsultRecordList?pageSize=10&pageIndex="+ pageIndex;
            // A new HttpUtil is made per call and tagged SUCCESS; an exception while sending is
            // only printed, and pageIndex is not rolled back here.
            httpUtil = new HttpUtil(this.context, this, SUCCESS);
            try {
                httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + path));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        recordsBean = null;
        super.onDestroy();
    }

    @Override
    public void callBack(String data, int tag) {
        // Both indicators are ended on every reply, whichever direction started the load.
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        switch (tag) {
            case SUCCESS:
                try {
                    RecordsBean obj = mGson.fromJson(data,RecordsBean.class);
                    // No data shows the default layout; a pull-down also clears existing rows.
                    // Data hides that layout again.
                    if(obj.getData() == null || obj.getData().size() == 0){
                        if(isRefresh){
                            recordsBean.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        mRL_Default.setVisibility(View.VISIBLE);
                    }else{
                        mRL_Default.setVisibility(View.GONE);
                        // A pull-down replaces the rows and a pull-up appends them, so 10 rows
                        // plus a page of 4 show 14.
                        if(isRefresh){
                            recordsBean.clear();
                        }
                        recordsBean.addAll(obj.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed, including a null parse result, undoes a
                    // pull-up's page step. pageIndex 2 goes back to 1, so the next pull-up asks
                    // for page 2 again.
                    if(!isRefresh){
                        pageIndex--;
                    }
                    break;
                }
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Same rollback as an unparseable reply; then both indicators end and a network-error
        // toast shows, whatever the tag.
        if(!isRefresh){
            pageIndex--;
        }
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        ToastUtil.show(context,R.string.net_error);
    }
}
