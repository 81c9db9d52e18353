/*
 * Shows the user's collected doctors in a pull-to-refresh list with the same paging as the course
 * list: ten per page, a pull-down reloads page 0 and a pull-up fetches the next page.
 * afterBindView sends no request of its own; loading starts from doPullRefreshing on the list, a
 * later pull, or a RefreshDocListEvent, each setting isRefresh and pageIndex before getResult.
 * callBack reads isRefresh to replace or append to docList, which the adapter draws, and shows a
 * text message in mTv_Default when the list is empty. A tapped row opens one of two detail
 * screens, chosen by its collect type.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.adapter.DoctorAdapter;
import com.alroto.bat.modules.center.bean.DoctorCollectBean;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.consult.events.Http_GetDocList_Event;
import com.alroto.bat.modules.registration.event.RefreshDocListEvent;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshBase;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView;
import com.alroto.bat.modules.registration.view.pullToRefreshView.RefreshConfig;
import com.alroto.bat.modules.search.SearchDetailsActivity;
import com.alroto.bat.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class CollectionDoctorFragment extends BaseFragment implements  NetWorkCallBack {
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout iv_titleBar_left;
    @Bind(R.id.lv_collect)
    PullToRefreshListView pullToRefreshListView;
    @Bind(R.id.tv_default_dataresult)
    TextView mTv_Default;
    /**
     * Draws docList, so it must be notified after every change to that list.
     */
    private DoctorAdapter doctorAdapter;
    private static final int SUCCESS = 1001;
    private static final int FAILURE = 2001;
    private int pageIndex = 0;
    private int pageSize = 10;
    private boolean isRefresh = true;
    private HttpUtil httpUtil;
    /**
     * Shared with doctorAdapter by reference, so it is only changed in place.
     */
    private List<DoctorCollectBean.DataEntity> docList = new ArrayList<>();
    ListView mListView;
    private Gson mGson;
    /**
     * Created in afterBindView and closed at the start of both network callbacks.
     */
    private Dialog mLoadingDialog;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_collectionall;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        if (BATApplication.getInstance().getAccountId() == -1
                || TextUtils.isEmpty(SPUtils.getString("Token", ""))){
            EventBus.getDefault().post(new LoginEvent());
        }
        // The dialog is made before the first refresh is started, since both callbacks close it.
        mLoadingDialog = DialogUtils.createLoadingDialog(context);
        mGson = new Gson();
        EventBus.getDefault().register(this);
        initTitleBar("收藏的医生");
        pullToRefreshListView.setOnRefreshListener(onRefreshListener);
        mListView = pullToRefreshListView.getRefreshableView();
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        // This is the only step in afterBindView that leads to loading; no getResult call is made
        // here directly.
        pullToRefreshListView.doPullRefreshing(true, 100);
        RefreshConfig.setLastUpdateTime(pullToRefreshListView);
        doctorAdapter = new DoctorAdapter(getContext(), docList);
        mListView.setAdapter(doctorAdapter);
        initListener();
    }

    private void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    DoctorCollectBean.DataEntity doc = docList.get(position);
                    // Turns the collected doctor into a doctor-list entry by writing it to JSON
                    // and reading it back, so fields whose JSON names match carry over; only its
                    // ID is used below.
                    Http_GetDocList_Event.Doc docInfo = mGson.fromJson(mGson.toJson(doc), Http_GetDocList_Event.Doc.class);
                    Intent intent;
                    // Collect type 0 opens the doctor page inside ContainerActivity; any other
                    // value opens SearchDetailsActivity with fragment 4. The ID is passed as a
                    // String in both cases.
                    if (doc.getCollectType() == 0) {
                        intent=new Intent(getContext(), ContainerActivity.class);
                        intent.putExtra("DATA_FRAGMENT", "医生详情");
                        intent.putExtra("id",""+docInfo.getID());

                    }else{
                        intent=new Intent(getContext(),SearchDetailsActivity.class);
                        intent.putExtra("id",""+docInfo.getID());
                        intent.putExtra("fragment",4);
                    }
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
    }


    @OnClick(R.id.ll_titleBar_left)
    void back() {
        getActivity().finish();

    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar(String strTitle) {

        iv_titleBar_right.setImageResource(R.mipmap.btn_white_ok);
        iv_titleBar_right.setVisibility(View.INVISIBLE);
        tv_titleBar_title.setText(strTitle);
        iv_titleBar_left.setVisibility(View.VISIBLE);
        tv_titleBar_title.setVisibility(View.VISIBLE);
    }

    /**
     * 网络请求获取数据
     */
    private void getResult() {

        // For pageIndex 1 the query ends in pageIndex=1&pageSize=10; each call makes a new
        // HttpUtil that reports back with code SUCCESS.
        String url = BaseConstants.SERVER_URL + "/api/CollectLink/GetCollectWithDoctor?pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        httpUtil = new HttpUtil(context, this, SUCCESS);
        RequestParams params = new RequestParams(url);
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //上下拉刷新监听
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // A pull-down reloads from page 0 and marks the reply to replace the list.
            isRefresh = true;
            pageIndex = 0;
            getResult();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            isRefresh = false;
            // The page number goes up before the request; callError moves it back if the request
            // fails.
            pageIndex++;
            getResult();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshDocListEvent event) {
        // Same as a pull-down refresh, sent from other screens through EventBus on the main
        // thread.
        isRefresh = true;
        pageIndex = 0;
        getResult();

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void callBack(String result, int whichServer) {
        // Run before the switch, so they happen for every request code.
        DialogUtils.closeDialog(mLoadingDialog);
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        switch (whichServer) {
            case SUCCESS:
                try {
                    DialogUtils.closeDialog(mLoadingDialog);
                    pullToRefreshListView.onPullUpRefreshComplete();
                    pullToRefreshListView.onPullDownRefreshComplete();
                    // Clearing comes before parsing, so on a refresh a reply that fails to parse
                    // leaves the list empty.
                    if (isRefresh && docList.size() > 0) {
                        docList.clear();
                    }
                    DoctorCollectBean docdata = mGson.fromJson(result, DoctorCollectBean.class);
                    // Both the parsed object and its data are null-checked, so a reply without
                    // data adds nothing.
                    if (docdata != null && docdata.getData() != null) {
                        docList.addAll(docdata.getData());
                    }
                    // docList is never null, so this checks the size; an empty list shows the text
                    // message in place of rows.
                    if (docList == null || docList.size() == 0) {
                        mTv_Default.setVisibility(View.VISIBLE);
                        mTv_Default.setText("没有收藏的医生");
                    } else {
                        mTv_Default.setVisibility(View.GONE);
                    }
                    doctorAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The adapter is still notified so it redraws from docList as it now stands,
                    // even if it was cleared before the failure.
                    doctorAdapter.notifyDataSetChanged();
                }
                break;
            case FAILURE:
                break;
        }
    }

    @Override
    public void callError(Throwable ex, int failTimes) {
        // On error docList and the rows stay as they were. Only the dialog, the pull states and a
        // failed pull-up's page index are reset.
        DialogUtils.closeDialog(mLoadingDialog);
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        // Undoes a failed pull-up's increment, e.g. 2 back to 1, so the next pull-up asks for the
        // same page; the > 0 check keeps it at zero or above.
        if (!isRefresh && pageIndex > 0) {
            pageIndex--;
        }
        ToastUtil.show(context,R.string.net_error);
    }
}
