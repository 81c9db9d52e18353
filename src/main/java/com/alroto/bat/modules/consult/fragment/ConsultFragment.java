/*
 * Builds the consult screen: a four-column grid of departments, a list of departments each with a
 * horizontal row of recommended doctors, and a free-consult row that starts hidden. afterBindView
 * configures the views and then calls the refresh listener, which fires three HTTP GETs through
 * HttpUtil with this fragment as callback and a distinct request code per call. callBack switches
 * on that code, parses the JSON with Gson into the matching list field and attaches an adapter;
 * callError stops the spinner and hides the free-consult row. Click handlers check login state and
 * the CAN_CONSULT flag before starting ContainerActivity or PersonCenterActivity with module
 * extras.
 */
package com.alroto.bat.modules.consult.fragment;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.consult.Bean.RecommendDocBean;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.consult.adapter.DeptListAdapter;
import com.alroto.bat.modules.consult.adapter.HotDeptDocAdapter;
import com.alroto.bat.modules.consult.adapter.MyFreeDocAdapter;
import com.alroto.bat.modules.consult.events.Http_GetDeptList_Event;
import com.alroto.bat.modules.consult.events.Http_GetFreeDocList_Event;
import com.alroto.bat.modules.consult.view.DividerGridItemDecoration;
import com.alroto.bat.modules.main.view.MyLinearLayout;
import com.alroto.bat.modules.main.view.MyListView;
import com.alroto.bat.modules.main.view.MyRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 功能：医生界面
 */

