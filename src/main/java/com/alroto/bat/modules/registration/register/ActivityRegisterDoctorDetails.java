/*
 * Shows one doctor's schedule and leads the user into booking. findViewByID reads the hospital and
 * doctor CategoryList extras, fills the header, binds scheduleList to the adapter and starts the
 * schedule request; the HTTP callback appends the parsed rows and refreshes the list. Tapping a
 * row with seats left opens ActivityRegisterAppointment with hospital, doctor and that row, or
 * posts a LoginEvent when no registration user is set. The pending request is cancelled in
 * onDestroy, and the lifecycle overrides report to the tracing engine.
 */
package com.alroto.bat.modules.registration.register;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.util.RegistrationUserInfo;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.registration.adapter.ScheduleListAdapter;
import com.alroto.bat.modules.registration.base.UserBaseActivity;
import com.alroto.bat.modules.registration.bean.CategoryList;
import com.alroto.bat.modules.registration.bean.Schedule;
import com.alroto.bat.modules.registration.constant.Constant;
import com.alroto.bat.modules.registration.utils.CommonUtils;
import com.alroto.bat.modules.registration.utils.ImageLoaderDisplayOpts;
import com.alroto.bat.modules.registration.utils.ShowToast;
import com.alroto.bat.modules.registration.view.CustomedDialog;
import com.alroto.bat.utils.DialogUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * Description: 医生排班列表，点击某一行进入预约界面
 */
@NBSInstrumented
public class ActivityRegisterDoctorDetails extends UserBaseActivity implements View.OnClickListener ,TraceFieldInterface{
    /**
     * Replaced by a new HttpUtil on each getScheduleNet call; the handle kept for cancellation is
     * scheduleRequest, not this object.
     */
    private HttpUtil httpUtil;
    // Cancelled in onDestroy, so a late answer cannot show its dialog over a closed screen.
    private org.xutils.common.Callback.Cancelable scheduleRequest;
    private ImageLoader loader = ImageLoader.getInstance();
    private TextView doctor_name,doctor_title,doctor_hosp,doctor_intro;
    private ImageView doctor_icon;
    private CategoryList hospital;
    private CategoryList doctor;
    private ThumbnailImageLoader imageLoader;
    //用户预约信息
    private String UNIT_NAME;
    private String DEP_NAME;
    private String UNIT_ID;
    private String DEP_ID;
    private String DOCTOR_NAME;
    private String ZCID;
    private String TO_DATE;
    private ListView listView;
    /**
     * Shared by reference with listAdapter, so the callback mutates this list and then calls
     * notifyDataSetChanged; row clicks index into it by position, so it must stay in the adapter's
     * order.
     */
    private List<Schedule.DataEntity> scheduleList=new ArrayList<>();
    private ScheduleListAdapter listAdapter;
    private Dialog mLoadingDialog;
    private String yuyue_id;
    private String order_no;
    private String his_take_no;
    private String IMAGE;
    private double GUAHAO_AMT;
    private String TIME_TYPE_DESC;
    private Button btn_collect;
    //职称，按ZCID取值
    private String[] zicArr = {"","主任医师","副主任医师","主治医师","医师","医士","副主任药师","主任药师","主管药师","药师","药士","暂无","技师","副主任护师","主任护师","主管护师","护师","护士","副主任检验技师","主管检验师","检验师","副主任技师","主任技师","主管技师","技士","研究员","教授","副教授","住院医师"};

