/*
 * Shows one hospital's departments in a left list and the doctors of the selected department in a
 * right list, and lets a logged-in user add or remove the hospital as a favourite. Setup in
 * findViewByID sends two requests: the department list and the favourite check. Every reply comes
 * back through callBack or callError, which tell replies apart by the integer tag given to each
 * new HttpUtil. The first department reply selects its first entry and fetches that department's
 * doctors, and tapping another department fetches again, cancelling any doctor request still
 * pending. Favourite state lives in Code_for_hospital_collected and isCollectHos, and onDestroy
 * reads both to decide whether to post a hospital-list refresh event.
 */
package com.alroto.bat.modules.registration.register;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.event.OpenDocDetailFor160Event;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.registration.adapter.AppointHospitalAdapter;
import com.alroto.bat.modules.registration.base.UserBaseActivity;
import com.alroto.bat.modules.registration.bean.CategoryList;
import com.alroto.bat.modules.registration.bean.Result;
import com.alroto.bat.modules.registration.event.RefreshHospitalListEvent;
import com.alroto.bat.modules.registration.utils.ShowToast;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.views.HHEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * The activity is itself the NetWorkCallBack, so each HttpUtil built here reports back to this
 * object's callBack and callError.
 */
public class ActivityRegisterDoctorInHospital extends UserBaseActivity implements View.OnClickListener, NetWorkCallBack {
    private ListView lv_areas;
    private LinearLayout ll_area;
    private Button btn_intro;
    private TextView btn_right;
    private ImageView iv_intro;
    /**
     * Replaced by a new instance for every request; only the tag passed to the constructor links a
     * reply to its request.
     */
    private HttpUtil httpUtil;
    private Dialog mLoadingDialog;
    /**
     * Set only when the favourite check at startup reports the hospital as already collected; it
     * is never reset.
     */
    private boolean isCollectHos;
    private AppointHospitalAdapter oneAdapter;//二级菜单适配器
    private AppointHospitalAdapter twoAdapter;//三级菜单适配器
    private List<CategoryList> one_list = new ArrayList<>();//二级菜单数据源
    private List<CategoryList> two_list = new ArrayList<>();//三级菜单数据源
    private PullToRefreshListView mRefreshListView;
    //是否收藏医院的标记,1为未收藏,0为已收藏
    private int Code_for_hospital_collected = 1;
    private ListView mListView2;
    private boolean mIsCollected;
    /**
     * A value of -1 is treated as no logged-in account: the favourite check is skipped and tapping
     * the favourite icon posts a LoginEvent instead.
     */
    private int mUserId;

    private Intent mIntent;

    private String UNIT_ID;
    private String UNIT_NAME;

    public static final int category_id = 1004;
    public static final int category_err = 2004;
    public static final int category_start = 3004;
    /**
     * Result code returned to the caller on back press, together with the intent that started this
     * screen.
     */
    private static final int FOR_FINISH_HOS = 4;
    /**
     * Request tags that callBack and callError switch on; each request method passes its own tag
     * to HttpUtil.
     */
    private static final int ASKCOLLECTED = 4004;
    private static final int CANCELCOLLECT = 5004;
    private static final int ISCOLLECTED = 7004;
    private static final int HTTP_GET_DEPARTMENT_TAG = 8004;
    private static final int HTTP_GET_DOCTORS_TAG = 9004;

    /**
     * Handle of the latest doctor request, kept so a newer department choice can cancel it before
     * its reply arrives.
     */
    private org.xutils.common.Callback.Cancelable mCancelAble;

    private HHEmptyView hh_empty_view;

    /**
     * Currently selected department; the retry button and the doctor-detail event both read it.
     */
    private String deptId;
    private String deptName;
    private CategoryList hospital;

    private Gson mGson = new Gson();
    int i = 0;

