/*
 * Confirms a doctor appointment: it shows the hospital, doctor and schedule passed in the Intent,
 * loads that schedule's time slots, lets the user pick a patient, sends an SMS code and posts the
 * booking. Every network answer returns through callBack or callError, and the tag picks the
 * branch. The slot load fills the spinner, and each slot selection stores DETL_ID and the begin
 * and end times used on submit. The code flow runs getCodePic, then an image-code dialog, then
 * getCode, then a two-minute countdown. The send time is saved under a key built from patient ID,
 * doctor ID and slot begin time, so the countdown resumes per combination after the screen
 * reopens.
 */
package com.alroto.bat.modules.registration.register;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.event.RegisterSuccessEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.center.bean.MyPatientListBean;
import com.alroto.bat.modules.main.utils.Utils;
import com.alroto.bat.modules.registration.adapter.SchDetlAdapter;
import com.alroto.bat.modules.registration.base.UserBaseActivity;
import com.alroto.bat.modules.registration.bean.CategoryList;
import com.alroto.bat.modules.registration.bean.Detl;
import com.alroto.bat.modules.registration.bean.Schedule;
import com.alroto.bat.modules.registration.constant.Constant;
import com.alroto.bat.modules.registration.view.CustomedDialog;
import com.alroto.bat.utils.BatDialogs;
import com.alroto.bat.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 确认预约
 */

