/*
 * Shows a two-pane doctor browser with departments on the left, a paged doctor list on the right,
 * and floating panels for sort order and filters. initView sets up the adapters, pull-to-refresh
 * and load-more, then requests departments. The department callback prepends an entry with an
 * empty ID when any came back, selects row 0 and requests the first doctor page. getDoctorList
 * builds each doctor request from the shared fields DepartmentID, ServiceType, TitleType,
 * OrderType and pageIndex, so callers set those fields first. callBack and callError dispatch on
 * the request tag and use isOnrefresh, isOnLoadmore and pageIndex to decide whether to replace or
 * append results.
 */
package com.alroto.bat.modules.docoffice.patientpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.widget.LinearGradientBorderLayout;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.docoffice.OfficeDocSearchFragment;
import com.alroto.bat.modules.docoffice.adapter.OfficeDepartAdapter;
import com.alroto.bat.modules.docoffice.adapter.OfficeDocAdapter;
import com.alroto.bat.modules.docoffice.bean.OfficeDepartmentBean;
import com.alroto.bat.modules.docoffice.bean.OfficeDocBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Description: 医生工作室搜索列表
 */

public class DocOfficeMainFragment extends BaseFragment implements NetWorkCallBack {
    /**
     * The two int constants are request tags given to HttpUtil and handed back to callBack and
     * callError to tell the responses apart.
     */
    private static final String TAG = "DocOfficeMainFragment";
    private static final int HTTP_GET_DEPARTMENT_LIST = 1;
    private static final int HTTP_GET_DOCTOR_LIST = 2;
    /**
     * These package-private fields are assigned by the generated ViewBinder and nulled again in
     * its unbind.
     */
    @Bind(R.id.ptrclassicframelayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @Bind(R.id.lv_left)
    ListView leftListView;
    @Bind(R.id.lv_right)
    ListView rightListView;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.tv_titleBar_right)
    TextView mRightText;
    @Bind(R.id.ll_float_order)
    LinearLayout ll_float_order;
    @Bind(R.id.ll_float_filter)
    LinearLayout ll_float_filter;
    @Bind(R.id.ll_float2)
    LinearLayout ll_float2;
    @Bind(R.id.linear_layout1)
    LinearGradientBorderLayout linear_layout1;
    @Bind(R.id.linear_layout2)
    LinearGradientBorderLayout linear_layout2;
    @Bind(R.id.linear_layout3)
    LinearGradientBorderLayout linear_layout3;
    @Bind(R.id.linear_layout4)
    LinearGradientBorderLayout linear_layout4;
    @Bind(R.id.linear_layout5)
    LinearGradientBorderLayout linear_layout5;
    @Bind(R.id.linear_layout6)
    LinearGradientBorderLayout linear_layout6;
    @Bind(R.id.tv_order1)
    LinearGradientTextView tv_order1;
    @Bind(R.id.tv_order2)
    LinearGradientTextView tv_order2;
    @Bind(R.id.tv_order3)
    LinearGradientTextView tv_order3;
    private Gson mGson;
    private HttpUtil httpUtil;

    private OfficeDepartAdapter leftAdapter;
    private OfficeDocAdapter rightAdapter;
    /**
     * callBack changes these lists in place and then only notifies the adapters. Item clicks index
     * into them by position, so they must stay in step with the rows shown.
     */
    private List<OfficeDepartmentBean.DataBean> leftDepBean;
    private List<OfficeDocBean.DataBean> rightDocBean;
    private String departURL = BaseConstants.SERVER_URL + "api/Doctor/GetDepartmentList";
    private String doctorURL = BaseConstants.SERVER_URL + "api/Doctor/GetDoctorList";
    /**
     * Query state sent with every doctor request, where empty strings go out as empty values.
     * OrderType stays "-1" until a sort tab is picked. pageIndex is zero-based, and 0 makes
     * callBack clear the list before adding results.
     */
    private String DepartmentID = "";
    private String ServiceType = "";
    private String TitleType = "";
    private String OrderType = "-1";
    private int pageIndex = 0;
    /**
     * These flags mark which gesture started the pending request; callBack or callError clears
     * them.
     */
    private boolean isOnrefresh = false;
    private boolean isOnLoadmore = false;

