/*
 * Collects a logged-in user's height, weight, sex and birthday, checks them as they are typed and
 * picked, and posts the whole profile as JSON to the server. The static jumpThisPage entry decides
 * whether to show this form or go straight to HealthThreeSecondActivity, using a stored
 * first-visit flag and userInfoNoComplete. afterBindView clones the application's user info into
 * the userInfo field and fills the views from it. The birthday picker, the over-100 confirmation
 * and submit all write into that same copy, and only a successful save hands a clone of it back to
 * the application.
 */
package com.alroto.bat.modules.health3s;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.BATApplication;
import com.alroto.bat.MyJPushReceiver;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.event.RefreshInfoEvent;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.alroto.bat.utils.DateUtils;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.utils.GsonUtil;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class HealthInfoActivity extends BaseActivity {

    @Bind(R.id.et_height)
    EditText etHeight;
    @Bind(R.id.et_weight)
    EditText etWeight;
    @Bind(R.id.rb0)
    RadioButton rb0;
    @Bind(R.id.rb1)
    RadioButton rb1;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_titleBar_right)
    LinearGradientTextView tvTitleBarRight;
    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;

    /**
     * Working copy edited by the picker and submit; it stays null if the application held no user
     * info when the page was created.
     */
    private UserInfo userInfo;
    /**
     * Loading dialog shown while the save request runs; the success path, the error path and the
     * catch block each close it.
     */
    private Dialog loadingDialogFragment;

    /**
     * Defaults isShowSkip to true, so the form can be skipped and only opens on a first visit with
     * an incomplete profile.
     */
    public static void jumpThisPage(Context context){
        jumpThisPage(context,true);
    }

    /**
     * Does nothing unless logged in. The form opens when the "noEnterHealth3" flag is still at its
     * default true and the profile is incomplete, or whenever isShowSkip is false; otherwise
     * HealthThreeSecondActivity opens. For example, a first call with height 0 shows the form and
     * clears the flag, so a second call goes straight to the next page even if height is still 0,
     * unless the caller passes false.
     */
    public static void jumpThisPage(Context context,boolean isShowSkip){
        if(BATApplication.getInstance().isLogined()){
            Intent intent = new Intent();
            UserInfo userInfo= BATApplication.getInstance().getUserInfo();
            if((SPUtils.getBoolean("noEnterHealth3",true) && userInfoNoComplete(userInfo)) || !isShowSkip){
                intent.setClass(context,HealthInfoActivity.class);
                intent.putExtra("isShowSkip",isShowSkip);
                // Clearing the flag here makes later default calls take the else branch.
                SPUtils.putBoolean("noEnterHealth3",false);

                MyJPushReceiver.addHealthThreeSecondPush(context,false);
            }else{
                // Guarding on the flag limits the push call and the flag write to the first time
                // this branch runs.
                if(SPUtils.getBoolean("noEnterHealth3",true)){
                    MyJPushReceiver.addHealthThreeSecondPush(context,false);
                    SPUtils.putBoolean("noEnterHealth3",false);
                }

                intent.setClass(context,HealthThreeSecondActivity.class);
            }
            context.startActivity(intent);
        }
    }

    /**
     * True for a null user, or when weight or height is 0, or when birthday is empty; for example,
     * height 170 with weight 0 counts as incomplete.
     */
    public static boolean userInfoNoComplete(UserInfo userInfo){
        return userInfo==null || userInfo.getWeight()==0 || userInfo.getHeight()==0 || TextUtils.isEmpty(userInfo.getBirthday());
    }

    @Override
    public int getLayoutId() {
        return R.layout.health_info;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {

        // A missing extra reads as true, so pages opened without it show the skip button.
        if(getIntent().getBooleanExtra("isShowSkip",true)){
            tvTitleBarRight.setText("跳过");
            tvTitleBarRight.setVisibility(View.VISIBLE);
        }

        tvTitleBarTitle.setText("个人资料");

        UserInfo appUserInfo = BATApplication.getInstance().getUserInfo();
        // Edits go to a clone, leaving the application's instance untouched until submit succeeds.
        userInfo = appUserInfo != null ? appUserInfo.clone() : null;

        if (userInfo != null) {

            // Zero means unset, so the field stays empty instead of showing 0.
            if(userInfo.getHeight() > 0)
                etHeight.setText(userInfo.getHeight()+"");
            if(userInfo.getWeight() > 0)
                etWeight.setText(userInfo.getWeight()+"");
            // Sex 1 checks rb0 and sex 0 checks rb1; any other value leaves both unchecked.
            rb0.setChecked(userInfo.getSex() == 1);
            rb1.setChecked(userInfo.getSex() == 0);
            tvBirthday.setText(DateUtils.formatDateToDay(userInfo.getBirthday()));

        }

        // Type 0 applies the height limits and type 1 the weight limits.
        etHeight.addTextChangedListener(new MyTextWatcher(0));
        etWeight.addTextChangedListener(new MyTextWatcher(1));
    }

    @OnClick({R.id.ll_titleBar_left, R.id.btn_submit, R.id.tv_birthday,R.id.tv_titleBar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_titleBar_left:
                this.finish();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_birthday:
                // The picker starts at 1 January 1980 by default, since Calendar months run from
                // 0.
                int year = 1980, monnth = 0, day = 1;
                String birthday = userInfo.getBirthday();
                // When the label shows a date, the picker starts from the birthday stored in
                // userInfo rather than from the label's text.
                if(!TextUtils.isEmpty(tvBirthday.getText().toString().trim())){
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(DateUtils.timeInMillis(birthday));
                    year = calendar.get(Calendar.YEAR);
                    monnth = calendar.get(Calendar.MONTH);
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                }

                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    // Set once a past date is accepted, so any later onDateSet on this listener is
                    // ignored; a rejected future date leaves it false so another pick is still
                    // handled.
                    Boolean mFired = false;
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        if(!mFired){
                            Calendar calendar = Calendar.getInstance();
                            // Only year, month and day change; the time of day stays that of the
                            // moment the Calendar was created.
                            calendar.set(year,monthOfYear,dayOfMonth);
                            if(new Date(System.currentTimeMillis()).after(calendar.getTime())){
                                // The month is shifted back to 1-based and nothing is zero-padded:
                                // year 1990, monthOfYear 4 and day 7 give "1990-5-7".
                                String birthday = year + "-" + (monthOfYear + 1)
                                        + "-" + dayOfMonth;
                                try {
                                    // An age over 100 defers to a confirmation dialog; mFired is
                                    // still set below, so this listener stops handling picks even
                                    // if that dialog is cancelled.
                                    if(DateUtils.getAge(birthday) > 100){
                                        confirmAgeOver100(year,monthOfYear,dayOfMonth);
                                    }else{
                                        tvBirthday.setText(birthday);
                                        // The label keeps the unpadded text, while userInfo gets
                                        // the date parsed at midnight and re-formatted by
                                        // DateUtils.
                                        userInfo.setBirthday(DateUtils.formatDateToString(DateUtils.formatDateByString(birthday+" 00:00:00")));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mFired=true;
                            }else{
                                ToastUtil.show(context,"生日日期必须小于当前日期");
                            }
                        }
                    }
                }, year, monnth, day).show();
                break;
            case R.id.tv_titleBar_right:
                startActivity(new Intent(context, HealthThreeSecondActivity.class));
                finish();
                break;
        }
    }

    /**
     * When confirmed, applies the same label and userInfo update as the picker; cancelling leaves
     * both unchanged.
     */
    private void confirmAgeOver100(final int year,final int monthOfYear, final int dayOfMonth){
        new AlertDialog.Builder(context).setMessage("您的当前年龄已超过100岁，确认使用该出生日期？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String birthday = year + "-" + (monthOfYear + 1)
                                + "-" + dayOfMonth;
                        tvBirthday.setText(birthday);
                        userInfo.setBirthday(DateUtils.formatDateToString(DateUtils.formatDateByString(birthday+" 00:00:00")));
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {}
        }).show();
    }

    /**
     * Refuses to send if any of the three fields is empty. Sex is read from rb0 at send time, so
     * having neither radio button checked saves 0.
     */
    private void submit(){
        String birthday = tvBirthday.getText().toString().trim();
        String weight = etWeight.getText().toString();
        String height = etHeight.getText().toString();
        if(TextUtils.isEmpty(birthday) || TextUtils.isEmpty(height) || TextUtils.isEmpty(weight)){
            ToastUtil.show(context,"请填完所有信息。");
            return;
        }

        // Both values are stored as whole numbers, matching the integer checks in MyTextWatcher.
        userInfo.setWeight(Integer.valueOf(weight));
        userInfo.setHeight(Integer.valueOf(height));
        userInfo.setSex(rb0.isChecked() ? 1 : 0);

        // Created before the request so that both callbacks and the catch block can close it.
        loadingDialogFragment = DialogUtils.createLoadingDialog(context);
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {

                DialogUtils.closeDialog(loadingDialogFragment);

                ToastUtil.show(context, R.string.save_success);
                // On success the application's user info is replaced by a clone of the edited
                // copy, and a RefreshInfoEvent is posted so subscribers can reload. The next page
                // opens only when isShowSkip is true, and the form always finishes.
                BATApplication.getInstance().setUserInfo(userInfo.clone());
                EventBus.getDefault().post(new RefreshInfoEvent());

                if(getIntent().getBooleanExtra("isShowSkip",true))
                    startActivity(new Intent(context,HealthThreeSecondActivity.class));

                finish();
            }

            @Override
            public void callError(Throwable e, int tag) {
                // A failed request only closes the dialog, leaving the form open with the entered
                // values for another try.
                DialogUtils.closeDialog(loadingDialogFragment);
            }
        });

        try {
            // The whole userInfo object is serialized as the body, not just the four values edited
            // on this page.
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Patient/Info");
            params.addHeader("Content-Type", "application/json");
            params.setAsJsonContent(true);
            params.setBodyContent(GsonUtil.toJson(userInfo));
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
            // A throw while building or posting the request closes the dialog so it does not stay
            // on screen.
            DialogUtils.closeDialog(loadingDialogFragment);

        }
    }

    /**
     * Range guard for one numeric field; type selects the limits and the messages.
     */
    class MyTextWatcher implements TextWatcher{

        private int type;
           public MyTextWatcher(int type){
                  this.type = type;
           }
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count,
                   int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before,
                   int count) {

           }

           /**
            * Each rejected state removes the last character, which changes the Editable and calls
            * this method again with the shorter text. For height, typing 3, 0, 1 gives "301",
            * which is over 300, so it is cut back to "30". A leading "0" is removed the same way.
            * An emptied field makes Integer.valueOf throw, and the catch ignores it.
            */
           @Override
           public void afterTextChanged(Editable s) {
               try {
                   String temp = s.toString();
                   temp.indexOf(".");
                   if (temp.startsWith(".")) {
                       s.delete(s.length() - 1, s.length());
                   } else if (temp.startsWith("0")) {
                       ToastUtil.show(context, type == 0 ? "身高必须大于0CM。" : "体重必须大于0KG。");
                       s.delete(s.length() - 1, s.length());
                   } else {
                       Integer f = Integer.valueOf(s.toString());
                       if (type == 0 && f > 300) {
                           ToastUtil.show(context, "身高不能大于300CM。");
                           s.delete(s.length() - 1, s.length());
                       }
                       if (type == 1 && f > 150) {
                           ToastUtil.show(context, "体重不能大于150KG。");
                           s.delete(s.length() - 1, s.length());
                       }
                   }
               } catch (Exception e) {
                   e.printStackTrace();
               }
           }

   }

}
