/*
 * Shows one hospital's screen: a list of top-level departments, a list of the selected
 * department's doctors, and a button that adds this hospital to, or removes it from, the logged-in
 * user's favourites. findViewByID reads the hospital from the launching intent and binds both
 * lists to adapters over one_list and two_list. It then starts the department request and the
 * favourite-status request. Network callbacks pass results to the shared handler by message code.
 * A department result fills one_list and loads doctors for the first department; tapping a
 * department reloads two_list, and tapping a doctor opens its details screen.
 */
package com.belnelia.registration.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belnelia.registration.MyApplication;
import com.belnelia.registration.R;
import com.belnelia.registration.adapter.AppointHospitalAdapter;
import com.belnelia.registration.base.UserBaseActivity;
import com.belnelia.registration.bean.CategoryList;
import com.belnelia.registration.bean.HospitalCollectBean;
import com.belnelia.registration.event.RefreshDocListEvent;
import com.belnelia.registration.net.Result;
import com.belnelia.registration.utils.DialogFactory;
import com.belnelia.registration.utils.HttpManager;
import com.belnelia.registration.utils.LogUtil;
import com.belnelia.registration.view.pullToRefreshView.PullToRefreshBase;
import com.belnelia.registration.view.pullToRefreshView.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

import org.greenrobot.eventbus.EventBus;

public class ActivityRegisterDoctorInHospital extends UserBaseActivity implements View.OnClickListener {



    /**
     * Departments shown in lv_areas, only ever appended to, so a clicked position indexes the
     * matching department and its DEP_ID.
     */
    private List<CategoryList> one_list = new ArrayList<CategoryList>();
    /**
     * Doctors shown in the refreshable list; getDoctors and department clicks clear it before
     * refilling, so a clicked row position matches the doctor drawn there.
     */
    private List<CategoryList> two_list = new ArrayList<CategoryList>();
    private AppointHospitalAdapter oneAdapter;
    private AppointHospitalAdapter twoAdapter;
    private PullToRefreshListView mRefreshListView;
    private ListView lv_areas, mListView2;
    private LinearLayout ll_area;
    /**
     * Handler message codes: category_id carries a department list with the request type in arg1,
     * category_err carries a message string shown as a toast, and category_start is sent when an
     * xUtils request begins.
     */
    public static final int category_id = 1004;
    public static final int category_err = 2004;
    public static final int category_start = 3004;
    private OkHttpClient mClient;
    private String UNIT_ID;
    private TextView btn_right;
    private String UNIT_NAME;
    private String UNIT_LEVEL, PHONE, ADDRESS, UNIT_DETAIL, UNIT_SERVICE;
    private Button btn_intro;
    private Intent mIntent;
    private boolean mIsCollected;
    private CategoryList hospital;