public class ActivityRegisterAppointment extends UserBaseActivity implements CompoundButton
        .OnCheckedChangeListener, View.OnClickListener, NetWorkCallBack {

    /**
     * Verify-code button. It is disabled and relabelled while a countdown runs, and re-enabled by
     * onFinish or initTimer.
     */
    private LinearGradientTextView btn_verify;
    private CheckBox cb_account_1;
    private CheckBox cb_account_2;
    private TextView appoint_hosptial, appoint_room, appoint_doctor, appoint_position, appoint_cost;
    private Spinner appoint_time;
    private RelativeLayout rl_chose_patient;
    private TextView patient_name;
    private EditText editText_phone;
    private Button btn_sumbit;
    private TextView mtv_show_phonenum;
    /**
     * Read from the Intent in findViewByID. They supply the display text and most submit
     * parameters.
     */
    private CategoryList hospital, doctor;
    private Schedule.DataEntity schedule;
    private Dialog mLoadingDialog;
    private static final int HTTP_GET_SCHDETL_TAG = 104;
    /**
     * Slot detail ID taken from the spinner selection and sent as detlid. It stays null until a
     * slot is selected.
     */
    private String DETL_ID;
    /**
     * Set to the schedule date when slots load, then to the date plus the chosen slot's time
     * range.
     */
    private String origainDate;//医生的预约时间
    private String mUserID;//用户ID
    /**
     * Replaced by each request that uses this field, so it only refers to the latest slot load or
     * submit.
     */
    private HttpUtil httpUtil;//网络请求
    // Cancelled in onDestroy, so a late answer cannot show a dialog or start the countdown over a
    // closed screen.
    private final List<Callback.Cancelable> requests = new ArrayList<>();
    private static final int SELECT_PATIENT = 103;//选择就诊人回调
    private MyPatientListBean.DataEntity painten;//就诊人对象
    private TextView tv_tishi;
    /**
     * Request tags. callBack uses them to tell apart the answers that share this activity as
     * callback.
     */
    private static final int COMMITE = 1001;//提交预约
    private static final int GET_CODE = 1002;
    private static final int GET_PIC_CODE = 1003;
    private CountDownTimer countDownTimer;
    /**
     * Resend cooldown: 2 * 60 * 1000 = 120000 ms.
     */
    private static final long SENDTIME = 2 * 60 * 1000;
    private long click_time;//点击时间
    /**
     * SPUtils key for the last send time. It keeps this default until a patient is chosen, then
     * becomes Code_For_Register_<patientID>_<doctorID>_<beginTime>.
     */
    private String CLICK_TIME_FOR = "Code_For_Register";
    /**
     * Indexed by the doctor's ZCID. Index 0 is an empty title.
     */
    private String[] zicArr = {
            "", "主任医师", "副主任医师", "主治医师", "医师", "医士", "副主任药师", "主任药师", "主管药师", "药师",
            "药士", "暂无", "技师", "副主任护师", "主任护师", "主管护师", "护师", "护士",
            "副主任检验技师", "主管检验师", "检验师", "副主任技师", "主任技师", "主管技师", "技士", "研究员", "教授", "副教授", "住院医师"
    };//医生职称
    /**
     * Begin and end of the chosen slot. Both are empty strings until a slot is selected, and the
     * begin time is also part of the cooldown key.
     */
    private String mBegin_Time = "";
    private String mEnd_Time = "";

    /**
     * Binds views, reads hospital, doctor and schedule from the Intent and fills the summary
     * before starting the slot load.
     */
    @Override
    protected void findViewByID() {
        setContentView(R.layout.activity_appoint_book_sure);
        mUserID = "" + BaseApplication.getInstance().getAccountId();
        findViewById(R.id.btn_right).setVisibility(View.GONE);
        rl_chose_patient = (RelativeLayout) findViewById(R.id.rl_hospital_jiuzhenren);
        rl_chose_patient.setOnClickListener(this);
        patient_name = (TextView) findViewById(R.id.tv_registration_patient_name);   //就诊人
        btn_sumbit = (Button) findViewById(R.id.btn_sumbit);
        appoint_hosptial = (TextView) findViewById(R.id.appoint_hosptial);   //预约医院
        appoint_room = (TextView) findViewById(R.id.appoint_room);   //预约科室
        appoint_doctor = (TextView) findViewById(R.id.appoint_doctor);   //预约医生
        appoint_position = (TextView) findViewById(R.id.appoint_position);//医生职称
        appoint_cost = (TextView) findViewById(R.id.appoint_cost);   //预约价格
        appoint_time = (Spinner) findViewById(R.id.appoint_time);//预约时间的spinner
        cb_account_1 = (CheckBox) findViewById(R.id.cb_account_1);//同意阅读
        cb_account_2 = (CheckBox) findViewById(R.id.cb_account_2);//同意阅读
        editText_phone = (EditText) findViewById(R.id.et_phone);//编辑框
        btn_verify = (LinearGradientTextView) findViewById(R.id.btn_get_verifycode);//获取验证码按钮
        mtv_show_phonenum = (TextView) findViewById(R.id.tv_show_phonenum);//手机号码
        tv_tishi = (TextView) findViewById(R.id.tv_tishi);//温馨提示
        btn_sumbit.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_get_verifycode).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_titleBar_title)).setText("确认预约");
        Intent intent = getIntent();
        hospital = (CategoryList) intent.getSerializableExtra("hospital");
        doctor = (CategoryList) intent.getSerializableExtra("doctor");
        schedule = (Schedule.DataEntity) intent.getSerializableExtra("schedule");
        appoint_hosptial.setText(hospital.getUNIT_NAME());
        appoint_room.setText(doctor.getDEP_NAME());
        appoint_doctor.setText(doctor.getDOCTOR_NAME());
        // ZCID is parsed as an array index, so "3" shows zicArr[3], 主治医师.
        appoint_position.setText(zicArr[Integer.parseInt(doctor.getZCID())]);
        appoint_cost.setText(schedule.getGUAHAO_AMT() + "元");
        // Account option 1 starts checked, and onCheckedChanged keeps the two boxes exclusive.
        cb_account_1.setChecked(true);
        // Slots arrive later in callBack under HTTP_GET_SCHDETL_TAG. Until then the spinner is
        // empty and DETL_ID is null.
        getSchDetlNet(hospital.getUNIT_ID(), schedule.getSCHEDULE_ID(), 1);
        // No patient has been picked yet on a fresh screen, so initTimer takes its reset branch
        // and enables the button.
        initTimer();
        if (painten != null) {
            CLICK_TIME_FOR = "Code_For_Register_" + painten.getID() + "_" +
                    doctor.getDOCTOR_ID() + "_" + mBegin_Time;
        }
    }

    /**
     * Resumes a running cooldown for the current key, or resets the button. For example, a code
     * sent 30 s ago gives time_gap 30000, so the button stays disabled and the countdown restarts
     * at 90000 ms. The time_gap > 0 test skips stored times later than the current clock.
     */
    private void initTimer() {
        click_time = SPUtils.getLong(CLICK_TIME_FOR, 0);
        long time_gap = System.currentTimeMillis() - click_time;
        if (painten != null && click_time != 0 && time_gap < SENDTIME && time_gap > 0) {
            LogUtil.d("发送时间间隔", time_gap + " - " + click_time);
            btn_verify.setEnabled(false);
            btn_verify.setTextColor(0xff999999);
            startTimer(SENDTIME - time_gap);
        } else {
            // Stops a countdown started for an earlier patient or slot, so its ticks cannot
            // overwrite the reset label.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            btn_verify.setEnabled(true);//能点击"获取验证码"按钮
            btn_verify.setText("获取验证码");
            btn_verify.setTextColor(0xff45a0f0);//字体颜色
        }
    }

    /**
     * Opens the person center in select mode on fragment 21. The chosen patient comes back to
     * onActivityResult under SELECT_PATIENT.
     */
    public void onPatientClick() {
        Intent intent = new Intent(this, PersonCenterActivity.class);
        intent.putExtra("isSelect", true);
        intent.putExtra("fragment", 21);
        startActivityForResult(intent, SELECT_PATIENT);
    }

    /**
     * Stores the chosen patient, rebuilds the cooldown key and re-runs initTimer, so switching
     * patient shows that patient's own countdown state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_PATIENT && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                painten = (MyPatientListBean.DataEntity) data.getSerializableExtra("patient");
                if (painten != null) {
                    CLICK_TIME_FOR = "Code_For_Register_" + painten.getID() + "_" +
                            doctor.getDOCTOR_ID() + "_" + mBegin_Time;
                }
                initTimer();
                // Runs after the null check above, so it assumes a patient object came back with
                // the result.
                patient_name.setText(painten.getMemberName());
                tv_tishi.setVisibility(View.INVISIBLE);
                String mobile = painten.getMobile();
                String s = "";
                // Masks the middle digits. For example, "13812345678" becomes "13812" + "****" +
                // "78". A number shorter than 11 characters leaves s empty.
                if (mobile != null && mobile.length() >= 11) {
                    String substring1 = mobile.substring(0, 5);
                    String substring2 = mobile.substring(9, 11);
                    s = substring1 + "****" + substring2;
                }
                mtv_show_phonenum.setText("您的手机" + s + "未验证，请先验证");
            } else {
                tv_tishi.setVisibility(View.VISIBLE);
            }
        }
        // Shows the hint again when selection is cancelled and no patient was chosen before.
        if (resultCode == RESULT_CANCELED && painten == null) {
            tv_tishi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The checkbox listeners are set here, after findViewByID has already checked cb_account_1.
     */
    @Override
    protected void setListener() {
        super.setListener();
        cb_account_1.setOnCheckedChangeListener(this);
        cb_account_2.setOnCheckedChangeListener(this);
    }

    /**
     * 确认添加
     */
    public void onSubmitClick() {
        // An account ID of "-1" is treated as expired. Confirming the dialog posts LoginEvent and
        // closes this screen.
        if (mUserID == null || String.valueOf(-1).equals(mUserID)) {
            CustomedDialog.getNoTittleInstance(context, "账号信息过期，请重新登录", "确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EventBus.getDefault().post(new LoginEvent());// 重新登录事件
                            finish();
                        }
                    });
        } else if (painten == null) {
            ToastUtil.show(this, "请先选择就诊人");
        } else {
            // For an incomplete archive the dialog is shown, but the method does not return, so
            // the checks and the submit below still run.
            if (!painten.isIsPerfect()) {
                BatDialogs.showArchiveUnsound(context, painten);
            }
            if (schedule == null || doctor == null || hospital == null) {
                ToastUtil.show(this, "数据异常，请返回重试");
            } else {
                String phone_verify = editText_phone.getText().toString().trim();
                // The typed SMS code is required. The user gets it through the verify button flow.
                if (TextUtils.isEmpty(phone_verify)) {
                    ToastUtil.show(this, "请先获取验证码");
                    return;
                } else {
                    String url_yuyue = "api/AppointmentDoctor/SetYuyue";
                    httpUtil = new HttpUtil(this, this, COMMITE);
                    RequestParams params = new RequestParams(BaseConstants.SERVER_URL + url_yuyue);
                    params.addBodyParameter("MemberId", painten.getMemberID());
                    params.addBodyParameter("verifycode", phone_verify);
                    params.addBodyParameter("money", schedule.getGUAHAO_AMT());
                    params.addBodyParameter("uid", hospital.getUNIT_ID());
                    params.addBodyParameter("dep_id", doctor.getDEP_ID());
                    params.addBodyParameter("doctor_id", doctor.getDOCTOR_ID());
                    // DETL_ID, BEGIN_TIME and END_TIME come from the spinner's current slot.
                    // TO_DATES comes from the doctor entry, not the schedule.
                    params.addBodyParameter("detlid", DETL_ID);
                    params.addBodyParameter("Phone", painten.getMobile());
                    params.addBodyParameter("TO_DATES", doctor.getTO_DATE());
                    params.addBodyParameter("END_TIME", mEnd_Time);
                    params.addBodyParameter("BEGIN_TIME", mBegin_Time);
                    try {
                        // The result arrives in callBack under COMMITE.
                        requests.add(httpUtil.post(params));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Checking one box unchecks the other. The setChecked(false) call re-enters this method with
     * isChecked false, which matches no branch, so nothing loops. Unchecking a box by hand leaves
     * both unchecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == cb_account_1 && isChecked) {
            cb_account_2.setChecked(false);
        } else if (buttonView == cb_account_2 && isChecked) {
            cb_account_1.setChecked(false);
        }
    }

    /**
     * 对话框
     */
    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        return super.onCreateDialog(id);
    }
    /**
     * 获取排班对应的时段明细
     */
    private void getSchDetlNet(String uid, String schid, int type) {
        mLoadingDialog = DialogUtils.createLoadingDialog(this);
        String url_detl = Constant.BASE_URL + "api/AppointmentDoctor/GetSchDetl?uid=" + uid + "&schid=" + schid;
        httpUtil = new HttpUtil(context, this, HTTP_GET_SCHDETL_TAG);
        try {
            requests.add(httpUtil.get(new RequestParams(url_detl)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the clicked view's ID against each handled control in turn.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_back) {
            finish();

        }
        if (i == R.id.btn_sumbit) {
            onSubmitClick();

        }
        if (i == R.id.rl_hospital_jiuzhenren) {
            onPatientClick();

        }
        if (i == R.id.btn_get_verifycode) {
            getCodePic();

        }
    }

    /**
     * First step of sending an SMS code. It needs a chosen patient with a valid phone, then
     * fetches an image code for that phone. The image arrives in callBack under GET_PIC_CODE.
     */
    private void getCodePic() {
        if (painten == null) {
            ToastUtil.show(this, "请先选择就诊人");
            return;
        }
        if (!Utils.isPhoneNumberValid(painten.getMobile())) {
            ToastUtil.show(this, "手机号码不正确");
            return;
        }
        String url = "/api/system/getMessageImage/" + painten.getMobile();
        HttpUtil client = new HttpUtil(this, this, GET_PIC_CODE);
        try {
            requests.add(client.get(new RequestParams(BaseConstants.SERVER_URL + url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second step, called only from the image-code dialog. It sends the typed image code in the
     * path after the patient's phone and a "0" segment. The answer comes back under GET_CODE.
     */
    private void getCode(String picCode) {
        String url = "/api/account/SendVerifyCode/" + painten.getMobile() + "/0/" + picCode;
        HttpUtil client = new HttpUtil(this, this, GET_CODE);
        try {
            requests.add(client.get(new RequestParams(BaseConstants.SERVER_URL + url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始计时
     *
     * @param countTime 倒计时长
     */
    private void startTimer(long countTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(countTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                btn_verify.setTextColor(0xff999999);//字体颜色
                // Shows whole seconds left. For example, 89500 ms shows "89秒后重发".
                btn_verify.setText((int) (millisUntilFinished / 1000) + "秒后重发");

            }

            @Override
            public void onFinish() {
                // Re-enables the button when the countdown ends without the screen being reopened.
                btn_verify.setEnabled(true);//能点击"重新获取"按钮
                btn_verify.setText("重新获取");
                btn_verify.setTextColor(0xff45a0f0);//字体颜色
            }
        };
        countDownTimer.start();
    }

    /**
     * 回调
     *
     * @param data
     * @param tag
     */
    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case GET_PIC_CODE:
                try {
                    JSONObject obj = new JSONObject(data);
                    // The image code is the Base64 text in the Data field. A parse or decode
                    // failure shows a send-failed toast instead of the dialog.
                    byte[] decode = Base64.decode(obj.optString("Data"), Base64.DEFAULT);
                    showPicCodeDialog(decode);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(this, "验证码发送失败");
                }
                break;
            case GET_CODE:
                try {
                    JSONObject obj = new JSONObject(data);
                    String Result = obj.getString("ResultCode");
                    // Only ResultCode "0" counts as sent. Other codes leave the button unchanged
                    // with no message.
                    if (Result.equals("0")) {
                        ToastUtil.show(this, "验证码发送成功");
                        if (painten != null) {
                            CLICK_TIME_FOR = "Code_For_Register_" + painten.getID() + "_" +
                                    doctor.getDOCTOR_ID() + "_" + mBegin_Time;
                        }
                        // Saving the send time under the rebuilt key lets initTimer resume this
                        // countdown after the screen is reopened for the same patient, doctor and
                        // slot.
                        SPUtils.putLong(CLICK_TIME_FOR, System.currentTimeMillis());
                        btn_verify.setEnabled(false);
                        btn_verify.setTextColor(0xff888888);//字体颜色
                        startTimer(SENDTIME);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(this, "验证码发送失败");
                }
                break;
            case HTTP_GET_SCHDETL_TAG: {
                // The loading dialog from getSchDetlNet is closed before parsing, so it also
                // closes when the result code is not 0.
                DialogUtils.closeDialog(mLoadingDialog);
                Gson gson = new Gson();
                Detl detl = gson.fromJson(data, Detl.class);
                // A nonzero ResultCode leaves the spinner empty and DETL_ID null.
                if (detl.getResultCode() == 0) {
                    final List<Detl.DataEntity> temp = detl.getData();
                    List<Detl.DataEntity> mData = new ArrayList<>();
                    // Only slots with remaining numbers are offered.
                    if (temp != null) {
                        for (Detl.DataEntity d : temp) {
                            if (d.getLEFT_NUM() > 0) {
                                mData.add(d);
                            }
                        }
                    }
                    // With no slot details at all, or none with a number left, the user can only
                    // close the page.
                    if (mData.isEmpty()) {
                        CustomedDialog.getNoTittleInstance(context, "这个时段没有号源了，请重新选择就诊时段", "确定", new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        return;
                    }
                    // Default label date for the adapter before any slot is selected.
                    origainDate = schedule.getTO_DATE();

                    final SchDetlAdapter adapter = new SchDetlAdapter(context, mData, origainDate);
                    appoint_time.setAdapter(adapter);
                    appoint_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Detl.DataEntity detl = adapter.getItem(position);
                            // Every selection change resets the values sent on submit and rebuilds
                            // the cooldown key. initTimer then shows the cooldown state for the
                            // new slot.
                            DETL_ID = detl.getDETL_ID();
                            origainDate = schedule.getTO_DATE()
                                    + " " + detl.getBEGIN_TIME() + "—" + detl.getEND_TIME();
                            mBegin_Time = detl.getBEGIN_TIME();
                            mEnd_Time = detl.getEND_TIME();
                            if (painten != null) {
                                CLICK_TIME_FOR = "Code_For_Register_" + painten.getID() + "_" +
                                        doctor.getDOCTOR_ID() + "_" + mBegin_Time;
                            }
                            initTimer();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    // Selects the first available slot. The slot's ID and times reach the submit
                    // fields only through onItemSelected above.
                    appoint_time.setSelection(0, true);
                }
            }
            break;
            case COMMITE:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int ResultCode = jsonObject.getInt("ResultCode");
                    // On success, confirming the dialog posts RegisterSuccessEvent and closes this
                    // screen.
                    if (ResultCode == 0) {
                        CustomedDialog.getNoTittleInstance(context, "预约成功", "确定", new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(new RegisterSuccessEvent());
                                finish();
                            }
                        });
                    } else {
                        // On failure, the server's ResultMessage is shown in a dialog whose button
                        // only closes it, so the user can retry.
                        DialogUtils.closeDialog(mLoadingDialog);
                        CustomedDialog.getNoTittleInstance(context, jsonObject.getString("ResultMessage"), "确定", new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                } catch (JSONException e) {
                    // A body without an integer ResultCode is reported as a failed booking.
                    e.printStackTrace();
                    ToastUtil.show(this, "预约失败,请重试");
                }
                break;
        }
    }

    /**
     * Shows the image code and asks for it. Confirm accepts exactly 4 characters, then dismisses
     * the dialog and calls getCode, while Cancel only dismisses it.
     */
    private void showPicCodeDialog(byte[] decode) {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pic_code, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_code);
        final EditText etCode = (EditText) view.findViewById(R.id.et_code);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View
                .OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View
                .OnClickListener() {
            public void onClick(View v) {
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code) || code.length() != 4) {
                    ToastUtil.show(context, "请输入4位验证码");
                    return;
                }
                dialog.dismiss();
                getCode(code);
            }
        });
        // If the bytes are not a decodable image, decodeByteArray returns null and the image view
        // stays blank.
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bt = BitmapFactory.decodeByteArray(decode, 0, decode.length, options);
        imageView.setImageBitmap(bt);
        dialog.setContentView(view);
        // A touch outside does not close the dialog, but the back key does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window wraps its content in both directions.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Closes the loading dialog only for the slot request, because the other requests do not open
     * it. Every error is shown as a toast with the exception message.
     */
    @Override
    public void callError(Throwable e, int tag) {
        if (tag == HTTP_GET_SCHDETL_TAG) {
            DialogUtils.closeDialog(mLoadingDialog);
        }
        ToastUtil.show(context, e.getMessage() + "");
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so they cannot update the button after the screen is gone. The saved
        // send time stays in SPUtils.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        for (Callback.Cancelable request : requests) {
            HttpUtil.cancel(request);
        }
        super.onDestroy();
    }
}
