/*
 * Shows a paged, pull-to-refresh list of the user's collected hospitals and opens a hospital's
 * registration screen when a row is tapped. afterBindView sets up the title bar, list and adapter,
 * then calls getResult, which sends a GET for the current pageIndex and pageSize. Results come
 * back through callBack, and failures through callError. Pull-down, pull-up and the refresh event
 * set pageIndex, isRefresh and notShowEmpty before each request. callBack reads isRefresh to
 * either replace or append rows in hosList.
 */
package com.alroto.bat.modules.center.fragment;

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
import com.alroto.bat.modules.center.adapter.HospitalAdapter;
import com.alroto.bat.modules.center.bean.HospitalCollectBean;
import com.alroto.bat.modules.registration.bean.CategoryList;
import com.alroto.bat.modules.registration.event.RefreshHospitalListEvent;
import com.alroto.bat.modules.registration.register.ActivityRegisterDoctorInHospital;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshBase;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView;
import com.alroto.bat.modules.registration.view.pullToRefreshView.RefreshConfig;
import com.alroto.bat.views.HHEmptyView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class CollectionHospitalFragment extends BaseFragment implements NetWorkCallBack {
    /**
     * Tag handed to HttpUtil with every request; callBack processes data only when the tag equals
     * it.
     */
    private static final int SUCCESS = 1001;
    private static final int FAILURE = 2001;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout iv_titleBar_left;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.lv_collect)
    PullToRefreshListView pullToRefreshListView;
    /**
     * The inner ListView of pullToRefreshListView; the adapter and item clicks are attached to it
     * rather than to the wrapper.
     */
    ListView mListView;
    @Bind(R.id.hh_empty_view)
    HHEmptyView hh_empty_view;
    /**
     * Zero-based page to request: reset to 0 on refresh, incremented on pull-up, and decremented
     * by callError when a pull-up fails, e.g. 2 becomes 3, then fails back to 2.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private boolean isRefresh = true;
    /**
     * Rows shown by the adapter; item clicks index into it by position.
     */
    private List<HospitalCollectBean.DataBean> hosList = new ArrayList<>();
    private HospitalAdapter hospitalAdapter;
    private HttpUtil httpUtil;
    /**
     * Set only by the pull handlers and read by callError; once any pull has happened it stays
     * true.
     */
    private boolean notShowEmpty;
    private Gson mGson;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_collectionall;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // An account id of -1 or no stored token asks for login through LoginEvent, but setup and
        // the first request still go ahead.
        if (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
            EventBus.getDefault().post(new LoginEvent());
        }
        mGson = new Gson();
        //注册eventbus
        EventBus.getDefault().register(this);
        initTitleBar("收藏的医院");
        pullToRefreshListView.setOnRefreshListener(onRefreshListener);
        mListView = pullToRefreshListView.getRefreshableView();
        // Both directions are enabled: pull-down reloads page 0 and pull-up fetches the next page.
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        RefreshConfig.setLastUpdateTime(pullToRefreshListView);
        hospitalAdapter = new HospitalAdapter(getContext(), hosList);
        mListView.setAdapter(hospitalAdapter);
        initListener();
        // The loading state stays until callBack or callError replaces it.
        hh_empty_view.loading();
        getResult();
    }

    private void initListener() {
        // Retry repeats the request with whatever pageIndex and isRefresh are currently set.
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                hh_empty_view.loading();
                getResult();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // The tapped hospital is copied into a CategoryList, the bean the registration
                // screen takes, with the integer area and unit ids turned into strings.
                HospitalCollectBean.DataBean theHospital = hosList.get(position);
                int are_id = theHospital.getAREA_ID();
                int uni_id = theHospital.getUNIT_ID();
                String name = theHospital.getUNIT_NAME();
                String address = theHospital.getADDRESS();
                String phone = theHospital.getPHONE();
                String level = theHospital.getUNIT_LEVEL();
                String detail = theHospital.getDETAIL();
                String spell = "收藏跳转";
                CategoryList hositalBean = new CategoryList();
                hositalBean.setAREA_ID(String.valueOf(are_id));
                hositalBean.setUNIT_ID(String.valueOf(uni_id));
                hositalBean.setUNIT_NAME(name);
                hositalBean.setADDRESS(address);
                hositalBean.setPHONE(phone);
                hositalBean.setUNIT_LEVEL(level);
                hositalBean.setUNIT_DETAIL(detail);
                hositalBean.setUNIT_SERVICE(spell);
                hositalBean.setIsCollectLink(theHospital.isIsCollectLink());
                Intent intent = new Intent(context, ActivityRegisterDoctorInHospital.class);
                Bundle bundle = new Bundle();
                // The bean travels as the serializable "hospital" extra, and its fields are also
                // passed as separate string extras, with AREA_ID under "gc_id".
                bundle.putSerializable("hospital", hositalBean);
                bundle.putString("gc_id", hositalBean.AREA_ID);
                bundle.putString("UNIT_ID", hositalBean.UNIT_ID);
                bundle.putString("UNIT_NAME", hositalBean.UNIT_NAME);
                bundle.putString("ADDRESS", hositalBean.ADDRESS);
                bundle.putString("PHONE", hositalBean.PHONE);
                bundle.putString("UNIT_LEVEL", hositalBean.UNIT_LEVEL);
                bundle.putString("UNIT_DETAIL", hositalBean.UNIT_DETAIL);
                bundle.putString("UNIT_SERVICE", hositalBean.UNIT_SERVICE);
                intent.putExtras(bundle);
                startActivity(intent);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }


    private void initTitleBar(String title) {
        iv_titleBar_right.setImageResource(R.mipmap.btn_white_ok);
        iv_titleBar_right.setVisibility(View.INVISIBLE);
        tv_titleBar_title.setText(title);
        iv_titleBar_left.setVisibility(View.VISIBLE);
        tv_titleBar_title.setVisibility(View.VISIBLE);
    }

    //上拉加载下拉刷新
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // A pull-down asks for page 0 and marks the result to replace the list.
            isRefresh = true;
            pageIndex = 0;
            notShowEmpty = true;
            getResult();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // A pull-up asks for the next page and marks the result to be appended.
            isRefresh = false;
            pageIndex++;
            notShowEmpty = true;
            getResult();
        }
    };

    private void getResult() {
        // For example, pageIndex 1 gives "...?pageIndex=1&pageSize=10", appended to SERVER_URL.
        String url = "/api/CollectLink/GetCollectWithHospital?pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        httpUtil = new HttpUtil(context, this, SUCCESS);
        // Exceptions raised while starting the request are only printed; callError is not invoked
        // for them.
        try {
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.ll_titleBar_left)
    void back() {
        getActivity().finish();
    }

    /**
     * Delivered on the main thread; reloads page 0 and replaces the list, leaving notShowEmpty
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshHospitalListEvent refreshHospitalListEvent) {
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
    public void callBack(String data, int tag) {
        // Both completion calls are made whichever direction started the request.
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        switch (tag) {
            case SUCCESS:
                try {
                    // The list is cleared before parsing, so a refresh whose parse throws leaves
                    // the list empty.
                    if (isRefresh) {
                        hosList.clear();
                    }
                    HospitalCollectBean hospitalCollectBean = NBSGsonInstrumentation.fromJson(mGson, data, HospitalCollectBean.class);
                    if (hospitalCollectBean.getData() != null)
                        hosList.addAll(hospitalCollectBean.getData());
                    hh_empty_view.loading();
                    // hosList is never null, so only an empty list shows the
                    // no-collected-hospitals image and text. A pull-up that returns no data on top
                    // of 10 rows still reaches success.
                    if (hosList == null || hosList.size() == 0) {
                        hh_empty_view.nullData(context.getResources().getDrawable(R.mipmap.ic_none_collect_hos), context.getResources().getString(R.string.no_collect_his));
                    } else {
                        hh_empty_view.success();
                    }
                    hospitalAdapter.notifyDataSetChanged();
                    break;
                } catch (Exception e) {
                    hospitalAdapter.notifyDataSetChanged();
                    callError(e, tag);
                    break;
                }
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        pullToRefreshListView.onPullUpRefreshComplete();
        pullToRefreshListView.onPullDownRefreshComplete();
        // Only a failed pull-up gives its page back, and only above 0, so pageIndex never goes
        // negative; a failed refresh stays at 0.
        if (!isRefresh && pageIndex > 0) {
            pageIndex--;
        }
        hh_empty_view.empty();
        // After a pull, the error view is hidden when rows are already loaded so they stay visible.
        if (notShowEmpty && !hosList.isEmpty()) {
            hh_empty_view.setVisibility(View.GONE);
        }
    }
}
