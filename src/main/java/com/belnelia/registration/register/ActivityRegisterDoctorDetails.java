/*
 * Shows one doctor's profile and schedule for booking. findViewByID reads the hospital and doctor
 * records from the launching intent, fills the header views and binds the list to an adapter over
 * scheduleList. It then shows a progress dialog and requests the schedule over HTTP, and the
 * callback appends the results to that same list. Tapping a row that still has slots either posts
 * a login event or opens the appointment screen with the hospital, the doctor and the chosen
 * schedule.
 */
package com.belnelia.registration.register;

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
import com.alroto.bat.base.LoginEvent;
import com.belnelia.registration.MyApplication;
import com.belnelia.registration.R;
import com.belnelia.registration.adapter.ScheduleListAdapter;
import com.belnelia.registration.base.UserBaseActivity;
import com.belnelia.registration.bean.CategoryList;
import com.belnelia.registration.bean.RegistrationUserInfo;
import com.belnelia.registration.bean.Schedule;
import com.belnelia.registration.utils.CommonUtils;
import com.belnelia.registration.utils.DialogFactory;
import com.belnelia.registration.utils.HttpManager;
import com.belnelia.registration.utils.ImageLoaderDisplayOpts;
import com.belnelia.registration.utils.ShowToast;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityRegisterDoctorDetails extends UserBaseActivity implements View.OnClickListener {

    private BitmapUtils bitmapUtils;
    /**
     * Universal Image Loader singleton, used to load the doctor photo after bitmapUtils has been
     * given the same view.
     */
    private ImageLoader loader = ImageLoader.getInstance();
    private ImageView doctor_icon;
    private TextView doctor_name, doctor_title, doctor_hosp, doctor_intro;
    private ListView listView;
    /**
     * Both records come from intent extras and are forwarded unchanged, together with the tapped
     * row, to the appointment screen.
     */
    private CategoryList hospital, doctor;
    private String UNIT_ID, DEP_ID, IMAGE;
    private ScheduleListAdapter listAdapter;
    /**
     * The adapter is built over this exact list, so the request callback only appends to it and
     * calls notifyDataSetChanged. The list is never cleared, so a second request would add
     * duplicate rows.
     */
    private List<Schedule.DataEntity> scheduleList = new ArrayList<>();
    /**
     * These fields, with ZCID through his_take_no, are what onHangNumClick copies into its bundle.
     */
    private String UNIT_NAME;
    private String DEP_NAME;
    private String DOCTOR_NAME;
    private String ZCID;
    private String TO_DATE;
    private String TIME_TYPE_DESC;
    private double GUAHAO_AMT;
    private String yuyue_id;
    private String order_no;
    private String his_take_no;
    private Button btn_collect;
    private String EXPERT;
    private static final int COLLECTED = 4004;
    private static final int FAILURE = 5004;
    private static final int CANCEL = 6004;

    public static final int category_id = 1004;
    public static final int category_err = 2004;
    public static final int category_start = 3004;


    @Override
    protected void findViewByID() {
        // The layout must be set before any findViewById call below, otherwise those lookups
        // return null.
        setContentView(R.layout.activity_appoint_book_doctordetail);

        Intent intent = getIntent();
        //获取医院信息
        hospital = (CategoryList)intent.getSerializableExtra("hospital");
        //获取医生信息
        doctor = (CategoryList)intent.getSerializableExtra("doctor");
        // getSerializableExtra returns null when an extra is missing, and this line and the next
        // would then throw a NullPointerException, so both extras are required.
        UNIT_ID = hospital.getUNIT_ID();
        DEP_ID = doctor.getDEP_ID();
        IMAGE = doctor.getIMAGE();

        listView = (ListView)findViewById(R.id.listView);
        doctor_icon = (ImageView)findViewById(R.id.doctor_icon);
        doctor_name = (TextView)findViewById(R.id.doctor_name);
        doctor_title = (TextView)findViewById(R.id.doctor_title);
        doctor_hosp = (TextView)findViewById(R.id.doctor_hosp);
        doctor_intro = (TextView)findViewById(R.id.doctor_intro);

        findViewById(R.id.btn_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_titleBar_title)).setText("医生排班");
        //收藏
        btn_collect = (Button)findViewById(R.id.btn_right);
        // INVISIBLE hides the button but keeps its space in the title bar.
        btn_collect.setVisibility(View.INVISIBLE);
        btn_collect.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        //展示医生信息
        bitmapUtils = new BitmapUtils(this);
        bitmapUtils.display(doctor_icon,doctor.getIMAGE());

        if(doctor.getIMAGE() == null || "".equals(doctor.getIMAGE())){
            loader.displayImage("drawable://"+ R.drawable.icon_default_doctor, doctor_icon, ImageLoaderDisplayOpts.getDoctorPhotoOpts());
        }else {
            loader.displayImage(doctor.getIMAGE(), doctor_icon, ImageLoaderDisplayOpts.getDoctorPhotoOpts());
        }

        doctor_name.setText(doctor.getDOCTOR_NAME());
        // ZCID is turned into an int and used as an index into zicArr, whose entry 0 is blank. For
        // example, "3" selects the fourth entry. Only values from 0 to 28 fall inside the array.
        doctor_title.setText(zicArr[CommonUtils.str2Int(doctor.getZCID())]);
        doctor_hosp.setText(hospital.getUNIT_NAME());
        // An EXPERT value of exactly "{}" counts as no introduction and shows blank text.
        if("{}".equals(doctor.getEXPERT())){
            doctor_intro.setText("");
        }else{
            doctor_intro.setText(doctor.getEXPERT());
        }

        // The listener reads scheduleList directly, so positions match only because the adapter
        // displays that same list.
        listView.setOnItemClickListener(new MainOnItemClick());
        listAdapter = new ScheduleListAdapter(this,scheduleList);
        listView.setAdapter(listAdapter);

        //发送网络请求获取医生排班信息
        DialogFactory.showProgressDialog(this, "请稍后...", false);
        // The last argument, 1, is not read by getScheduleNet.
        getScheduleNet(UNIT_ID,DEP_ID,doctor.getDOCTOR_ID(),1);
    }

    public void onHangNumClick() {
        Intent intent = new Intent(ActivityRegisterDoctorDetails.this,ActivityRegisterAppointment.class);
        Bundle bundle = new Bundle();
        bundle.putString("UNIT_NAME",UNIT_NAME);
        bundle.putString("DEP_NAME",DEP_NAME);
        bundle.putString("DOCTOR_NAME",DOCTOR_NAME);
        bundle.putString("ZCID",ZCID);
        bundle.putString("TO_DATE",TO_DATE);
        bundle.putDouble("GUAHAO_AMT",GUAHAO_AMT);
        bundle.putString("yuyue_id",yuyue_id);
        bundle.putString("order_no",order_no);
        bundle.putString("his_take_no",his_take_no);
        intent.putExtras(bundle);
        LogUtils.e("bundle=====>>>" + bundle);
        // A stored user id of "-1" means no one is logged in, so the method shows a toast instead
        // of navigating.
        if (MyApplication.getInstance().getRgUserId().equals("-1")){
            Toast.makeText(getBaseContext(),"请先登录",Toast.LENGTH_SHORT).show();
        }else {
            startActivity(intent);
        }
    }

    /**
     * 获取数据
     */
    private void getScheduleNet(String UNIT_ID, String DEP_ID, String docid,
                                final int type){
        // The date, begin_date and end_date keys are sent with no values; only uid, depid and
        // docid carry data.
        String url = "http://203.0.113.10:9999/api/AppointmentDoctor/GetSchedulingList?uid=" + UNIT_ID
                + "&depid=" + DEP_ID + "&date&begin_date&end_date&docid=" + docid;
        HttpManager.getMethodGET(url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The dialog is dismissed before parsing, so it closes even if Gson throws on a
                // malformed body.
                DialogFactory.dismissDiolog();
                Gson gson = new Gson();
                Schedule schedule = gson.fromJson(responseInfo.result, Schedule.class);
                // Only a result code of 0 is used. Other codes leave the list unchanged and show
                // no message.
                if(schedule.getResultCode() == 0)   {
                    List<Schedule.DataEntity> temp = schedule.getData();
                    if(temp != null) {
                        scheduleList.addAll(temp);
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A network failure leaves the list empty and only shows a retry toast.
                DialogFactory.dismissDiolog();
                ShowToast.showToast("获取失败，请重试！");
            }
        });
    }

    private class MainOnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
            // Rows whose LEFT_NUM is below 1 ignore taps.
            if(scheduleList.get(position).getLEFT_NUM() >= 1){
                RegistrationUserInfo userInfo = MyApplication.getInstance().getRegistrationUserInfo();
                // With no registration user info, a LoginEvent goes to the default EventBus and no
                // screen opens.
                if(userInfo == null){
                    EventBus.getDefault().post(new LoginEvent());
                }else{
                    Intent intent = new Intent(ActivityRegisterDoctorDetails.this, ActivityRegisterAppointment.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("hospital",hospital);
                    bundle.putSerializable("doctor",doctor);
                    // The cast requires Schedule.DataEntity to implement Serializable, otherwise
                    // it throws a ClassCastException.
                    bundle.putSerializable("schedule",(Serializable) scheduleList.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Professional titles indexed by the numeric ZCID.
     */
    private String[] zicArr =  {
            "","主任医师","副主任医师","主治医师","医师","医士","副主任药师","主任药师","主管药师","药师","药士",
            "暂无","技师","副主任护师","主任护师","主管护师","护师","护士","副主任检验技师","主管检验师","检验师","副主任技师",
            "主任技师","主管技师","技士","研究员","教授","副教授","住院医师"
    };

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // These are separate ifs, not else-if, but a view has only one id, so at most one branch
        // runs.
        if(viewId == R.id.btn_back){ // 返回
            finish();
        }
        if(viewId == R.id.btn_have){ // 挂号
            onHangNumClick();
        }
    }
}