@NBSInstrumented
public class ConsultFragment extends BaseFragment implements NetWorkCallBack {
    /**
     * Request codes handed to each HttpUtil and returned in callBack and callError; they must stay
     * distinct so the switch in callBack routes each response to its own parser.
     */
    private static final int HTTP_DEPARTMENT_LIST = 1;
    private static final int HTTP_CONSULTED_DOCTORS = 2;
    private static final int HTTP_RECOMMEND_DEPARTMENT_DOCTORS = 3;
    private static final int FREE_CONSULTED_DOCTORS = 4;    //免费咨询
    @Bind(R.id.grid_recycler)
    RecyclerView mGridView;
    @Bind(R.id.list_recycler)
    MyListView mListView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.tv_titleBar_right)
    TextView tv_titleBar_right;
    @Bind(R.id.rl_consult_zhaoyisheng)
    RelativeLayout rl_consult_zhaoyisheng;
    @Bind(R.id.rl_consult_kuaijie)
    RelativeLayout rl_consult_kuaijie;
    @Bind(R.id.item_has_consulted)
    View item_has_consulted;
    @Bind(R.id.recyclerView_consulted)
    MyRecyclerView mConsultedDocList;
    //今日免费咨询
    @Bind(R.id.rv_consulted_today)
    MyRecyclerView mFreeConsultDocList;
    //今日免费咨询
    @Bind(R.id.item_today_freeconsult)
    View item_freeconsult;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    /**
     * Screen width in pixels, filled by basicParamInit and passed to every adapter built here; it
     * is 0 until afterBindView runs.
     */
    int screenWidth = 0;
    private ThumbnailImageLoader mCircleLoader;
    private HttpUtil httpUtil;
    private Gson mGson;
    private DeptListAdapter MyDeptAdapter;
    /**
     * callBack replaces these lists rather than filling them: each ends up holding whatever list
     * object Gson returned, which can be null.
     */
    private List<Http_GetDeptList_Event.DataEntity> mDeptList = new ArrayList<>();
    private List<RecommendDocBean.DataBean> mDocHotList = new ArrayList<>();
    private List<Http_GetFreeDocList_Event.DataEntity> mDocConsultList = new ArrayList<>();
    private List<Http_GetFreeDocList_Event.DataEntity> mFreeDocList = new ArrayList<>();
    /**
     * Shared by pull-to-refresh and by the first load in afterBindView. The three requests run
     * independently and their responses may arrive in any order.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Set explicitly because the first call comes from afterBindView rather than from a
            // swipe, and a direct method call does not show the spinner by itself.
            swipeRefreshLayout.setRefreshing(true);
            getDeptList();
            getDocHotList();
            getFreeConsultList();
        }
    };
    /**
     * Adapter for mListView that reads mDocHotList afresh on each call. It is attached only once
     * that list is non-null, and getCount still returns 0 if the list is null.
     */
    BaseAdapter MyListAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mDocHotList == null ? 0 : mDocHotList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDocHotList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final DeptDocHolder vh;
            // Row recycling: a new row is inflated and its child views are cached in a
            // DeptDocHolder stored as the tag. A recycled row reuses that holder, so the
            // horizontal layout manager is set only once per row view.
            if (convertView == null) {
                vh = new DeptDocHolder();
                convertView = View.inflate(context, R.layout.item_consult_deptdoc, null);
                vh.mTitleText = (TextView) convertView.findViewById(R.id.tv_dept);
                vh.mMoreText = (TextView) convertView.findViewById(R.id.tv_more);
                vh.mDocList = (RecyclerView) convertView.findViewById(R.id.recyclerView);
                vh.mDocList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                convertView.setTag(vh);
            } else {
                vh = (DeptDocHolder) convertView.getTag();
            }
            final RecommendDocBean.DataBean item = mDocHotList.get(position);
            vh.mTitleText.setText(item.DeptName);
            // The listener is replaced on every bind so the captured item matches the current
            // position and not the department the recycled row showed before.
            vh.mMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToDocList(item.DeptName);
                }
            });
            // A new adapter is built for each bind, so a recycled row always shows the doctors of
            // its current department, with screenWidth passed along for sizing.
            HotDeptDocAdapter docAdapter = new HotDeptDocAdapter(item.Doctors, getContext(), screenWidth);
            vh.mDocList.setAdapter(docAdapter);
            return convertView;
        }
    };

    /**
     * Reads the default display's width in pixels, for example 1080 on a 1080x1920 screen. It
     * needs an attached activity, which is why it runs from afterBindView.
     */
    private void basicParamInit() {
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;   // 屏幕宽度（像素）
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consult;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // The free-consult row stays hidden until callBack finds a usable free-doctor list, and
        // the already-consulted row is hidden a few lines below.
        item_freeconsult.setVisibility(View.GONE);   //免费咨询隐藏
        tv_titleBar_title.setText("咨询");
        tv_titleBar_right.setText("订单");
        tv_titleBar_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_titleBar_right.setVisibility(View.VISIBLE);
        basicParamInit();
        mGson = new Gson();
        mCircleLoader = new ThumbnailImageLoader(getContext(), R.mipmap.avatar_doctor_def, -1);
        // Departments are laid out four to a row.
        mGridView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mGridView.addItemDecoration(new DividerGridItemDecoration(getContext()));
        item_has_consulted.setVisibility(View.GONE);   //已咨询的医生隐藏
        mFreeConsultDocList.setLayoutManager(new MyLinearLayout(getContext(), LinearLayoutManager.HORIZONTAL, false));
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(mRefreshListener);
        // setOnRefreshListener does not fire the listener, so it is called directly to load data
        // on first display.
        mRefreshListener.onRefresh();
    }

    //返回按钮
    @OnClick(R.id.ll_titleBar_left)
    void goBack() {
        // Sends a BACK key press through Instrumentation, whose synchronous key methods may not be
        // called on the main thread, hence the worker thread. The system then handles it like a
        // hardware back press.
        new Thread(new Runnable() {
            public void run() {
                Instrumentation inst = new Instrumentation();
                try {
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @OnClick(R.id.tv_titleBar_right)
    void jumpToRecords() {
        // A login counts as missing when the account id is -1 or no token is saved; either case
        // goes to reLogin instead of opening the orders page.
        if (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
            reLogin();
            return;
        }else {
            // With a valid login but CAN_CONSULT false, the tap does nothing and shows no message.
            if (BaseApplication.CAN_CONSULT) {
                Intent intent = new Intent(context, PersonCenterActivity.class);
                intent.putExtra("fragment", 20);
                // The extras moduleName, startTime and moduleId 3 accompany most navigations from
                // this screen, with moduleName built from baseModuleName plus a suffix for each
                // target.
                intent.putExtra("moduleName", baseModuleName + "-咨询订单");
                intent.putExtra("startTime", baseStartTime);
                intent.putExtra("moduleId", 3);
                startActivity(intent);
            }
        }
    }

    //发送请求
    //请求科室
    private void getDeptList() {
        // Each request stores a new HttpUtil in the shared field, so the field only holds the most
        // recent one; the request code, not the field, tells callBack which response arrived.
        httpUtil = new HttpUtil(context, this, HTTP_DEPARTMENT_LIST);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/NetworkMedical/GetPubDepartmentList");
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //已咨询的医生
    @OnClick(R.id.tv_more_consulted)
    void jumpToMore() {
        goToConSultDocList();
    }

    //免费咨询今日医生
    @OnClick(R.id.tv_more_today)
    void jumpToToday() {
        goToTodayDocList();
    }

    /**
     * Opens ContainerActivity with no login check, unlike the orders and free-consult entries.
     */
    @OnClick(R.id.rl_consult_zhaoyisheng)
    void jumpToZhaoyisheng() {
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("DATA_FRAGMENT", "找医生");
        intent.putExtra("moduleName", baseModuleName + "-找医生咨询");
        intent.putExtra("startTime", baseStartTime);
        intent.putExtra("moduleId", 3);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.rl_consult_kuaijie)
    void jumpToKuaijie() {
        // Same login test as jumpToRecords, but it calls login instead of reLogin.
        if (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
            login();
            return;
        } else {
            if (BaseApplication.CAN_CONSULT) {
                Intent intent = new Intent(getContext(), ContainerActivity.class);
                // ContainerActivity picks its content by the DATA_FRAGMENT string, and the flags
                // below configure that page for a free, text-based consult.
                intent.putExtra("DATA_FRAGMENT", "填写病情单");
                intent.putExtra("isFree", true);
                intent.putExtra("title", "免费咨询");
                intent.putExtra("isTuWen", true);
                intent.putExtra("moduleName", baseModuleName + "-免费咨询");
                intent.putExtra("startTime", baseStartTime);
                intent.putExtra("moduleId", 3);
                getActivity().startActivity(intent);
            } else {
                // A logged-in user who taps while CAN_CONSULT is false gets this toast.
                ToastUtil.show(getContext(), "活动暂未开启");
            }
        }
    }

    //免费医生咨询
    private void getFreeConsultList() {
        httpUtil = new HttpUtil(context, this, FREE_CONSULTED_DOCTORS);
        try {
            // The query string fixes the first page of ten doctors and sends date=null literally
            // as text.
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/NetworkMedical/GetFreeClinicDoctors?pageIndex=1&pageSize=10&date=null");
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //我已咨询医生列表
    private void getConsultList() {
        httpUtil = new HttpUtil(context, this, HTTP_CONSULTED_DOCTORS);
        try {
            // The response arrives in callBack as HTTP_CONSULTED_DOCTORS, which is matched but not
            // parsed.
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/NetworkMedical/GetMyVisitDoctors");
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //推荐医生
    private void getDocHotList() {
        httpUtil = new HttpUtil(context, this, HTTP_RECOMMEND_DEPARTMENT_DOCTORS);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/Doctor/GetRecommendDepartmentDoctors");
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the doctor list for one department, passing the name both as the list key and in
     * moduleName; for a department named X, moduleName becomes baseModuleName + "-X".
     */
    private void goToDocList(String DeptName) {
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("DATA_FRAGMENT", "医生列表");
        intent.putExtra(DocListFragment.DATA_DEPTNAME, DeptName);
        intent.putExtra("moduleName", baseModuleName + "-" + DeptName);
        intent.putExtra("startTime", baseStartTime);
        intent.putExtra("moduleId", 3);
        getContext().startActivity(intent);
    }

    private void goToConSultDocList() {
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("DATA_FRAGMENT", "医生列表");
        // A DocListFragment constant is passed under the department-name key instead of a real
        // name, to request the consulted-doctor list.
        intent.putExtra(DocListFragment.DATA_DEPTNAME, DocListFragment.DATA_CONSULT);
        intent.putExtra("moduleName", baseModuleName + "-已咨询的医生");
        intent.putExtra("startTime", baseStartTime);
        intent.putExtra("moduleId", 3);
        getContext().startActivity(intent);
    }

    private void goToTodayDocList() {
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("DATA_FRAGMENT", "医生列表");
        // Same key again, this time with the constant for today's doctors.
        intent.putExtra(DocListFragment.DATA_DEPTNAME, DocListFragment.DATA_TODAY);
        intent.putExtra("moduleName", baseModuleName + "-今日义诊");
        intent.putExtra("startTime", baseStartTime);
        intent.putExtra("moduleId", 3);
        getContext().startActivity(intent);
    }

    private void goToDeptList() {
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("DATA_FRAGMENT", "科室列表");
        // Unlike the other navigations, this one passes only the fragment name and no module
        // extras.
        getContext().startActivity(intent);
    }

    @Override
    public void callBack(String json, int code) {
        // The first response with any code clears the spinner, so with three parallel requests it
        // stops as soon as the fastest one answers.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        switch (code) {
            case HTTP_DEPARTMENT_LIST:
                try {
                    // A malformed body makes Gson throw, or yields a null temp whose getData call
                    // throws; both end in the catch below, which shows the network-error toast.
                    Http_GetDeptList_Event temp = mGson.fromJson(json, Http_GetDeptList_Event.class);
                    mDeptList = temp.getData();
                    // A null list leaves any adapter set by an earlier refresh in place.
                    if (mDeptList != null) {
                        MyDeptAdapter = new DeptListAdapter(mDeptList, getContext(), screenWidth);
                        mGridView.setAdapter(MyDeptAdapter);
                    }
                } catch (Exception e) {
                    // The reporting steps have their own try so that a failing toast or log cannot
                    // escape callBack.
                    try {
                        ToastUtil.show(context, R.string.net_error);
                        LogUtil.e("Error", e.toString());
                    } catch (Exception ignored) {
                        // errors while reporting are ignored
                    }
                }
                break;
            case HTTP_CONSULTED_DOCTORS:
                break;
            case HTTP_RECOMMEND_DEPARTMENT_DOCTORS:
                try {
                    RecommendDocBean docBean = mGson.fromJson(json, RecommendDocBean.class);
                    // MyListAdapter reads this field directly, and setting the adapter again makes
                    // the list rebuild with the new data.
                    mDocHotList = docBean.Data;
                    if (mDocHotList != null) {
                        mListView.setAdapter(MyListAdapter);
                    }
                } catch (Exception e) {
                    try {
                        ToastUtil.show(context, R.string.net_error);
                        LogUtil.e("Error", e.toString());
                    } catch (Exception ignored) {
                        // errors while reporting are ignored
                    }
                }
                break;

            //请求免费咨询
            case FREE_CONSULTED_DOCTORS:
                try {
                    Http_GetFreeDocList_Event temp = mGson.fromJson(json, Http_GetFreeDocList_Event.class);
                    mFreeDocList = temp.getData();
                    // The row is shown only if the list is non-null and non-empty, the account id
                    // is not -1, and CAN_CONSULT is set. For example, five doctors with account id
                    // -1 keep it hidden; the saved token is not checked here.
                    if (mFreeDocList != null && BATApplication.getInstance().getAccountId() != -1 && mFreeDocList.size() != 0 && BaseApplication.CAN_CONSULT) {
                        mFreeConsultDocList.setAdapter(new MyFreeDocAdapter(mFreeDocList, getContext(), screenWidth));
                        item_freeconsult.setVisibility(View.VISIBLE);
                    } else {
                        item_freeconsult.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    try {
                        ToastUtil.show(context, R.string.net_error);
                        LogUtil.e("Error", e.toString());
                        // A parse failure also hides the row, so an earlier successful result does
                        // not stay visible.
                        item_freeconsult.setVisibility(View.GONE);
                    } catch (Exception ignored) {
                        // errors while reporting are ignored
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void callError(Throwable arg0, int code) {
        // The null checks cover a callback that arrives while these fields are null, as after
        // unbind.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        LogUtil.e("lxg_consult", arg0.getMessage());
        if (item_freeconsult != null) {
            // Any failed request hides the free-consult row, including failures of the department
            // and recommendation requests.
            item_freeconsult.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Caches the three child views of one MyListAdapter row; it is stored as that row's tag.
     */
    class DeptDocHolder {
        public TextView mTitleText;
        public TextView mMoreText;
        public RecyclerView mDocList;
    }
}