    @Override
    protected void findViewByID() {
        mIntent = getIntent();
        setContentView(R.layout.activity_appoint_book_detail);
        mUserId = BaseApplication.getInstance().getAccountId();
        hospital = (CategoryList) getIntent().getSerializableExtra("hospital");
        UNIT_ID = getIntent().getStringExtra("UNIT_ID");
        UNIT_NAME = getIntent().getStringExtra("UNIT_NAME");
        hh_empty_view = (HHEmptyView) findViewById(R.id.hh_empty_view);
        // The empty view's button retries only the doctor request for the current deptId; the
        // department list is not fetched again.
        hh_empty_view.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                hh_empty_view.loading();
                getDoctors(UNIT_ID, deptId);
            }
        });

        lv_areas = (ListView) findViewById(R.id.lv_areas);
        mRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_hospital);
        ll_area = (LinearLayout) findViewById(R.id.ll_area);
        btn_right = (TextView) findViewById(R.id.tv_titleBar_title);
        btn_intro = (Button) findViewById(R.id.btn_right);
        iv_intro = (ImageView) findViewById(R.id.iv_right);
        iv_intro.setVisibility(View.VISIBLE);
        iv_intro.setOnClickListener(this);

        findViewById(R.id.btn_back).setOnClickListener(this);

        btn_intro.setVisibility(View.GONE);

        iv_intro.setImageResource(R.mipmap.icon_undz);

        btn_right.setText(UNIT_NAME);//标题
        mListView2 = mRefreshListView.getRefreshableView();
        // With both pulls disabled, the right list behaves as a plain ListView.
        mRefreshListView.setPullLoadEnabled(false);//禁止上拉加载
        mRefreshListView.setPullRefreshEnabled(false);//禁止下拉刷新
        mListView2.setSelector(android.R.color.transparent);
        // The type passed here picks the branch in MainOnItemClick: 1 for a department, 2 for a
        // doctor.
        lv_areas.setOnItemClickListener(new MainOnItemClick(1));
        mListView2.setOnItemClickListener(new MainOnItemClick(2));
        oneAdapter = new AppointHospitalAdapter(this, one_list, 1);
        lv_areas.setAdapter(oneAdapter);
        twoAdapter = new AppointHospitalAdapter(this, two_list, 2);
        mListView2.setAdapter(twoAdapter);

        mLoadingDialog = DialogUtils.createLoadingDialog(this);
        //用于左侧获取二级菜单数据
        getDepartments(UNIT_ID, 1);
        // Runs in parallel with the department request; the two replies can arrive in either
        // order.
        isCollected();
    }

    private void isCollected() {
        // With no account the icon keeps the uncollected image set in findViewByID.
        if (mUserId == -1)
            return;

        httpUtil = new HttpUtil(context, this, ISCOLLECTED);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/CollectLink/IsCollectLink?RelationType=2&RelationId=" + UNIT_ID);
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        }
        if (id == R.id.iv_right) {
            LogUtil.i("收藏医院", "点击事件触发");
            //收藏操作,先判断是否登录状态
            if (mUserId != -1) {
                if (Code_for_hospital_collected == 1) {//如果值等于一说明还没有提交过收藏
                    askForCollect(UNIT_ID);
                } else
                    disCollect(UNIT_ID);
            } else {
                // Not logged in, so a login is requested through the event bus and no favourite
                // request is sent.
                EventBus.getDefault().post(new LoginEvent());
            }
        }
    }

    private void askForCollect(String hospitalID) {
        httpUtil = new HttpUtil(context, this, ASKCOLLECTED);
        try {
            // The reply is parsed as HospitalBean under ASKCOLLECTED; only ResultCode 0 flips the
            // local state to collected.
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/CollectLink/AddCollectLink");
            params.addBodyParameter("OBJ_TYPE", "2");
            params.addBodyParameter("OBJ_ID", hospitalID);
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //取消收藏
    private void disCollect(String unit_id) {
        httpUtil = new HttpUtil(context, this, CANCELCOLLECT);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/CollectLink/CanelCollectLink");
            params.addBodyParameter("OBJ_TYPE", "2");
            params.addBodyParameter("OBJ_ID", unit_id);
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于左侧获取二级菜单数据
     */
    private void getDepartments(String UNIT_ID, int type) {
        // Only uid is filled in and showAll=1; the type argument is not used in the request.
        String url = "/api/HospitalExternal/GetDepartmentList?cat_no=&city_id=&dep_class=&depid=&his_dep_id=&page=&page_size=&showAll=1&uid=" + UNIT_ID;

        httpUtil = new HttpUtil(context, this, HTTP_GET_DEPARTMENT_TAG);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + url);
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDoctors(final String uid, final String depid) {
        String url = "/api/DoctorExternal/GetDoctorList?uid=" + uid + "&depid=" + depid + "&doctorid=";

        // Cancelling the pending request keeps a slow reply for a previously chosen department
        // from overwriting the doctors of the current one.
        if (mCancelAble != null && !mCancelAble.isCancelled()) {
            mCancelAble.cancel();
            LogUtil.e("aaaa", "中断请求");
        }

        httpUtil = new HttpUtil(context, this, HTTP_GET_DOCTORS_TAG);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + url);
            // Saved so the next call can cancel this request.
            mCancelAble = httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // isNoClickNext stays true unless a doctor was opened, so the module name gets the
        // hospital name appended only when the user left without choosing a doctor.
        if (isNoClickNext) {
            baseModuleName = baseModuleName + "-" + UNIT_NAME;
        }

        // The refresh event is posted only when the hospital was a favourite at startup and is no
        // longer one now, for example after an add and a cancel.
        if (isCollectHos) {//打开时该医院已被收藏
            if (Code_for_hospital_collected == 1) {//当前已取消收藏
                EventBus.getDefault().post(new RefreshHospitalListEvent(Integer.parseInt(UNIT_ID)));
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The original intent is sent back unchanged with code 4.
        setResult(FOR_FINISH_HOS, mIntent);
        super.onBackPressed();
    }

    @Override
    public void callBack(String data, int tag) {
        try {
            switch (tag) {
                case ASKCOLLECTED:
                    // Add and cancel replies share HospitalBean; a null bean or non-zero
                    // ResultCode leaves the icon and state as they were.
                    HospitalBean hospitalBean = mGson.fromJson(data, HospitalBean.class);
                    if (hospitalBean != null && hospitalBean.ResultCode == 0) {
                        Code_for_hospital_collected = 0;
                        iv_intro.setImageResource(R.mipmap.icon_dz);
                        Toast.makeText(getBaseContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case CANCELCOLLECT:
                    HospitalBean hospitalBean1 = mGson.fromJson(data, HospitalBean.class);
                    if (hospitalBean1 != null && hospitalBean1.ResultCode == 0) {
                        Code_for_hospital_collected = 1;
                        iv_intro.setImageResource(R.mipmap.icon_undz);
                        Toast.makeText(getBaseContext(), "取消收藏", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case ISCOLLECTED:
                    JSONObject object = new JSONObject(data);
                    // A false answer changes nothing, because the defaults already mean
                    // uncollected.
                    boolean isCollect = object.optJSONObject("Data").optBoolean("IsCollectLink");
                    if (isCollect) {
                        isCollectHos = true;
                        Code_for_hospital_collected = 0;
                        iv_intro.setImageResource(R.mipmap.icon_dz);
                    }
                    break;
                case HTTP_GET_DEPARTMENT_TAG:
                    Result result = mGson.fromJson(data, Result.class);
                    // result is dereferenced directly, so a null parse lands in the generic catch,
                    // which routes it to callError.
                    List<CategoryList> temp = result.getData();

                    // An empty list toasts and a null list does not, but in both cases no doctor
                    // request is sent, the loading dialog is closed and the right pane keeps its
                    // initial state.
                    if (temp != null && temp.size() == 0) {
                        ShowToast.showToast("获取科室列表为空！");
                    }

                    if (temp != null && temp.size() > 0) {
                        // The first department is fetched at once, without a tap. For example, a
                        // reply with three departments selects index 0 and requests its doctors.
                        getDoctors(UNIT_ID, temp.get(0).getDEP_ID());
                        deptId = temp.get(0).getDEP_ID();
                        deptName = temp.get(0).getDEP_NAME();
                        // Appended rather than replaced; this is safe because the department
                        // request is sent only once, from findViewByID.
                        one_list.addAll(temp);
                        oneAdapter.setSelectItem(0);
                        oneAdapter.notifyDataSetChanged();
                    } else {
                        DialogUtils.closeDialog(mLoadingDialog);
                    }
                    break;
                case HTTP_GET_DOCTORS_TAG:
                    Result result1 = mGson.fromJson(data, Result.class);

                    // With a non-zero ResultCode the list and the empty view are left untouched.
                    if (result1.getResultCode() == 0) {
                        two_list.clear();
                        if (result1.getData() != null)
                            two_list.addAll(result1.getData());

                        if (two_list.size() == 0) {
                            hh_empty_view.nullData();
                        } else
                            hh_empty_view.success();
                        twoAdapter.notifyDataSetChanged();
                    }
                    // The loading dialog is closed only after a doctor reply, an empty department
                    // list or any error; other replies leave it as it is.
                    DialogUtils.closeDialog(mLoadingDialog);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            // An unreadable list reply is handled like a failed one, so the loading dialog closes.
            if (tag == HTTP_GET_DEPARTMENT_TAG || tag == HTTP_GET_DOCTORS_TAG) {
                callError(e, tag);
            }
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Closes the dialog for every failing request, including favourite requests.
        DialogUtils.closeDialog(mLoadingDialog);
        if (tag == HTTP_GET_DOCTORS_TAG) {
            // Shows the empty view, whose button retries the doctor request; other failures show a
            // network-error toast instead.
            hh_empty_view.empty();
        } else {
            ToastUtil.show(context, R.string.net_error);
        }
    }

    /**
     * Gson target for the add and cancel replies; only ResultCode is read.
     */
    private class HospitalBean {
        public int ResultCode;
        public Object Msg;
        public Object Data;
    }


    /**
     * One listener class serves both lists, and the type given at construction picks its
     * behaviour.
     */
    private class MainOnItemClick implements AdapterView.OnItemClickListener {
        private int type;

        public MainOnItemClick(int type) {
            this.type = type;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            switch (type) {
                case 1:
                    // The right pane shows loading at once; the doctors reply or an error then
                    // replaces that state.
                    hh_empty_view.loading();
                    oneAdapter.setSelectItem(position);
                    oneAdapter.notifyDataSetChanged();

                    deptId = one_list.get(position).DEP_ID;
                    deptName = one_list.get(position).DEP_NAME;
                    getDoctors(UNIT_ID, one_list.get(position).DEP_ID);
                    break;
                case 2:
                    // Marks that a doctor was opened, so onDestroy will not append the hospital
                    // name to baseModuleName.
                    isNoClickNext = false;
                    // The module name sent is baseModuleName joined to the department name, so "A"
                    // and "B" give "A-B".
                    EventBus.getDefault().post(new OpenDocDetailFor160Event(two_list.get(position).getDOCTOR_ID(),
                            baseStartTime, baseModuleName + "-" + deptName));
                    break;
            }
        }
    }
}
