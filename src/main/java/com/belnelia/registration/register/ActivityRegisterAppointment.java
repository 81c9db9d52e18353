/*
 * Confirms a doctor appointment: it shows the hospital, department, doctor and schedule passed in
 * by the previous screen, fetches that schedule's time slots and lets the user pick one, then
 * submits the booking as a GET request. findViewByID reads the intent extras and starts the slot
 * request. The spinner's selection listener fills DETL_ID and origainDate, which onSubmitClick
 * later reads. onSubmitClick checks the form, builds the query URL and calls setYuYueNet, which
 * opens the hospital's doctor list on success. The two pay checkboxes set payType, and the POST
 * helpers balancePay and alipayPay hand their raw responses to the main-thread handler as messages
 * 200 and 300.
 */
package com.belnelia.registration.register;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.alroto.bat.base.LoginEvent;
import com.belnelia.registration.MyApplication;
import com.belnelia.registration.R;
import com.belnelia.registration.adapter.SchDetlAdapter;
import com.belnelia.registration.base.UserBaseActivity;
import com.belnelia.registration.bean.CategoryList;
import com.belnelia.registration.bean.Detl;
import com.belnelia.registration.bean.NYRegisterResult;
import com.belnelia.registration.bean.RegistrationUserInfo;
import com.belnelia.registration.bean.Schedule;
import com.belnelia.registration.net.AccountDaoNet;
import com.belnelia.registration.net.HttpConfig;
import com.belnelia.registration.net.HttpReturnImp;
import com.belnelia.registration.net.NetError;
import com.belnelia.registration.net.Result;
import com.belnelia.registration.utils.DialogFactory;
import com.belnelia.registration.utils.HttpManager;
import com.belnelia.registration.utils.LogUtil;
import com.belnelia.registration.utils.ShowToast;
import com.belnelia.registration.view.CustomedDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认预约界面
 */
