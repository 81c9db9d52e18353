/*
 * Shows a list of health test results from the server in a RecyclerView and opens a tapped result
 * in HealthTestWebActivity. afterBindView sets up the title bar, refresh colours, list and
 * adapter, then fetches the list. The empty view's retry button, pull-to-refresh and that first
 * fetch all go through getTestList. Replies return through callBack or callError with the SUCCESS
 * tag. Both stop the refresh spinner and switch the HHEmptyView between its loading, no-data,
 * error and success states before the adapter gets the new list.
 */
package com.alroto.bat.modules.center.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.adapter.MyAdapter;
import com.alroto.bat.modules.center.bean.HealthTestBean;
import com.alroto.bat.modules.consult.view.DividerItemDecoration;
import com.alroto.bat.modules.home.HealthTestWebActivity;
import com.alroto.bat.views.HHEmptyView;

import java.util.List;

import org.xutils.http.RequestParams;

public class HealthTestNoteFragment extends BaseFragment implements NetWorkCallBack {
    /**
     * Tag given to HttpUtil with every request and matched again in callBack.
     */
    private static final int SUCCESS = 1001;
    private static final int FAILURE = 1004;


    @Bind(R.id.tv_titleBar_title)
    TextView mTv_Title;
    @Bind(R.id.rv_mytest_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.iv_titleBar_right)
    ImageView mTitle_right;
    @Bind(R.id.swipeRefreshLayout_mytest)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mTitle_left;
    @Bind(R.id.hh_empty_view)
    HHEmptyView hh_empty_view;

    private MyAdapter mMyAdapter;
    private Gson mGson;
    /**
     * Last non-empty list the server returned; item clicks index into it, so it must match the
     * list the adapter was given.
     */
    private List<HealthTestBean.OneTestBean> mList;
    private HttpUtil httpUtil;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_lightquestion_healthtest;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initView();
        mGson = new Gson();
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(mRefreshListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        // The empty view stays in its loading state until callBack or callError replaces it.
        hh_empty_view.loading();
        getTestList();
        // The adapter receives the server list later, through setList in callBack.
        mMyAdapter = new MyAdapter(mList,getContext());
        mRecyclerView.setAdapter(mMyAdapter);

        mMyAdapter.setOnItemClickLitener(new MyAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(context,HealthTestWebActivity.class);
                // The URL is the app server base, App/TemplateTest/, the row's EvaluationTempId,
                // then resultId set to the row's ID and token set to the stored "Token" value, or
                // empty if none. Template 7 with result 42 gives
                // .../App/TemplateTest/7?resultId=42&token=....
                intent.putExtra("url", BaseConstants.APP_SERVER_URL+"App/TemplateTest/"+mList.get(position).EvaluationTempId+"?resultId="+mList.get(position).ID+"&token="+ SPUtils.getString("Token",""));
                intent.putExtra("name","评测结果详情");
                intent.putExtra("share_title",mList.get(position).Theme);
                context.startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void getTestList() {
        // A new HttpUtil is made for each fetch and tagged SUCCESS, so its reply reaches the
        // SUCCESS case in callBack.
        httpUtil = new HttpUtil(context, this, SUCCESS);
        // An exception while issuing the request is only printed, which leaves the empty view and
        // spinner in their current state.
        try {
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "/api/Evaluating/GetMyEvaluationTemplateResultsList"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        mTitle_left.setVisibility(View.VISIBLE);
        mTv_Title.setVisibility(View.VISIBLE);
        mTitle_right.setVisibility(View.VISIBLE);
        mTv_Title.setText("健康评测记录");
        // The retry button puts the empty view back into loading and fetches again.
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                hh_empty_view.loading();
                getTestList();
            }
        });
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The spinner stays on until callBack or callError turns it off.
            mSwipeRefreshLayout.setRefreshing(true);
            getTestList();
        }
    };

    @OnClick(R.id.ll_titleBar_left)
    void back(){
        getActivity().finish();
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case SUCCESS:
                try {
                    // The spinner is stopped first, so every outcome below, including a parse
                    // failure, leaves it off.
                    mSwipeRefreshLayout.setRefreshing(false);
                    HealthTestBean healthTestBean = mGson.fromJson(data, HealthTestBean.class);
                    // A null Data field and an empty list both show the no-data text; the adapter
                    // keeps whatever it showed before.
                    if(healthTestBean.Data==null){
                        hh_empty_view.nullData(getResources().getString(R.string.no_healthe_test));
                        break;
                    }
                    mList = healthTestBean.Data;
                    if(mList.size()==0){
                        hh_empty_view.nullData(getResources().getString(R.string.no_healthe_test));
                        break;
                    }
                    hh_empty_view.success();
                    mMyAdapter.setList(mList);
                    mMyAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    hh_empty_view.empty();
                    break;
                }
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Any request failure, whatever the tag, shows a toast and the error state and stops the
        // spinner.
        ToastUtil.show(context,R.string.net_error);
        hh_empty_view.empty();
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