    /**
     * The six toggle flags take effect only when filterSub turns them into ServiceType and
     * TitleType. isShowsub tells onBackPressed whether a floating panel is open.
     */
    private boolean isTuwen = false;
    private boolean isVoice = false;
    private boolean isVideo = false;
    private boolean isRank1 = false;
    private boolean isRank2 = false;
    private boolean isRank3 = false;
    private boolean isShowsub = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_docoffice_main;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {

        initView();
    }

    private void initView() {
        mGson = new Gson();
        mTitleText.setText("医生工作室");
        leftDepBean = new ArrayList<>(1);
        rightDocBean = new ArrayList<>(10);
        leftAdapter = new OfficeDepartAdapter(context, leftDepBean);
        leftListView.setAdapter(leftAdapter);
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Highlights the row, takes its ID and restarts from page 0. Once departments have
                // loaded, position 0 is the entry with an empty ID that callBack prepends, so
                // picking it requests doctors without a department filter.
                leftAdapter.setSelectItem(position);
                leftAdapter.notifyDataSetChanged();
                DepartmentID = leftDepBean.get(position).getID();
                pageIndex = 0;
                getDoctorList();
            }
        });
        rightAdapter = new OfficeDocAdapter(context, rightDocBean);
        rightListView.setAdapter(rightAdapter);
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the doctor's name and ID under the keys "docname" and "id" to the detail
                // fragment, then hands it to jumpToFragment for R.id.container.
                OfficeDocBean.DataBean dataBean = rightDocBean.get(position);
                DocOfficeDocDetailFragment docDetailFragment = new DocOfficeDocDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("docname", dataBean.getDoctorName());
                bundle.putString("id", dataBean.getID());
                docDetailFragment.setArguments(bundle);
                jumpToFragment(R.id.container, docDetailFragment);
            }
        });

        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh restarts at page 0. isOnrefresh makes callBack clear the list
                // and stop the refresh indicator.
                isOnrefresh = true;
                pageIndex = 0;
                getDoctorList();
            }
        });

        mPtrClassicFrameLayout.setLoadMoreEnable(true);
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page number is advanced before the request; callError steps it back if the
                // request fails.
                isOnLoadmore = true;
                pageIndex++;
                getDoctorList();
            }

        });
        // The department request comes after the adapters and handlers are set up, because its
        // callback updates the left adapter and starts the doctor request.
        getDepartList();
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("订单");
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        getActivity().finish();
    }

    @Override
    protected boolean onBackPressed() {
        boolean handle;
        // While a panel is open, back closes it and reports the event as handled instead of
        // passing it to the base class.
        if (isShowsub) {
            handle = true;
            dismisFloat();
        } else {
            handle = super.onBackPressed();
        }
        return handle;
    }

    @OnClick(R.id.tv_titleBar_right)
    void rightClick() {
        Intent intent = new Intent(context, PersonCenterActivity.class);
        intent.putExtra("fragment", 26);
        intent.putExtra("startTime", CommonUtils.getTime());
        intent.putExtra("moduleName", "个人中心-就医订单");
        intent.putExtra("moduleId", 4);
        startActivity(intent);
    }

    @OnClick(R.id.et_consult_search)
    void goToSearch() {
        OfficeDocSearchFragment officeDocSearchFragment = new OfficeDocSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isList", false);
        officeDocSearchFragment.setArguments(bundle);
        jumpToFragment(R.id.container, officeDocSearchFragment);
    }


    //显示排序面板
    @OnClick(R.id.tv_doctor_order)
    void showOrderLayout() {
        // The order and filter panels share the container ll_float2, so showing one hides the
        // other before the container slides in.
        ll_float_filter.setVisibility(View.GONE);
        ll_float_order.setVisibility(View.VISIBLE);
        ll_float2.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_right_in);
        ll_float2.setAnimation(animation);
        isShowsub = true;
    }

    //显示筛选面板
    @OnClick(R.id.tv_doctor_filter)
    void showFilterLayout() {
        ll_float_order.setVisibility(View.GONE);
        ll_float_filter.setVisibility(View.VISIBLE);
        ll_float2.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_right_in);
        ll_float2.setAnimation(animation);
        isShowsub = true;
    }

    //隐藏筛选面板
    @OnClick(R.id.ll_float_left)
    void dismisFloat() {
        // Closing only hides the container. The toggle flags and OrderType survive, so reopening a
        // panel shows the previous choices.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_right_out);
        ll_float2.setAnimation(animation);
        ll_float2.setVisibility(View.GONE);
        isShowsub = false;
    }

    //阻止点击穿透
    @OnClick(R.id.ll_float_filter)
    void clickFilter() {
    }

    @OnClick(R.id.ll_float_order)
    void clickOrder() {
    }

    //点击图文
    @OnClick(R.id.rb_office_type1)
    void serviceTypeTuwen() {
        // Each toggle only flips its flag and check mark; nothing is sent until filterSub runs.
        isTuwen = !isTuwen;
        linear_layout1.setChecked(isTuwen);
    }

    //点击电话
    @OnClick(R.id.rb_office_type2)
    void serviceTypeVoice() {
        isVoice = !isVoice;
        linear_layout2.setChecked(isVoice);
    }

    // 点击视频
    @OnClick(R.id.rb_office_type3)
    void serviceTypeVideo() {
        isVideo = !isVideo;
        linear_layout3.setChecked(isVideo);
    }

    //点击主任
    @OnClick(R.id.rb_office_rank1)
    void serviceRank1() {
        isRank1 = !isRank1;
        linear_layout4.setChecked(isRank1);
    }

    //点击主治
    @OnClick(R.id.rb_office_rank2)
    void serviceRank2() {
        isRank2 = !isRank2;
        linear_layout5.setChecked(isRank2);
    }

    //点击住院医
    @OnClick(R.id.rb_office_rank3)
    void serviceRank3() {
        isRank3 = !isRank3;
        linear_layout6.setChecked(isRank3);
    }

    @OnClick(R.id.btn_filter_sub)
    void filterSub() {
        // Rebuilds both filter strings from the flags, closes the panel and reloads from page 0,
        // so callBack replaces the list. OrderType keeps its last picked value.
        setSeviceType();
        setTitleType();
        dismisFloat();
        pageIndex = 0;
        getDoctorList();
    }

    @OnClick(R.id.tv_order1)
    void clickOrder1() {
        // Exactly one order tab ends up checked and the other two are turned gray. The new
        // OrderType is only sent when orderSub or filterSub requests the list.
        OrderType = "1";
        tv_order1.setChecked(true);
        tv_order2.setChecked(false);
        tv_order3.setChecked(false);
        tv_order2.setTextColor(context.getResources().getColor(R.color.gray6));
        tv_order3.setTextColor(context.getResources().getColor(R.color.gray6));
    }

    @OnClick(R.id.tv_order2)
    void clickOrder2() {
        OrderType = "2";
        tv_order2.setChecked(true);
        tv_order1.setChecked(false);
        tv_order3.setChecked(false);
        tv_order1.setTextColor(context.getResources().getColor(R.color.gray6));
        tv_order3.setTextColor(context.getResources().getColor(R.color.gray6));
    }

    @OnClick(R.id.tv_order3)
    void clickOrder3() {
        OrderType = "3";
        tv_order3.setChecked(true);
        tv_order1.setChecked(false);
        tv_order2.setChecked(false);
        tv_order1.setTextColor(context.getResources().getColor(R.color.gray6));
        tv_order2.setTextColor(context.getResources().getColor(R.color.gray6));
    }

    @OnClick(R.id.btn_order_sub)
    void orderSub() {
        // ServiceType and TitleType are not rebuilt here, so filter toggles changed but not
        // submitted have no effect on this request.
        dismisFloat();
        pageIndex = 0;
        getDoctorList();
    }

    private void setSeviceType() {
        // Appends ",code" for each set flag in the fixed order 3, 2, 1, then drops the leading
        // comma. For example, with image-text and video set, ",3,1" becomes "3,1". With no flag
        // set the string stays empty, because there is no comma to strip.
        ServiceType = "";
        if (isTuwen) {
            ServiceType += ",3";
        }

        if (isVoice) {
            ServiceType += ",2";
        }

        if (isVideo) {
            ServiceType += ",1";
        }

        if (ServiceType.contains(",")) {
            ServiceType = ServiceType.substring(1, ServiceType.length());
        }
        LogUtil.d(TAG, "ServiceType:" + ServiceType);
    }

    private void setTitleType() {
        // Same scheme as setSeviceType. For example, with rank1 and rank2 set, ",3,4,2" becomes
        // "3,4,2".
        TitleType = "";
        if (isRank1) {
            TitleType += ",3,4";
        }

        if (isRank2) {
            TitleType += ",2";
        }

        if (isRank3) {
            // 主任 (rank 1) adds two codes, 副主任 and 主任, so ranks 1 and 3 together give "3,4,1".
            TitleType += ",1";
        }

        if (TitleType.contains(",")) {
            TitleType = TitleType.substring(1, TitleType.length());
        }
        LogUtil.d(TAG, "TitleType:" + TitleType);
    }

    private void ShowDepartList() {
        // DepartmentID is not changed here and is still "" at first load, which matches the empty
        // ID of the entry prepended at row 0.
        leftAdapter.setSelectItem(0);
        leftAdapter.notifyDataSetChanged();
        getDoctorList();
    }

    private void getDepartList() {
        // Each request builds a new HttpUtil with its tag and overwrites the field. An exception
        // while starting the request is only printed.
        httpUtil = new HttpUtil(context, this, HTTP_GET_DEPARTMENT_LIST);
        try {
            httpUtil.get(new RequestParams(departURL));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDoctorList() {
        httpUtil = new HttpUtil(context, this, HTTP_GET_DOCTOR_LIST);
        // Departments use get, and doctors use post with query-string parameters. The fixed
        // pageSize of 10 is what the modulo check in callBack relies on.
        RequestParams params = new RequestParams(doctorURL);
        params.addQueryStringParameter("DepartmentID", DepartmentID);
        params.addQueryStringParameter("ServiceType", ServiceType);
        params.addQueryStringParameter("TitleType", TitleType);
        params.addQueryStringParameter("OrderType", OrderType);
        params.addQueryStringParameter("pageIndex", pageIndex + "");
        params.addQueryStringParameter("pageSize", "10");
        try {
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        OfficeDocBean officeDocBean;
        switch (tag) {
            case HTTP_GET_DEPARTMENT_LIST://科室筛选
                // Parsed departments are appended, and the "全部" entry with an empty ID is added
                // only if at least one came back. ShowDepartList runs either way, so row 0 is
                // selected and doctors are requested even for an empty response.
                leftDepBean.addAll(mGson.fromJson(data, OfficeDepartmentBean.class).getData());
                if (leftDepBean.size() > 0)
                    leftDepBean.add(0, new OfficeDepartmentBean.DataBean("", "全部"));
                ShowDepartList();
                break;
            case HTTP_GET_DOCTOR_LIST: //医生列表
                officeDocBean = mGson.fromJson(data, OfficeDocBean.class);
                // For a first page, the old rows are cleared and both indicators are stopped.
                // loadMoreComplete(true) is also called here, so load-more is signalled as
                // available again after a fresh start.
                if (isOnrefresh || pageIndex == 0) {
                    isOnrefresh = false;
                    rightDocBean.clear();
                    mPtrClassicFrameLayout.refreshComplete();
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                }

                if (isOnLoadmore) {
                    isOnLoadmore = false;
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                }

                // A short page ends paging. For example, pages of 10 and 4 give a total of 14, and
                // 14 % 10 != 0 calls setNoMoreData. A response with exactly 10 rows, or an empty
                // one, leaves load-more enabled.
                if (officeDocBean != null && officeDocBean.getData().size() > 0) {
                    rightDocBean.addAll(officeDocBean.getData());
                    if (rightDocBean.size() % 10 != 0) {//不足一页，禁止再加载
                        mPtrClassicFrameLayout.setNoMoreData();
                    }
                }
                // The adapter is notified even when nothing was added, so a list that was just
                // cleared redraws as empty.
                rightAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        LogUtil.e(TAG, e.getMessage());
        // A failed load-more gives back its page number so the same page is requested again.
        if (tag == HTTP_GET_DOCTOR_LIST && isOnLoadmore && pageIndex > 0) {
            pageIndex--;
        }
        // Otherwise the tag is not checked here, so any failure resets both flags and stops both indicators.
        isOnrefresh = false;
        isOnLoadmore = false;
        mPtrClassicFrameLayout.refreshComplete();
        mPtrClassicFrameLayout.loadMoreComplete(true);
    }
}