public class ActivityRegisterAppointment extends UserBaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Request code that onActivityResult requires before it reads the chosen patient's extras.
     */
    private static final int CHOOSE_PATIENT = 10;
    private RelativeLayout rl_patient;
    private TextView textview_patient;
    private EditText appoint_mobile;
    private EditText et_patient;
    private EditText appoint_card; //就诊人证件号
    private Button btn_sumbit;

    private TextView appoint_hosptial; //医院名称
    private TextView appoint_room;  //科室名称
    private TextView appoint_doctor;   //医生名字

    private TextView appoint_position;  //医生职位
    private TextView appoint_cost;   //医生收费
    private Spinner appoint_time;  //就诊时间列表
    private CheckBox cb_account_1;  //余额支付
    private CheckBox cb_account_2;  //支付宝支付
    private ScrollView scrollview;

    private String money = "";

    private String seetime;
    private String orderid;

    private String orderId;
    private String getkey;

    /**
     * Overwritten from et_patient at submit time, or from the patient picker result in
     * onActivityResult.
     */
    private String patientName = "";
    private String patientId;
    /**
     * Starts as "0" but is replaced at submit time by the logged-in user's sex, so any picker
     * value does not reach the request.
     */
    private String sex = "0";
    private String birthday = "";
    private String balance = "0";
    /**
     * Read once in findViewByID; onSubmitClick treats null or "-1" as an expired login.
     */
    private String mUserID;
    private String UNIT_NAME;
    private String DEP_NAME;
    private String DOCTOR_NAME;
    private String ZCID;
    private boolean hasPayPwd = false;
    /**
     * Holds whatever text the pay-password dialog in inputPayPwd returns.
     */
    private String password = "-";
    private String patient = "";
    private String idcode = "";
    private String phone = "";
    /**
     * Stays null until the slot spinner reports a selection, and onSubmitClick refuses to submit
     * while it is null.
     */
    private String DETL_ID;

    private int payType = 0; //0表示余额支付，1表示支付宝支付
    /**
     * Set to true when showResultDialog shows the payment-success message.
     */
    private boolean isPay = false;

    private int typeid = -1;
    /**
     * POST targets for balancePay and alipayPay, built once from the shared user base URL.
     */
    private String url_balance = HttpConfig.userBaseUrl + "registrationAdd.do";
    private String url_alipay = HttpConfig.userBaseUrl + "alipayRegistrationSign.do";

    private RegistrationUserInfo mUserInfo;
    private CategoryList hospital;
    private CategoryList doctor;
    /**
     * Gives the fee shown, the schedule id used to fetch slots, and TO_DATE, the date part of
     * origainDate.
     */
    private Schedule.DataEntity schedule;


    /**
     * Indexed by the doctor's ZCID parsed as an int, with index 0 left empty; for example, ZCID
     * "3" shows "主治医师". A ZCID that is not a number, or is outside 0..28, throws when the screen
     * is built.
     */
    private String[] zicArr = {"", "主任医师", "副主任医师", "主治医师", "医师", "医士", "副主任药师"
            , "主任药师", "主管药师", "药师", "药士", "暂无", "技师", "副主任护师", "主任护师", "主管护师",
            "护师", "护士", "副主任检验技师", "主管检验师", "检验师", "副主任技师", "主任技师", "主管技师", "技士",
            "研究员", "教授", "副教授", "住院医师"};


    /**
     * Starts as the schedule's TO_DATE alone and gains the chosen slot's begin and end times
     * whenever a slot is selected.
     */
    private String origainDate;//就诊日期及时段

    @Override
    protected void findViewByID() {
        // The layout must be set before injection and every findViewById call, because all of
        // those views come from it.
        setContentView(R.layout.activity_appoint_book_sure);
        ViewUtils.inject(this);
        mUserID = MyApplication.getInstance().getRgUserId();
        rl_patient = (RelativeLayout) findViewById(R.id.rl_patient);
        textview_patient = (TextView) findViewById(R.id.textview_patient);
        appoint_mobile = (EditText) findViewById(R.id.appoint_mobile);    //手机号
        et_patient = (EditText) findViewById(R.id.et_patient);    //就诊人姓名

        appoint_card = (EditText) findViewById(R.id.appoint_card);  //就诊人证件号
        btn_sumbit = (Button) findViewById(R.id.btn_sumbit);  //确认预约

        appoint_hosptial = (TextView) findViewById(R.id.appoint_hosptial);  //医院名称
        appoint_room = (TextView) findViewById(R.id.appoint_room);  //科室名称
        appoint_doctor = (TextView) findViewById(R.id.appoint_doctor);  //医生名字

        appoint_position = (TextView) findViewById(R.id.appoint_position);  //医生职位
        appoint_cost = (TextView) findViewById(R.id.appoint_cost);  //医生收费
        appoint_time = (Spinner) findViewById(R.id.appoint_time); //就诊时间

        cb_account_1 = (CheckBox) findViewById(R.id.cb_account_1);  //余额支付
        cb_account_2 = (CheckBox) findViewById(R.id.cb_account_2);  //支付宝支付

        scrollview = (ScrollView) findViewById(R.id.scrollview);
        btn_sumbit.setOnClickListener(this);
        // Back and submit both go through onClick, which checks the view id.
        findViewById(R.id.btn_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_titleBar_title)).setText("确认预约");

        //获取上个界面传递过来的数据
        Intent intent = getIntent();
        // All three extras must be present and of these exact types; a missing one fails at the
        // first setText that uses it.
        hospital = (CategoryList) intent.getSerializableExtra("hospital");
        doctor = (CategoryList) intent.getSerializableExtra("doctor");
        schedule = (Schedule.DataEntity) intent.getSerializableExtra("schedule");
        appoint_hosptial.setText(hospital.getUNIT_NAME());
        appoint_room.setText(doctor.getDEP_NAME());
        appoint_doctor.setText(doctor.getDOCTOR_NAME());
        appoint_position.setText(zicArr[Integer.parseInt(doctor.getZCID())]);
        appoint_cost.setText(schedule.getGUAHAO_AMT()+"");
        // Balance payment is the default; payType already starts at 0 to match.
        cb_account_1.setChecked(true);


        //请求网络获取就诊时间
        getSchDetlNet(hospital.getUNIT_ID(), schedule.getSCHEDULE_ID(),1);
    }

    /**
     * 点击选择就诊人
     */
    public void onPatientClick() {

    }

    @Override
    protected void setListener() {
        super.setListener();
        // Both boxes share onCheckedChanged, which keeps at most one of them checked.
        cb_account_1.setOnCheckedChangeListener(this);
        cb_account_2.setOnCheckedChangeListener(this);
    }

    /**
     * 点击提交预约
     */
    public void onSubmitClick() {
        // payType is read again from the checkboxes; if both are unchecked it keeps its last
        // value.
        if (cb_account_1.isChecked()) {
            payType = 0;
        }
        if (cb_account_2.isChecked()) {
            payType = 1;
        }
        // Only the length is checked: the ID card must be exactly 18 characters and the phone
        // exactly 11, so a 17-character card is rejected with a toast.
        if (!(appoint_card.getText() != null && appoint_card.getText().toString().length() == 18)) {
            showLongToast("请填写正确的身份证号码");
            return;
        }
        if (!(appoint_mobile.getText() != null && appoint_mobile.getText().toString().length() == 11)) {
            showLongToast("请填写正确的手机号码");
            return;
        }
        if (DETL_ID == null) {
            showLongToast("请选择就诊时间");
            return;
        }

        // patient comes from the picker label, but the name sent as truename is the typed
        // et_patient text.
        patient = textview_patient.getText().toString();
        idcode = appoint_card.getText().toString();
        phone = appoint_mobile.getText().toString();

        String url_yuyue = "http://203.0.113.1:9999/api/AppointmentDoctor/SetYuyue?";
        //出生日期  性别
        RegistrationUserInfo userInfo=MyApplication.getInstance().getRegistrationUserInfo();



        patientName = et_patient.getText().toString().trim();
        sex = userInfo.getSex()+"";
        birthday =userInfo.getBirthday();
            LogUtil.i("==TAG","userinfo"+patientName+sex+birthday);

        // Typed values and the sex, birthday and slot id are URL-encoded with encodeParam; the
        // unit, department and doctor ids are appended as they are. card_type and visit_status are
        // fixed at 1, and clinic_no and cardPassword are sent empty.
        StringBuffer sb=new StringBuffer();
        sb.append(url_yuyue);
        sb.append("accountid="+mUserID);
        sb.append("&uid="+hospital.getUNIT_ID());
        sb.append("&dep_id="+doctor.getDEP_ID());
        sb.append("&doctor_id="+doctor.getDOCTOR_ID());
        sb.append("&phone="+encodeParam(phone));
        sb.append("&cardNo="+encodeParam(idcode));
        sb.append("&card_type=1");
        sb.append("&truename="+encodeParam(patientName));
        sb.append("&sex="+encodeParam(sex));
        sb.append("&birth="+encodeParam(birthday));
        sb.append("&detlid="+encodeParam(DETL_ID));
        sb.append("&clinic_no=");
        sb.append("&cardPassword=");
        sb.append("&visit_status=1");

        // A null or "-1" user id means the login has expired: the dialog posts a LoginEvent on the
        // default EventBus and closes this screen without submitting.
        if (mUserID != null && !String.valueOf(-1).equals(mUserID)) {
            //调用预约接口
            setYuYueNet(sb.toString(),2);
        } else {
            CustomedDialog.getInstance(context, "提示", "账号信息过期，请重新登录", "确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EventBus.getDefault().post(new LoginEvent());
                    finish();
                }
            });
        }


    }

    /**
     * String.valueOf turns null into the text "null" before encoding. URLEncoder uses form
     * encoding, so a space becomes "+" and non-ASCII characters become %XX escapes of their UTF-8
     * bytes. UTF-8 is always supported, but if the exception were thrown the parameter would be
     * sent as an empty value.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * 输入支付密码
     */
    private void inputPayPwd(String param, int type) {
        // The dialog's callback stores the entered text in password; nothing else happens here.
        DialogFactory.showInputDialog(this, "", "", new DialogFactory.ReturnResultImp() {

            @Override
            public void returnEditTextResult(String result) {
                password = result;
                Log.e("111", "=========***=======");
            }
        });

    }


    /**
     * isPay is set before the dialog appears; confirming the dialog closes the screen.
     */
    private void showResultDialog() {
        isPay = true;
        DialogFactory.showMessage2(this, "提示", "您的预约挂号申请已经成功付款", new DialogFactory.ReturnResultImp() {

            @Override
            public void returnEditTextResult(String result) {
                finish();
            }
        });
    }

    private void addQuestion() {
        LogUtils.i("money =" + money);
        LogUtils.i("seetime =" + seetime);
        LogUtils.i("orderId =" + orderId);
        LogUtils.i("getkey =" + getkey);

        // Sends the appointment details through AccountDaoNet. In the callback a NetError shows
        // "submit failed" and a Result shows "appointment failed"; both dismiss the progress
        // dialog, and any other type is only logged.
        AccountDaoNet.sendAppointReward(memberId + "", UNIT_NAME, DEP_NAME,
                DOCTOR_NAME + "", ZCID + "", seetime, money,
                orderId, getkey, new HttpReturnImp() {

                    @Override
                    public <T> void HttpResult(T t) {
                        LogUtils.e("Result======" + t);
                        if (t instanceof NetError) {
                            DialogFactory.dismissDiolog();
                            showShortToast("提交失败,请重试");
                        } else if (t instanceof Result) {
                            DialogFactory.dismissDiolog();
                            showShortToast("预约失败,请重试");
                        }

                    }
                });

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only check events do anything. Unchecking the other box calls back here with isChecked
        // false, which matches no branch, so the boxes do not loop. For example, tapping
        // cb_account_2 sets payType to 1 and unchecks cb_account_1 quietly.
        if (buttonView == cb_account_1 && isChecked) {
            payType = 0;
            cb_account_2.setChecked(false);
            LogUtils.e("余额支付==========paytype = " + payType);
        } else if (buttonView == cb_account_2 && isChecked) {
            payType = 1;
            cb_account_1.setChecked(false);
            LogUtils.e("支付宝支付==========paytype = " + payType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 选择完就医人，得到返回的值
         */
        if (resultCode != 0 && data != null && requestCode == CHOOSE_PATIENT && data.getExtras() != null) {
            patientName = data.getExtras().getString("1006");
            patientId = data.getExtras().getString("1005");
            sex = data.getExtras().getString("1007");
            birthday = data.getExtras().getString("BIRTHDAY");
            textview_patient.setText(patientName);
        }
    }

    @Deprecated
    @Override
    protected Dialog onCreateDialog(int id) {
        return super.onCreateDialog(id);
    }

    /**
     * 查询专家的就诊时间段
     */
    private void getSchDetlNet(String uid, String schid, final int type) {
        // The progress dialog is not cancelable and is dismissed first in both onSuccess and
        // onFailure.
        DialogFactory.showProgressDialog(this, "请稍后...", false);
        // uid and schid are appended without encoding.
        String url_detl = "http://203.0.113.1:9999/api/AppointmentDoctor/GetSchDetl?uid=" + uid + "&schid=" + schid;
        HttpManager.getMethodGET(url_detl, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DialogFactory.dismissDiolog();
                Gson gson = new Gson();
                Detl detl = gson.fromJson(responseInfo.result, Detl.class);
                // In this response a ResultCode of 0 means success; any other code shows the retry
                // toast.
                if (detl.getResultCode() == 0) {
                    final List<Detl.DataEntity> templist = detl.getData();
                    List<Detl.DataEntity> validData = new ArrayList<>();  //过滤===过滤掉号源是0的数据。
                    if (templist != null) {
                        for (Detl.DataEntity d : templist){
                            // Keeps only slots with LEFT_NUM above zero; for example, counts 0, 3
                            // and 1 leave two entries in the spinner.
                            if (d.getLEFT_NUM()>0){
                                validData.add(d);
                            }
                        }
                    }
                    // When no slot has places left, the only way out is a dialog that closes the
                    // screen.
                    if (validData.size() > 0) {
                        origainDate = schedule.getTO_DATE();
                        final SchDetlAdapter adapter = new SchDetlAdapter(context, validData, origainDate);
                        appoint_time.setAdapter(adapter);
                        appoint_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                Detl.DataEntity detl = adapter.getItem(position);
                                DETL_ID = detl.getDETL_ID();
                                // For BEGIN_TIME "08:00" and END_TIME "08:30" this gives TO_DATE
                                // followed by " 08:00—08:30".
                                origainDate = schedule.getTO_DATE() + " " + detl.getBEGIN_TIME() + "—" + detl.getEND_TIME();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        // Picks the first valid slot by default; DETL_ID is filled once the
                        // listener reports that selection.
                        appoint_time.setSelection(0, true);
                    } else {
                        CustomedDialog.getInstance(context, "提示", "这个时段没有号源了，请重新选择就诊时段", "确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    }
                } else {
                    // The screen stays open with no slot chosen, so onSubmitClick keeps refusing
                    // on the DETL_ID check.
                    showShortToast("获取就诊时间失败，请重试");
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                DialogFactory.dismissDiolog();
                showShortToast("获取就诊时间失败，请重试");
            }
        });
    }


    /**
     * 调用预约接口
     */
    private void setYuYueNet(String url_yuyue,final int type){
        // The progress dialog is shown in onStart, and each outcome below dismisses it.
        HttpManager.getMethodGET(url_yuyue, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                String noFormatResultYuYue=responseInfo.result;
                LogUtil.d("==TAG","服务器返回的信息："+noFormatResultYuYue);
                  NYRegisterResult result=gson.fromJson(noFormatResultYuYue,NYRegisterResult.class);
                // ResultCode 0 means the booking was accepted; the server's Data.Msg text is
                // shown, and confirming opens the hospital's doctor list.
                if (result.getResultCode()==0){
                    DialogFactory.dismissDiolog();
                    CustomedDialog.getInstance(context, "预约结果", result.getData().getMsg(), "确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent=new Intent(getBaseContext(),ActivityRegisterDoctorInHospital.class);
                            // unit refers to the same object as hospital, so each setter below
                            // writes a field's own value back onto it.
                            CategoryList  unit =hospital;
                            unit.setAREA_ID(hospital.AREA_ID);
                            unit.setUNIT_ID(hospital.UNIT_ID);
                            unit.setUNIT_NAME(hospital.UNIT_NAME);
                            unit.setADDRESS(hospital.ADDRESS);
                            unit.setPHONE(hospital.getPHONE());
                            unit.setUNIT_LEVEL(hospital.UNIT_LEVEL);
                            unit.setUNIT_DETAIL(hospital.UNIT_DETAIL);
                            unit.setUNIT_SERVICE(hospital.UNIT_SERVICE);

                            Bundle bundle=new Bundle();
                            // The next screen gets the whole hospital object plus each field as a
                            // separate string extra, with AREA_ID under the key "gc_id".
                            bundle.putSerializable("hospital",unit);
                            bundle.putString("gc_id", unit.AREA_ID);
                            bundle.putString("UNIT_ID", unit.UNIT_ID);
                            bundle.putString("UNIT_NAME", unit.UNIT_NAME);
                            bundle.putString("ADDRESS", unit.ADDRESS);
                            bundle.putString("PHONE", unit.PHONE);
                            bundle.putString("UNIT_LEVEL", unit.UNIT_LEVEL);
                            bundle.putString("UNIT_DETAIL", unit.UNIT_DETAIL);
                            bundle.putString("UNIT_SERVICE", unit.UNIT_SERVICE);
                            intent.putExtras(bundle);
                            // The next screen starts before this one finishes, so this screen is
                            // not left in the back stack.
                            startActivity(intent);
                            Toast.makeText(getBaseContext(),"预约成功",Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }else {
                    DialogFactory.dismissDiolog();
                    // A non-zero ResultCode shows the server's ResultMessage, and confirming
                    // closes the screen.
                    CustomedDialog.getInstance(context, "预约结果", result.getResultMessage().toString(), "确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }

            }

            @Override
            public void onStart() {
                super.onStart();
                DialogFactory.showProgressDialog(ActivityRegisterAppointment.this, "请稍后...", false);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                DialogFactory.dismissDiolog();
                LogUtil.i("预约失败","提交预约失败的返回信息："+msg);
                LogUtil.i("预约失败","提交预约失败的返回信息："+error.toString());
                // A network failure only shows a toast, so the form stays filled and can be
                // submitted again.
                ShowToast.showToast("失败了，请重试!");
            }

        });
    }
    /**
     * 余额支付提交预约接口，返回预约挂号结果
     */
    private void balancePay(RequestParams param, final int type) {
        // The raw response goes to the handler as message 200, with type in arg1, and is parsed on
        // the main thread. A failure only dismisses the progress dialog.
        HttpManager.getHttpUtils().send(HttpRequest.HttpMethod.POST, url_balance, param, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                handler.sendMessage(handler.obtainMessage(200, type, 0, responseInfo.result));
                LogUtils.e("balancePay()===========" + responseInfo.result);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                DialogFactory.dismissDiolog();
            }
        });
    }


    /**
     * 支付宝接口调起
     */
    private void alipayPay(RequestParams param, final int type) {
        // Same route as balancePay, but the response text is posted as message 300 and treated as
        // a payment sign.
        HttpManager.getHttpUtils().send(HttpRequest.HttpMethod.POST, url_alipay, param, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                handler.sendMessage(handler.obtainMessage(300, type, 0, responseInfo.result));
                LogUtils.e("alipayPay()===========" + responseInfo.result);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                DialogFactory.dismissDiolog();
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void startAlipay(final String sign) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with no arguments while the activity is being built, so it is bound to the main
     * thread's looper and its dialogs run on the UI thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //余额支付
                case 200:
                    DialogFactory.dismissDiolog();
                    String json = (String) msg.obj;
                    // Parsed with fastjson; unlike the booking response, a ResultCode of 1 means
                    // success here.
                    final Result result = JSON.parseObject(json, Result.class);
                    if (result.getResultCode() == 1){
                        CustomedDialog.getInstance(context, "预约结果", "您的挂号预约成功！", "确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    }else {
                        // A null listener means the button only closes the dialog and leaves the
                        // screen open.
                        CustomedDialog.getInstance(context, "预约结果", "挂号预约失败，请重试", "确定", null);
                    }
                    break;

                case 300: // 支付宝
                    DialogFactory.dismissDiolog();
                    String sign = (String) msg.obj;
                    LogUtils.e("alipayPay()=======30000====" + sign);
                    // A null sign or one shorter than 10 characters counts as a failed booking and
                    // shows a failure message.
                    if (sign == null || sign.length() < 10) {
                        DialogFactory.showRewardMessage(ActivityRegisterAppointment.this, "预约结果", "您的挂号预约失败，请重试！");
                    }
                    break;
                case 400:
                    // 支付宝
                    DialogFactory.dismissDiolog();
                    String resultText = (String) msg.obj;
                    if (resultText == null) {
                        DialogFactory.showRewardMessage(ActivityRegisterAppointment.this, "预约结果", "您的挂号预约失败，请重试！");
                    }
                    break;
            }

        }

    };


    @Override
    public void onClick(View v) {
        // The ids are distinct, so at most one of these separate checks matches a given click.
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        }
        if (id == R.id.btn_sumbit) {
            onSubmitClick();
        }
        if (id == R.id.rl_patient) {
            onPatientClick();
        }
    }

    /**
     * 请求预约接口,返回预约结果的json串
     */
    private class FailureYuyue{
        /**
         * Matches the ResultCode, ResultMessage, PagesCount, RecordsCount and Data shape of a
         * booking response, keeping every field as text except Data, which is left untyped.
         */
        public String ResultCode;
        public String ResultMessage;
        public String PagesCount;
        public String RecordsCount;
        public Object Data;
    }
}