    /**
     * 用于获取页面，加载页面基本数据
     */
    @Override
    protected void findViewByID() {
        setContentView(R.layout.activity_appoint_book_doctordetail);
        Intent intent = getIntent();
        // Both extras must be present: hospital and doctor are dereferenced right away, so a
        // missing one throws NullPointerException before the layout is filled.
        hospital = (CategoryList)intent.getSerializableExtra("hospital");
        doctor = (CategoryList)intent.getSerializableExtra("doctor");
        DEP_NAME = intent.getStringExtra("DEP_NAME");
        // The unit id comes from the hospital extra but the department id from the doctor extra;
        // both go into the schedule query.
        UNIT_ID = hospital.getUNIT_ID();
        DEP_ID = doctor.getDEP_ID();
        IMAGE = doctor.getIMAGE();

        listView = (ListView) findViewById(R.id.listView);
        doctor_icon = (ImageView) findViewById(R.id.doctor_icon);
        doctor_name = (TextView) findViewById(R.id.doctor_name);
        doctor_title = (TextView) findViewById(R.id.doctor_title);
        doctor_hosp = (TextView) findViewById(R.id.doctor_hosp);
        doctor_intro = (TextView) findViewById(R.id.doctor_intro);
        findViewById(R.id.btn_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_titleBar_title)).setText("医生排班");
        btn_collect=(Button) findViewById(R.id.btn_right);
        btn_collect.setVisibility(View.INVISIBLE);
        btn_collect.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        imageLoader = new ThumbnailImageLoader(this);
        // A second display follows with ImageLoader, which falls back to a bundled drawable URI
        // when the image string is null or empty.
        imageLoader.displayImage(doctor.getIMAGE(), doctor_icon);
        if(doctor.getIMAGE()!=null&&!"".equals(doctor.getIMAGE())) {
            loader.displayImage(doctor.getIMAGE(), doctor_icon, ImageLoaderDisplayOpts.getDoctorPhotoOpts());

        }else {
            loader.displayImage("drawable://2130903422", doctor_icon, ImageLoaderDisplayOpts.getDoctorPhotoOpts());
        }
        doctor_name.setText(doctor.getDOCTOR_NAME());
        doctor_title.setText(zicArr[CommonUtils.str2Int(doctor.getZCID())]);
        doctor_hosp.setText(hospital.getUNIT_NAME());
        // A literal "{}" in EXPERT is shown as an empty intro rather than printed.
        if("{}".equals(doctor.getEXPERT())){
            doctor_intro.setText("");
        }else{
            doctor_intro.setText(doctor.getEXPERT());
        }
        // The listener and adapter are attached before the request starts, so the callback has
        // listAdapter to notify.
        listView.setOnItemClickListener(new MainOnItemClick());
        listAdapter = new ScheduleListAdapter(this,scheduleList);
        listView.setAdapter(listAdapter);
        mLoadingDialog = DialogUtils.createLoadingDialog(this);
        getScheduleNet(UNIT_ID,DEP_ID,doctor.getDOCTOR_ID(),1);
        TCAgent.onEvent(context, "100008", "预约挂号"); //TalkingData统计事件
    }

    //预约挂号
    public void onHangNumClick(){
        Intent intent = new Intent(this,ActivityRegisterAppointment.class);
        Bundle bundle = new Bundle();
        //附带基本信息
        bundle.putString("UNIT_NAME",UNIT_NAME);
        bundle.putString("DEP_NAME",DEP_NAME);
        bundle.putString("DOCTOR_NAME",DOCTOR_NAME);
        bundle.putString("ZCID",ZCID);
        bundle.putString("TO_DATE",TO_DATE);
        bundle.putDouble("GUAHAO_AMT", GUAHAO_AMT);
        //唯一标识符
        bundle.putString("yuyue_id",yuyue_id);
        bundle.putString("order_no",order_no);
        bundle.putString("his_take_no",his_take_no);
        intent.putExtras(bundle);
        if (("" + BaseApplication.getInstance().getAccountId()).equals("-1")) {
            Toast.makeText(getBaseContext(), "请先登录", Toast.LENGTH_SHORT).show();
        } else {
            startActivity(intent);
        }
    }

    //加载医生排班列表数据
    private void getScheduleNet(String UNIT_ID, String DEP_ID, String docid, final int type) {
        //获取排班列表
        String requestUrl = Constant.BASE_URL + "api/AppointmentDoctor/GetSchedulingList?uid=" + UNIT_ID + "&depid="
                + DEP_ID + "&date&begin_date&end_date&docid="+docid;
        // With UNIT_ID 20000, DEP_ID 2000000 and docid 370 the URL above ends in
        // ?uid=20000&depid=2000000&date&begin_date&end_date&docid=370, the three date keys
        // carrying no value.
        httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String result, int tag) {
                // Closing the loading dialog comes first so it goes away whether the parse
                // succeeds, fails or finds no rows.
                DialogUtils.closeDialog(mLoadingDialog);
                try{
                    Gson gson  = new Gson();
                    Schedule schedule = NBSGsonInstrumentation.fromJson(gson, result, Schedule.class);
                    // Only ResultCode 0 is handled; any other code leaves the list unchanged and
                    // shows nothing.
                    if(schedule.getResultCode()==0){
                        List<Schedule.DataEntity> temp = schedule.getData();
                        if(temp!=null && temp.size()>0){
                            // Appends rather than replaces, so the list keeps rows from every
                            // successful reply this screen receives.
                            scheduleList.addAll(temp);
                            listAdapter.notifyDataSetChanged();
                        }else{
                            // An empty or null Data list shows the notice that this doctor has no
                            // schedule, posted through runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomedDialog customedDialog = CustomedDialog.getSystemInstance(ActivityRegisterDoctorDetails.this, "通知",
                                            "此医生暂无排班", "确定", null, null, null);
                                    customedDialog.show();
                                }
                            });
                        }
                    }
                }catch (Exception e){
                    // Any exception while parsing or updating, such as a malformed reply, ends in
                    // the same retry toast as a network error.
                    callError(e, tag);
                }
            }

            @Override
            public void callError(Throwable e, int tag) {
                DialogUtils.closeDialog(mLoadingDialog);
                ShowToast.showToast("获取失败，请重试！");
            }

        }, -1);
        try {
            RequestParams getParams = new RequestParams(requestUrl);
            // Stores the handle that onDestroy passes to HttpUtil.cancel; if building the request
            // throws, the exception is only printed.
            scheduleRequest = httpUtil.get(getParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The two id checks are separate ifs, but the ids differ so at most one branch runs; the
        // trace enter and exit calls bracket the handling.
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        }if (id == R.id.linear_layout) {
            onHangNumClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //listview监听点击事件
    @NBSInstrumented
    private class MainOnItemClick implements AdapterView.OnItemClickListener {
        public MainOnItemClick() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Position indexes scheduleList directly. Rows with LEFT_NUM below 1 are ignored, a
            // missing registration user posts LoginEvent instead of opening the booking screen,
            // and every return path calls onItemClickExit so the trace stays balanced.
            NBSEventTraceEngine.onItemClickEnter(view,position,this);
            //剩余号源不足时不响应
            if (scheduleList.get(position).getLEFT_NUM() < 1) {
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            //判断是否登录
            RegistrationUserInfo userInfo = BaseApplication.getInstance().getRegistrationUserInfo();
            if (userInfo == null) {
                EventBus.getDefault().post(new LoginEvent());
                NBSEventTraceEngine.onItemClickExit();
                return;
            }

            // The doctor object is changed in place so the next screen gets DEP_NAME, which came
            // from this screen's intent rather than the doctor extra.
            doctor.setDEP_NAME(DEP_NAME);
            Intent intent = new Intent(ActivityRegisterDoctorDetails.this,ActivityRegisterAppointment.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("hospital", hospital);
            bundle.putSerializable("doctor", doctor);
            // The selected DataEntity travels as a Serializable extra alongside the hospital and
            // doctor.
            bundle.putSerializable("schedule",scheduleList.get(position));
            intent.putExtras(bundle);
            startActivity(intent);
            NBSEventTraceEngine.onItemClickExit();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancellation runs before super.onDestroy, while the activity is still intact.
        HttpUtil.cancel(scheduleRequest);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracing starts only after super.onCreate returns.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the state monitor before the superclass handles them.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