    /**
     * Created by the activity's constructing thread, so OkHttp callbacks, which run off that
     * thread, post their response strings here rather than touching views themselves.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case category_id:
                    // arg1 is the type passed to getDepartments; findViewByID passes 1, which is
                    // the only value this branch accepts.
                    if (msg.arg1 == 1) {
                        @SuppressWarnings("unchecked")
						List<CategoryList> temp = (List<CategoryList>) msg.obj;
                        if (temp != null) {
                            if (temp.size() > 0) {
                                // Requests doctors for the first department so the doctor list is
                                // filled without a tap; with departments [A, B], doctors of A are
                                // fetched and the progress dialog stays up until that request
                                // ends.
                                getDoctors(UNIT_ID, temp.get(0).getDEP_ID(), 2);
                                one_list.addAll(temp);
                                oneAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case category_err:
                    Toast.makeText(ActivityRegisterDoctorInHospital.this.getBaseContext(), (String) msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                case ISCOLLECTED:

                    // Body of the add-favourite response; only ResultCode 0 switches the state to
                    // 0 and relabels the button, so any other code leaves the state at 1 and the
                    // next tap tries adding again.
                    String resultJson = (String) msg.obj;
                    HospitalBean hospitalBean = mGson.fromJson(resultJson, HospitalBean.class);
                    if (hospitalBean != null) {
                        if (hospitalBean.ResultCode == 0) {
                            Code_for_hospital_collected = 0;
                            btn_intro.setText("已收藏");
                            Toast.makeText(ActivityRegisterDoctorInHospital.this.getBaseContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                // Mirror of the add case: ResultCode 0 on removal sets the state back to 1, so the
                // next tap sends an add request.
                case CANCELCOLLECT:
                    String cancelCollect = (String) msg.obj;
                    HospitalBean hospitalBean1 = mGson.fromJson(cancelCollect, HospitalBean.class);
                    if (hospitalBean1 != null) {
                        if (hospitalBean1.ResultCode == 0) {
                            Code_for_hospital_collected = 1;
                            btn_intro.setText("未收藏");
                            Toast.makeText(ActivityRegisterDoctorInHospital.this.getBaseContext(), "取消成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                // Sent only by isCollected's failure path; add and remove failures arrive as
                // category_err with the exception text instead.
                case FAILURE:
                    Toast.makeText(ActivityRegisterDoctorInHospital.this.getBaseContext(), "网络异常", Toast.LENGTH_SHORT).show();
                    break;
                // Carries the user's favourite hospitals; the state becomes 0 when any entry's
                // integer UNIT_ID equals this hospital's UNIT_ID parsed as an int, e.g. "12"
                // matches an entry with 12. Without a match the state keeps its starting value 1.
                case NETSUCCESS:
                    String hospitalDetailJson = (String) msg.obj;
                    HospitalCollectBean hospitalCollectBean = mGson.fromJson(hospitalDetailJson, HospitalCollectBean.class);
                    if (hospitalCollectBean == null || hospitalCollectBean.getData() == null) {
                        break;
                    }
                    LogUtil.i("收藏的医院问题",hospitalCollectBean.getResultCode()+"***    这个数是0就对了");
                    List<HospitalCollectBean.DataBean> hospitalList = hospitalCollectBean.getData();
                    LogUtil.i("收藏的医院问题",hospitalList.size()+"返回来的收藏的医院的集合大小");
                    LogUtil.i("收藏的医院问题",mUserId+"用户id是这个");
                    LogUtil.i("收藏的医院问题",UNIT_NAME+"||被点击医院名字是这个");
                    LogUtil.i("收藏的医院问题",UNIT_ID+"点击的医院ID是这个");
                    for (HospitalCollectBean.DataBean dataBean : hospitalList) {
                        LogUtil.i("收藏的医院问题",dataBean.getUNIT_ID()+"收藏列表医院的ID");
                        if (dataBean.getUNIT_ID() == Integer.parseInt(UNIT_ID)) {

                            Code_for_hospital_collected = 0;
                            btn_intro.setText("已收藏");
                        }
                    }
                    break;


            }
        }
    };
    /**
     * Both pull directions call getHostpitalByArea; because findViewByID disables pull-down, only
     * pull-up loading can trigger it.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            getHostpitalByArea();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            getHostpitalByArea();
        }
    };
    private String mUserId;


    @Override
    protected void findViewByID() {
        // Kept so onBackPressed can hand the same intent back as the result data.
        mIntent = getIntent();
        setContentView(R.layout.activity_appoint_book_detail);
        mUserId = MyApplication.getInstance().getRgUserId();
        // The "hospital" extra must be present, since its UNIT_ID keys every request here; the
        // display fields come from separate string extras and are null when the caller leaves them
        // out.
        hospital = (CategoryList) getIntent().getSerializableExtra("hospital");
        UNIT_ID = hospital.getUNIT_ID();
        UNIT_NAME = getIntent().getStringExtra("UNIT_NAME");

        UNIT_LEVEL = getIntent().getStringExtra("UNIT_LEVEL");
        PHONE = getIntent().getStringExtra("PHONE");
        ADDRESS = getIntent().getStringExtra("ADDRESS");
        UNIT_DETAIL = getIntent().getStringExtra("UNIT_DETAIL");
        UNIT_SERVICE = getIntent().getStringExtra("UNIT_SERVICE");


        lv_areas = (ListView) this.findViewById(R.id.lv_areas);
        mRefreshListView = (PullToRefreshListView) this.findViewById(R.id.lv_hospital);
        ll_area = (LinearLayout) this.findViewById(R.id.ll_area);
        btn_right = (TextView) this.findViewById(R.id.tv_titleBar_title);
        btn_intro = (Button) this.findViewById(R.id.btn_right);
        btn_intro.setVisibility(View.VISIBLE);
        btn_intro.setOnClickListener(this);
        this.findViewById(R.id.btn_back).setOnClickListener(this);
        // One client shared by the favourite requests, with a 5-second connect timeout; department
        // and doctor lists go through HttpManager instead.
        mClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();
        // The button starts as "not collected", matching the initial state value 1, until the
        // favourite-list response says otherwise.
        btn_intro.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        btn_intro.setText("未收藏");
        btn_right.setText(UNIT_NAME);

        mRefreshListView.setOnRefreshListener(mOnRefreshListener);
        mListView2 = mRefreshListView.getRefreshableView();
        // Only pull-up loading is enabled on the doctor list.
        mRefreshListView.setPullLoadEnabled(true);
        mRefreshListView.setPullRefreshEnabled(false);
        mListView2.setSelector(android.R.color.transparent);

        // Type 1 marks department clicks and type 2 doctor clicks; MainOnItemClick switches on
        // this value.
        lv_areas.setOnItemClickListener(new MainOnItemClick(1));
        mListView2.setOnItemClickListener(new MainOnItemClick(2));
        oneAdapter = new AppointHospitalAdapter(this, one_list, 1);
        lv_areas.setAdapter(oneAdapter);
        twoAdapter = new AppointHospitalAdapter(this, two_list, 2);
        mListView2.setAdapter(twoAdapter);

        // The dialog is closed by getDepartments when the result is empty or fails, or by
        // getDoctors once doctors arrive or fail.
        DialogFactory.showProgressDialog(this, "请稍后...", false);
        getDepartments(UNIT_ID, 1);
        //进来先请求收藏医院列表，进行比较，判断该医院是否已被收藏
        isCollected();
    }


    /**
     * Runs only for a logged-in user; otherwise the button keeps its initial label and state 1.
     * The response body is read as a string on OkHttp's thread and sent to the handler as
     * NETSUCCESS, while a transport failure sends FAILURE.
     */
    private void isCollected() {
        if (!TextUtils.isEmpty(mUserId)) {
            LogUtil.i("收藏的医院问题","医院的ID是： "+UNIT_ID+"**结束**\n\n");
            String url = "http://203.0.113.10:9999//api/CollectLink/GetCollectWithHospital?accountId=" + mUserId;
            okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
            mClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    handler.obtainMessage(FAILURE).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    handler.obtainMessage(NETSUCCESS,response.body().string()).sendToTarget();
                }
            });

        }


    }


    @Override
    public void onClick(View v) {
        // Both checks run independently; back finishes the screen, and the right title button
        // toggles the favourite: state 1 sends an add request, any other value sends a removal,
        // and a missing user id only shows a login prompt.
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        }
        if (id == R.id.btn_right) {
            LogUtil.i("收藏医院","点击事件触发");
            if (!TextUtils.isEmpty(mUserId)) {

                if (Code_for_hospital_collected == 1) {
                    askForCollect(UNIT_ID);
                } else {
                    disCollect(UNIT_ID);
                }
            } else {
                Toast.makeText(getBaseContext(), "请先登录", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 获取所有上级科室
     */
    private void getDepartments(String UNIT_ID, int type) {
        // Every filter in the query is left empty except showAll=1 and the hospital id in uid.
        String url_department = "http://203.0.113.10:9999" + "/api/HospitalExternal/GetDepartmentList"
                + "?cat_no=&city_id=&dep_class=&depid=&his_dep_id=&page=&page_size=&showAll=1&uid=" + UNIT_ID;

        HttpManager.getMethodGET(url_department, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                // Data is expected to be a list of CategoryList, as the handler casts it; only
                // ResultCode 0 with a non-empty list goes on to the handler, and anything else
                // just closes the progress dialog.
                Result result = gson.fromJson(responseInfo.result, Result.class);
                if (result.getResultCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
                    handler.sendMessage(handler.obtainMessage(category_id, type, 0, result.getData()));
                } else {
                    DialogFactory.dismissDiolog();
                }
            }

            @Override
            public void onStart() {
                handler.sendMessage(handler.obtainMessage(category_start));
                super.onStart();
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                DialogFactory.dismissDiolog();
                handler.sendMessage(handler.obtainMessage(category_err, arg1));
            }
        });
    }


    private void getDoctors(String uid, String depid, final int type) {
        // The hospital id and department id select the doctors, with doctorid left empty.
        final String url_doctor = "http://203.0.113.10:9999"
                + "/api/DoctorExternal/GetDoctorList" + "?uid="
                + uid + "&depid=" + depid + "&doctorid=";

        HttpManager.getMethodGET(url_doctor, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Closes the dialog as soon as any response arrives, before parsing, so a non-zero
                // result code leaves the current list unchanged.
                DialogFactory.dismissDiolog();
                Gson gson = new Gson();
                Result result = gson.fromJson(responseInfo.result, Result.class);
                if (result.getResultCode() == 0) {
                    // Replaces the list contents on ResultCode 0; when data is null the list is
                    // emptied and the adapter shows no rows.
                    two_list.clear();
                    if (result.getData() != null) {
                        two_list.addAll(result.getData());
                    }
                    twoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onStart() {
                handler.sendMessage(handler.obtainMessage(category_start));
                super.onStart();
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                DialogFactory.dismissDiolog();
                handler.sendMessage(handler.obtainMessage(category_err, arg1));
            }
        });
    }

    private void getHostpitalByArea() {

    }

    public void onIntroClick() {
        // Forwards the hospital's descriptive string extras unchanged to the hospital details
        // screen.
        Intent intent = new Intent(this, AppointHospitalDetails.class);
        Bundle bundle = new Bundle();
        bundle.putString("UNIT_NAME", UNIT_NAME);
        bundle.putString("ADDRESS", ADDRESS);
        bundle.putString("PHONE", PHONE);
        bundle.putString("UNIT_LEVEL", UNIT_LEVEL);
        bundle.putString("UNIT_DETAIL", UNIT_DETAIL);
        bundle.putString("UNIT_SERVICE", UNIT_SERVICE);
        intent.putExtras(bundle);
        LogUtils.e("bundle=====>>>" + bundle);
        startActivity(intent);



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Click handler for both lists; the type given at construction decides whether a click reloads
     * doctors or opens one doctor.
     */
    private class MainOnItemClick implements AdapterView.OnItemClickListener {
        private int type;

        public MainOnItemClick(int type) {
            this.type = type;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (type) {
                case 1:
                    DialogFactory.showProgressDialog(ActivityRegisterDoctorInHospital.this, "请稍后...", false);
                    // Clears the previous department's doctors before the request so stale rows
                    // can't be tapped while the new list loads.
                    two_list.clear();
                    twoAdapter.notifyDataSetChanged();
                    getDoctors(UNIT_ID, one_list.get(position).DEP_ID, 2);
                    break;
                case 2:
                    Intent intent = new Intent(ActivityRegisterDoctorInHospital.this,
                            ActivityRegisterDoctorDetails.class);

                    Bundle bundle = new Bundle();
                    // Passes the hospital and the whole doctor object as serializable extras, and
                    // also copies selected doctor fields as separate extras for the details
                    // screen.
                    bundle.putSerializable("hospital", hospital);
                    bundle.putSerializable("doctor", (Serializable) two_list.get(position));
                    bundle.putString("IMAGE", two_list.get(position).IMAGE);
                    bundle.putString("EXPERT", two_list.get(position).EXPERT);
                    bundle.putString("UNIT_NAME", two_list.get(position).UNIT_NAME);
                    bundle.putString("DEP_NAME", two_list.get(position).DEP_NAME);
                    bundle.putString("DOCTOR_NAME", two_list.get(position).DOCTOR_NAME);
                    bundle.putString("ZCID", two_list.get(position).ZCID);
                    bundle.putDouble("GUAHAO_AMT", two_list.get(position).GUAHAO_AMT);
                    bundle.putString("TO_DATE", two_list.get(position).TO_DATE);
                    bundle.putString("TIME_TYPE_DESC", two_list.get(position).TIME_TYPE_DESC);
                    bundle.putString("yuyue_id", two_list.get(position).yuyue_id);
                    bundle.putString("order_no", two_list.get(position).order_no);
                    bundle.putString("his_take_no", two_list.get(position).his_take_no);
                    LogUtils.e("bundle传递的参数为：" + bundle);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Favourite state read by onClick: 1 means this hospital is not in favourites (the start
     * value), and 0 means it is; only the handler changes it, from server responses.
     */
    private int Code_for_hospital_collected = 1;
    private Gson mGson = new Gson();
    /**
     * Result code returned by onBackPressed.
     */
    private static final int FOR_FINISH_HOS = 4;
    /**
     * Content type declared on the empty POST bodies used by the add and remove requests.
     */
    private static final MediaType MEDIA_TYPE_MARKDOWN
            = MediaType.parse("text/x-markdown; charset=utf-8");

    /**
     * Sends the user id and hospital id in the query string, with doctorId and newsId empty, as a
     * POST with an empty body. The response string goes to the handler as ISCOLLECTED, and a
     * RefreshDocListEvent is posted on EventBus so subscribers can reload; a transport failure
     * becomes a category_err toast showing the exception text.
     */
    private void askForCollect(String hospitalID) {
        String url = "http://203.0.113.10:9999//api/CollectLink/AddCollectLink?accountId=" + mUserId + "&doctorId=" + "&hospitalId=" + hospitalID + "&newsId=";
        LogUtil.i("收藏的医院问题",hospitalID+"申请收藏的这个医院的ID");
        okhttp3.Request request = new okhttp3.Request.Builder().post(new RequestBody() {
            @Override
            public MediaType contentType() {
                return MEDIA_TYPE_MARKDOWN;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {

            }
        }).url(url).build();

        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                handler.obtainMessage(category_err, e.toString()).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                handler.obtainMessage(ISCOLLECTED, result).sendToTarget();
                LogUtil.i("收藏医院", "返回的添加收藏Json数据主体是：" + result);
                EventBus.getDefault().post(new RefreshDocListEvent());
            }
        });
    }

    /**
     * These values differ from the category codes, so one handler switch can tell every request's
     * result apart.
     */
    private static final int FAILURE = 6004;
    private static final int NETSUCCESS = 7004;
    private static final int ISCOLLECTED = 4004;
    private static final int CANCELCOLLECT = 5004;


    /**
     * Minimal shape for parsing add and remove responses with Gson; only ResultCode is read.
     */
    private class HospitalBean {
        public Object Data;
        public Object Msg;
        public int ResultCode;
    }



    /**
     * Same flow as askForCollect, but with the removal endpoint; results arrive as CANCELCOLLECT,
     * and a RefreshDocListEvent is posted as well.
     */
    private void disCollect(String unit_id) {
        String url = "http://203.0.113.10:9999//api/CollectLink/UnfavoriteHospital?accountId=" + mUserId + "&hospitalId=" + unit_id;
        okhttp3.Request request = new okhttp3.Request.Builder().post(new RequestBody() {
            @Override
            public MediaType contentType() {
                return MEDIA_TYPE_MARKDOWN;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {

            }
        }).url(url).build();

        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                handler.obtainMessage(category_err, e.toString()).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                handler.obtainMessage(CANCELCOLLECT, result).sendToTarget();
                LogUtil.i("收藏医院", "返回的取消收藏Json数据主体是：" + result);
                EventBus.getDefault().post(new RefreshDocListEvent());
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Sets result code FOR_FINISH_HOS (4), with the launching intent as data, before the
        // default back handling closes the screen.
        setResult(FOR_FINISH_HOS, mIntent);
        super.onBackPressed();

    }
}
