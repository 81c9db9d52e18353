/*
 * Builds and shows the app's modal dialogs on a caller's Activity: password entry, contact or ID
 * entry, confirmations, messages, a case-history picker and a waiting spinner. Each show method
 * creates a Dialog with the InputDialog style, shows it, sets a layout on its window, wires the
 * buttons, and sizes the window from the default display's pixel metrics. The open dialog is kept
 * in one static field and the spinner fragment in another, and dismissDiolog closes and clears
 * both. Because each show call replaces the stored reference, dismissDiolog only reaches the most
 * recently shown Dialog. Results go back through ReturnResultImp, ReturnResult or a
 * CommonUseInterface, most often after the dialog has been dismissed.
 */
package com.alroto.bat.modules.registration.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alroto.bat.R;
import com.alroto.bat.base.util.IdcardUtils;
import com.alroto.bat.modules.registration.view.WaitingDialogFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;
import java.util.Map;

/**
 * Has only static members and keeps state only in the two static fields, so every call works on
 * the one shared dialog slot. All methods create or touch views, so they must run on the
 * Activity's UI thread.
 */
public class DialogFactory {
    /***
     * 对话框对象
     */
    private static Dialog dialog = null;
    /**
     * Only showProgressDialog sets this, and only dismissDiolog clears it. A second
     * showProgressDialog overwrites the reference without dismissing the earlier fragment.
     */
    private static DialogFragment dialogFragment = null;


    /**
     * 设置输入支付密码的对话框
     *
     * @param activity activity
     * @param bankName 银行卡名称，
     */
    public static void showInputDialog(final Activity activity, final String bankName, String pwd, final ReturnResultImp mReturnResultImp) {
        //如何选择Diolag的显示样式在style中定义好了，
        dialog = new Dialog(activity, R.style.InputDialog);
        // The dialog is shown before its layout is set. Every findViewById below must come after
        // setContentView, or it finds nothing in the empty window.
        dialog.show();
        // Only outside touches are blocked. The back key can still cancel, because setCancelable
        // is left at its default, and that path skips dismissDiolog, so the static field keeps the
        // closed dialog until the next show or dismiss call.
        dialog.setCanceledOnTouchOutside(false);
        // Every view lookup and size change below goes through this window.
        final Window window = dialog.getWindow();
        //确定位置
        window.setGravity(Gravity.CENTER);
        //使用AlertDialog模板窗口时，显示自己定义的UI控件必须使用这种方法
        window.setContentView(R.layout.dialog_input_password);
        // These IDs must exist in dialog_input_password, or the casts or the setText calls that
        // follow fail.
        Button btn_ok = (Button) window.findViewById(R.id.btn_ok);
        TextView tv_bank = (TextView) window.findViewById(R.id.tv_bank);
        Button btn_cancel = (Button) window.findViewById(R.id.btn_cancel);
        // Puts the bank name into the layout's label. The password field below is filled from pwd.
        tv_bank.setText(bankName);
        final EditText editText = (EditText) window.findViewById(R.id.et_dialog_input);
        editText.setText(pwd);
        // The keyboard is opened about 10 ms later, after the dialog's window has been laid out.
        // toggleSoftInput flips the current state, so if a keyboard is already up, this call hides
        // it.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 10);
        // This check runs after the dialog is already on screen and stored in the field. With a
        // null listener the exception leaves a visible dialog with no button handlers, and only
        // the back key or dismissDiolog can close it.
        if (mReturnResultImp == null) {
            throw new IllegalArgumentException("必须设置输入框返回内容的监听");
        }
        //更多的样式设置点击确定
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click body sits between the trace engine's enter and exit calls. Keep the
                // two calls paired if the body gains early returns.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Trimmed input, so "  123 " becomes "123". toString never yields null, so only
                // the empty check can fail.
                String msg = editText.getText().toString().trim();
                // Whitespace-only input trims to "" and takes the toast branch, and the dialog
                // stays open for another try.
                if (null != msg && !msg.equals("")) {
                    Log.e("", "原始输入框的内容");
                    // The dialog is dismissed before the callback runs, so a dialog the callback
                    // shows is not the one cleared here. Unlike the cancel path, this path leaves
                    // the soft keyboard state alone.
                    DialogFactory.dismissDiolog();
                    mReturnResultImp.returnEditTextResult(msg);


                } else {
                    Toast.makeText(activity, "请输入支付密码", Toast.LENGTH_LONG).show();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //点击取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The keyboard is hidden with the field's window token while the dialog is still
                // attached. Once dismissDiolog detaches the window, that token is no longer valid.
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                dismissDiolog();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The window's current attributes are changed and then written back, which resizes the
        // dialog after show.
        WindowManager.LayoutParams lp = window.getAttributes();
        //首先获取WindowManager对象
        WindowManager manager = activity.getWindowManager();
        //获取屏幕的默认显示对象
        Display mDisplay = manager.getDefaultDisplay();
        //实例化屏幕的尺寸信息类--DisplayMetrics
        DisplayMetrics dm = new DisplayMetrics();
        //获得屏幕尺寸的相关信息，存在DisplayMetrics中
        mDisplay.getMetrics(dm);

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is 90 % of the screen width in pixels, truncated: 1080 px gives 972 and 1081
        // gives 972 as well. The height follows the content.
        lp.width = (int) (dm.widthPixels * 0.9);
        window.setAttributes(lp);
    }


    /**
     * 设置输入支付密码的对话框
     *
     * @param activity activity
     */
    @SuppressWarnings("unused")
    public static void showInputDialog(final Activity activity, final ReturnResultImp mReturnResultImp) {
        //如何选择Diolag的显示样式在style中定义好了，
        dialog = new Dialog(activity, R.style.InputDialog);
        // Same flow as the overload above, except that no bank name or password is filled in and
        // the keyboard is not opened.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        final Window window = dialog.getWindow();
        //确定位置
        window.setGravity(Gravity.CENTER);
        //使用AlertDialog模板窗口时，显示自己定义的UI控件必须使用这种方法
        window.setContentView(R.layout.dialog_input_password);
        Button btn_ok = (Button) window.findViewById(R.id.btn_ok);
        // Looked up but never given text, so the label shows whatever the layout holds.
        TextView tv_bank = (TextView) window.findViewById(R.id.tv_bank);
        Button btn_cancel = (Button) window.findViewById(R.id.btn_cancel);
        final EditText editText = (EditText) window.findViewById(R.id.et_dialog_input);
        // As above, a null listener throws only after the dialog is already showing.
        if (mReturnResultImp == null) {
            throw new IllegalArgumentException("必须设置输入框返回内容的监听");
        }
        //更多的样式设置点击确定
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                String msg = editText.getText().toString().trim();
                // Trims and rejects empty input the same way as the other overload: an empty entry
                // shows the toast and keeps the dialog open.
                if (null != msg && !msg.equals("")) {
                    Log.e("", "原始输入框的内容");

                    DialogFactory.dismissDiolog();
                    mReturnResultImp.returnEditTextResult(msg);


                } else {
                    Toast.makeText(activity, "请输入支付密码", Toast.LENGTH_LONG).show();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //点击取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // This cancel path does not hide the keyboard before dismissing.
                dismissDiolog();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        WindowManager.LayoutParams lp = window.getAttributes();
        //首先获取WindowManager对象
        WindowManager manager = activity.getWindowManager();
        //获取屏幕的默认显示对象
        Display mDisplay = manager.getDefaultDisplay();
        //实例化屏幕的尺寸信息类--DisplayMetrics
        DisplayMetrics dm = new DisplayMetrics();
        //获得屏幕尺寸的相关信息，存在DisplayMetrics中
        mDisplay.getMetrics(dm);

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is 90 % of the display width, for example 972 px on a 1080 px screen.
        lp.width = (int) (dm.widthPixels * 0.9);
        window.setAttributes(lp);
    }


    /***
     * 显示等待进度对话框
     *
     * @param activity activity
     * @param msg      对话框的标签
     */
    @SuppressWarnings("ConstantConditions")
    @SuppressLint("NewApi")
    public static void showProgressDialog(Activity activity, String msg, boolean isCancel) {
        // A new fragment is made on every call. The static reference is the only handle
        // dismissDiolog has to close it.
        dialogFragment = new WaitingDialogFragment();
        // This controls whether the back key can close the spinner. Outside touches are handled by
        // the fragment's own dialog.
        dialogFragment.setCancelable(isCancel);
        // msg becomes the fragment transaction's tag, not visible text. Like any fragment commit,
        // calling this after the Activity has saved its state throws IllegalStateException.
        dialogFragment.show(activity.getFragmentManager(),msg);
    }




    /**
     * Adapter over a list of raw maps that shows each map's "DEPARTMENT" value in the
     * item_simple_textview row. None of the dialog methods here attaches it to a view.
     */
    static class MySimpleAdapter extends BaseAdapter {
        private List<Map> data;
        private Context context;

        /**
         * Keeps the given list as is. Later changes to the list show up on the next getView or
         * getCount.
         */
        public MySimpleAdapter(Context context, List<Map> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            // The row count is the list size. A null list fails here.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row ID, so IDs are not stable if the list is reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled row is reused as is, and only its text is replaced below.
            if (convertView == null) {
                // Inflated with a null parent, so any layout parameters on the XML root are
                // dropped and the list gives the row default ones.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_textview, null);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.tv_simple);
            // The empty-string prefix turns a missing key or a null value into the text "null". A
            // map without DEPARTMENT shows "null", not a blank row.
            tv.setText("" + data.get(position).get("DEPARTMENT"));

            return convertView;
        }
    }
    /**
     * Shows one radio button per entry of filenamelist. The caller learns the choice through
     * listener, and no button here closes the dialog.
     */
    public static void showChooseCaseHistory(Activity activity, List<String> filenamelist, RadioGroup.OnCheckedChangeListener listener) {

        dialog = new Dialog(activity, R.style.InputDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        final Window window = dialog.getWindow();
        //确定位置
        window.setGravity(Gravity.CENTER);
        //使用AlertDialog模板窗口时，显示自己定义的UI控件必须使用这种方法
        window.setContentView(R.layout.diglog_choose_case_history);
        RadioGroup radioGroup = (RadioGroup) window.findViewById(R.id.radioGroup);
        // An empty list adds no buttons, so the dialog shows only the layout's fixed parts.
        int size = filenamelist.size();
        for (int i = 0; i < size; i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.dialog_radio_button_item, null);
            // The view ID is the list index, so the checkedId passed to listener indexes
            // filenamelist directly. The third name, for example, reports 2.
            radioButton.setId(i);
            radioButton.setText(filenamelist.get(i));
            // The button is added before its layout parameters are read. Inflated with a null
            // parent, it gets parameters only when RadioGroup.addView supplies them.
            radioGroup.addView(radioButton);
            ViewGroup.LayoutParams params = radioButton.getLayoutParams();
            // Each button spans the group's width, and its height follows its text.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            radioButton.setLayoutParams(params);
        }

        // Set after all buttons are added. The listener gets the index-based IDs assigned above.
        radioGroup.setOnCheckedChangeListener(listener);

        WindowManager.LayoutParams lp = window.getAttributes();
        //首先获取WindowManager对象
        WindowManager manager = activity.getWindowManager();
        //获取屏幕的默认显示对象
        Display mDisplay = manager.getDefaultDisplay();
        //实例化屏幕的尺寸信息类--DisplayMetrics
        DisplayMetrics dm = new DisplayMetrics();
        //获得屏幕尺寸的相关信息，存在DisplayMetrics中
        mDisplay.getMetrics(dm);
        // The width is the full display width in pixels, for example 1080 on a 1080 px screen. The
        // height stays as the style and window decide.
        lp.width = dm.widthPixels;
        window.setAttributes(lp);

    }

    /**
     * 显示密码错误的对话框
     *
     * @param activity activity
     */
    public static void showPwdNotRight(final Activity activity) {
        //如何选择Diolag的显示样式在style中定义好了，
        dialog = new Dialog(activity, R.style.InputDialog);
        // This dialog has no button handlers. Only the back key or a call to dismissDiolog closes
        // it.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        final Window window = dialog.getWindow();
        //确定位置
        window.setGravity(Gravity.CENTER);
        //使用AlertDialog模板窗口时，显示自己定义的UI控件必须使用这种方法
        window.setContentView(R.layout.dialog_pwd_not_right_layout);
        WindowManager.LayoutParams lp = window.getAttributes();
        //首先获取WindowManager对象
        WindowManager manager = activity.getWindowManager();
        //获取屏幕的默认显示对象
        Display mDisplay = manager.getDefaultDisplay();
        //实例化屏幕的尺寸信息类--DisplayMetrics
        DisplayMetrics dm = new DisplayMetrics();
        //获得屏幕尺寸的相关信息，存在DisplayMetrics中
        mDisplay.getMetrics(dm);
        // The height is 30 % of the display height and the width 80 % of its width, both
        // truncated: 1920 × 1080 px gives 576 × 864.
        lp.height = (int) (dm.heightPixels * 0.3);
        lp.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(lp);
    }
    //输入与读取姓名、电话、地址的对话框回调
    public interface ReturnResult{
        /**
         * Receives the three trimmed field values in field order. showFamilyDocInfo passes its
         * validated ID card number as the second argument.
         */
        void addInfo(String info1,String info2,String info3);
    }
    //输入姓名、电话、地址信息
    public static void showAddress(String name,String phone,String place,final Activity activity,final ReturnResult mReturnResult) {
        //如何选择Diolag的显示样式在style中定义好了，
        dialog = new Dialog(activity, R.style.InputDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        final Window window = dialog.getWindow();
        //确定位置
        window.setGravity(Gravity.CENTER);
        //使用AlertDialog模板窗口时，显示自己定义的UI控件必须使用这种方法
        window.setContentView(R.layout.diglog_input_address_layout);
        final EditText et_name = (EditText) window.findViewById(R.id.et_name);
        final EditText et_phone = (EditText) window.findViewById(R.id.et_phone);
        final EditText et_address = (EditText) window.findViewById(R.id.et_address);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        // The three fields are pre-filled from the arguments, so the user can edit earlier values.
        et_name.setText(name);
        et_phone.setText(phone);
        et_address.setText(place);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // With a null callback, OK does nothing and the dialog stays open.
                if(mReturnResult!= null){
                    String sname = et_name.getText().toString().trim();
                    String sphone = et_phone.getText().toString().trim();
                    String saddress = et_address.getText().toString().trim();
                    // All three trimmed fields must pass StringUtil.isNotEmpty before the phone
                    // check runs. Otherwise a toast is shown and the dialog stays open.
                    if(StringUtil.isNotEmpty(sname)&&StringUtil.isNotEmpty(sphone)&&StringUtil.isNotEmpty(saddress)){
                        // The phone is checked only after all three fields are non-empty. A failed
                        // check shows a toast and keeps the dialog open.
                        if(AuthUtils.authPhone(sphone)){
                            // The callback runs before dismissDiolog here, so a dialog it shows
                            // through this class is the one dismissDiolog then closes.
                            mReturnResult.addInfo(sname,sphone,saddress);
                            dismissDiolog();
                        }else {
                            ShowToast.showToast("请输入正确的电话号码");
                        }


                    }else {
                        // Reached when any of the three trimmed fields fails the emptiness check.
                        Toast.makeText(activity, "请输入完整信息",Toast.LENGTH_LONG).show();
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Cancel closes the dialog without calling the callback.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismissDiolog();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        WindowManager.LayoutParams lp = window.getAttributes();
        //首先获取WindowManager对象
        WindowManager manager = activity.getWindowManager();
        //获取屏幕的默认显示对象
        Display mDisplay = manager.getDefaultDisplay();
        //实例化屏幕的尺寸信息类--DisplayMetrics
        DisplayMetrics dm = new DisplayMetrics();
        //获得屏幕尺寸的相关信息，存在DisplayMetrics中
        mDisplay.getMetrics(dm);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is 80 % of the display width, for example 864 px on a 1080 px screen. The
        // height follows the content.
        lp.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(lp);
    }
    //展示家庭医生信息
    public static void showFamilyDocInfo(String name,String phone,String place,final Activity activity,final ReturnResult mReturnResult) {
        dialog = new Dialog(activity, R.style.InputDialog);
        dialog.show();
        // Unlike most dialogs here, an outside touch cancels this one. That path skips
        // dismissDiolog, so the static field keeps the closed dialog.
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        //确定位置
        window.setGravity(Gravity.CENTER);
        //使用AlertDialog模板窗口时，显示自己定义的UI控件必须使用这种方法
        window.setContentView(R.layout.diglog_input_docinfo_layout);
        final EditText et_name = (EditText) window.findViewById(R.id.et_name);
        final EditText et_phone = (EditText) window.findViewById(R.id.et_phone);
        final EditText et_address = (EditText) window.findViewById(R.id.et_address);
        // Only the OK view gets a listener. There is no cancel handler, so leaving without valid
        // input takes the back key or an outside touch.
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        et_name.setText(name);
        et_phone.setText(phone);
        et_address.setText(place);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // With a null callback, OK does nothing, and only the back key or an outside touch
                // closes the dialog.
                if(mReturnResult!= null){
                    String sname = et_name.getText().toString().trim();
                    String sphone = et_phone.getText().toString().trim();
                    String saddress = et_address.getText().toString().trim();
                    if(StringUtil.isNotEmpty(sname)&& StringUtil.isNotEmpty(sphone)&&StringUtil.isNotEmpty(saddress)){
                        // The second field is validated with IdcardUtils.validateCard, not as a
                        // phone number. A failure shows a toast and keeps the dialog open.
                        if(IdcardUtils.validateCard(sphone)){
                            // Same order as showAddress: the callback runs, then dismissDiolog.
                            mReturnResult.addInfo(sname,sphone,saddress);
                            dismissDiolog();
                        }else {
                            ShowToast.showToast("请输入正确的身份证号码");
                        }


                    }else {
                        Toast.makeText(activity, "请完善信息",Toast.LENGTH_LONG).show();
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        WindowManager.LayoutParams lp = window.getAttributes();
        //首先获取WindowManager对象
        WindowManager manager = activity.getWindowManager();
        //获取屏幕的默认显示对象
        Display mDisplay = manager.getDefaultDisplay();
        //实例化屏幕的尺寸信息类--DisplayMetrics
        DisplayMetrics dm = new DisplayMetrics();
        //获得屏幕尺寸的相关信息，存在DisplayMetrics中
        mDisplay.getMetrics(dm);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is 80 % of the display width. The height follows the content.
        lp.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(lp);
    }

    /**
     * 确认病历的对话框
     *
     * @param activity activity
     */
    public static void showConfirmCaseHistory(final Activity activity, String caseHistoryTitle,String msg, final ReturnResultImp mResultImp) {
        //如何选择Diolag的显示样式在style中定义好了，
        dialog = new Dialog(activity, R.style.InputDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        final Window window = dialog.getWindow();
        //确定位置
        window.setGravity(Gravity.CENTER);
        // Uses the same confirm layout as showCaseMessage, and the two differ only in how empty
        // text is tested.
        window.setContentView(R.layout.dialog_edit_case_confirm_layout);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);

        // The title is set only when StringUtil.isNotEmpty(caseHistoryTitle) is true. Otherwise the
        // layout's own text stays.
        if (StringUtil.isNotEmpty(caseHistoryTitle)) {
            tv_title.setText(caseHistoryTitle);
        }
        // An empty or null message leaves the layout's default message in place.
        if (StringUtil.isNotEmpty(msg)) {
            tv_message.setText(msg);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismissDiolog();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // With a null callback, OK does nothing and only the cancel view closes the
                // dialog. Cancel never calls the callback.
                if (null != mResultImp) {
                    DialogFactory.dismissDiolog();
                    // The literal "ok" is the only value this dialog reports.
                    mResultImp.returnEditTextResult("ok");
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        WindowManager.LayoutParams lp = window.getAttributes();
        //首先获取WindowManager对象
        WindowManager manager = activity.getWindowManager();
        //获取屏幕的默认显示对象
        Display mDisplay = manager.getDefaultDisplay();
        //实例化屏幕的尺寸信息类--DisplayMetrics
        DisplayMetrics dm = new DisplayMetrics();
        //获得屏幕尺寸的相关信息，存在DisplayMetrics中
        mDisplay.getMetrics(dm);

        // The window height is the full display height, for example 1920 px, and the width follows
        // the content.
        lp.height = dm.heightPixels;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
    //展示奖励信息对话框
    public static void showRewardMessage(final Activity activity, String title, String msg) {
        //如何选择Diolag的显示样式在style中定义好了，
        dialog = new Dialog(activity, R.style.InputDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // The dismiss listener routes every close, including the back key, through dismissDiolog
        // so the static fields get cleared. It also runs after dismissDiolog itself dismisses, and
        // then acts on whatever the fields hold at that moment, including a shown progress
        // fragment.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissDiolog();

            }
        });
        final Window window = dialog.getWindow();
        //确定位置
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_show_message_layout2);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        // The literal comes first in the comparison, so a null title is handled without an
        // exception. Both null and "" keep the layout's title.
        if (!"".equals(title) && title != null) {
            tv_title.setText(title);
        }
        if (!"".equals(msg) && msg != null) {
            tv_message.setText(msg);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismissDiolog();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Both buttons only close the dialog, and there is no callback.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismissDiolog();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        WindowManager.LayoutParams lp = window.getAttributes();
        //首先获取WindowManager对象
        WindowManager manager = activity.getWindowManager();
        //获取屏幕的默认显示对象
        Display mDisplay = manager.getDefaultDisplay();
        //实例化屏幕的尺寸信息类--DisplayMetrics
        DisplayMetrics dm = new DisplayMetrics();
        //获得屏幕尺寸的相关信息，存在DisplayMetrics中
        mDisplay.getMetrics(dm);

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Both sizes follow the content, so the layout's own dimensions decide the dialog size.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 显示病历提示的对话框
     *
     * @param activity activity
     */
    public static void showCaseMessage(final Activity activity, String title, String msg, final ReturnResultImp mResultImp) {
        //如何选择Diolag的显示样式在style中定义好了，
        dialog = new Dialog(activity, R.style.InputDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        final Window window = dialog.getWindow();
        //确定位置
        window.setGravity(Gravity.CENTER);
        //使用AlertDialog模板窗口时，显示自己定义的UI控件必须使用这种方法
        window.setContentView(R.layout.dialog_edit_case_confirm_layout);

        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);

        // As in showConfirmCaseHistory, the title and message change only when the argument passes
        // StringUtil.isNotEmpty.
        if (StringUtil.isNotEmpty(title)) {
            tv_title.setText(title);
        }
        if (StringUtil.isNotEmpty(msg)) {
            tv_message.setText(msg);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismissDiolog();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //更多的样式设置点击确定
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // With a null callback, OK does nothing and only cancel closes the dialog.
                if (null != mResultImp) {
                    DialogFactory.dismissDiolog();
                    mResultImp.returnEditTextResult("ok");
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        WindowManager.LayoutParams lp = window.getAttributes();
        //首先获取WindowManager对象
        WindowManager manager = activity.getWindowManager();
        //获取屏幕的默认显示对象
        Display mDisplay = manager.getDefaultDisplay();
        //实例化屏幕的尺寸信息类--DisplayMetrics
        DisplayMetrics dm = new DisplayMetrics();
        //获得屏幕尺寸的相关信息，存在DisplayMetrics中
        mDisplay.getMetrics(dm);

        // The height is the full display height and the width follows the content, the same as the
        // confirm dialog.
        lp.height = dm.heightPixels;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    /**
     * 带确定与取消按钮的对话框，通过回调返回"ok"或"cancel"
     *
     * @param activity activity
     * @param msg      msg
     */
    public static void showMessage(final Activity activity, String title, String msg, final ReturnResultImp mResultImp) {
        //如何选择Diolag的显示样式在style中定义好了，
        //如何选择Diolag的显示样式在style中定义好了，
        dialog = new Dialog(activity, R.style.InputDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        final Window window = dialog.getWindow();
        //确定位置
        window.setGravity(Gravity.CENTER);
        // The callback gets "cancel" or "ok", so one ReturnResultImp can tell the two buttons
        // apart.
        window.setContentView(R.layout.dialog_show_message_layout);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        // Null and "" both keep the layout's default title or message.
        if (!"".equals(title) && title != null) {
            tv_title.setText(title);
        }
        if (!"".equals(msg) && msg != null) {
            tv_message.setText(msg);
        }
        //点击取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                DialogFactory.dismissDiolog();
                // The callback is skipped when mResultImp is null. Dismiss comes first so the
                // callback can open a new dialog.
                if (null != mResultImp) {
                    mResultImp.returnEditTextResult("cancel");
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //更多的样式设置点击确定
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // With a null callback, OK does nothing and the dialog stays open, while cancel
                // still closes it.
                if (null != mResultImp) {
                    DialogFactory.dismissDiolog();
                    mResultImp.returnEditTextResult("ok");

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        WindowManager.LayoutParams lp = window.getAttributes();
        //首先获取WindowManager对象
        WindowManager manager = activity.getWindowManager();
        //获取屏幕的默认显示对象
        Display mDisplay = manager.getDefaultDisplay();
        //实例化屏幕的尺寸信息类--DisplayMetrics
        DisplayMetrics dm = new DisplayMetrics();
        //获得屏幕尺寸的相关信息，存在DisplayMetrics中
        mDisplay.getMetrics(dm);

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Both sizes follow the content.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }


    /**
     * 没有title的退出通用对话框
     * @param activity
     * @param msg
     * @param mResultImp
     */
    public static void showMessage2(final Activity activity, String title, String msg, final ReturnResultImp mResultImp) {
        //如何选择Diolag的显示样式在style中定义好了，
        dialog = new Dialog(activity, R.style.InputDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // Every dismissal finishes the Activity, whether it comes from either button, the back key
        // or dismissDiolog called elsewhere. Cancel therefore leaves the screen too.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.finish();
            }
        });
        final Window window = dialog.getWindow();
        //确定位置
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_show_message_layout2);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        //自定义显示内容
        if (!"".equals(msg) && msg != null) {
            tv_message.setText(msg);
        }
        //点击取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Dismissing triggers the listener above, so the Activity finishes before or while
                // the callback gets "cancel".
                DialogFactory.dismissDiolog();
                // The callback is called only when mResultImp is non-null.
                if (null != mResultImp) {
                    mResultImp.returnEditTextResult("cancel");
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //更多的样式设置点击确定
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // With a null callback, OK does nothing, and only cancel or the back key closes
                // the dialog and the Activity.
                if (null != mResultImp) {
                    DialogFactory.dismissDiolog();
                    // finish is called here and again by the dismiss listener. The callback gets
                    // "ok" with the Activity already finishing.
                    activity.finish();
                    mResultImp.returnEditTextResult("ok");

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        WindowManager.LayoutParams lp = window.getAttributes();
        //首先获取WindowManager对象
        WindowManager manager = activity.getWindowManager();
        //获取屏幕的默认显示对象
        Display mDisplay = manager.getDefaultDisplay();
        //实例化屏幕的尺寸信息类--DisplayMetrics
        DisplayMetrics dm = new DisplayMetrics();
        //获得屏幕尺寸的相关信息，存在DisplayMetrics中
        mDisplay.getMetrics(dm);

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * 回调方法返回，用于执行各种方法，常用于没有title的的提示框
     * 只有一个按钮，显示提示信息
     */
    public static void showMessageNoTittle(final Activity activity, final String message, final CommonUseInterface commonInterface, final Object objBean) {
        //如何选择Diolag的显示样式在style中定义好了，
        dialog = new Dialog(activity, R.style.InputDialog);
        dialog.show();
        // An outside touch cancels this dialog, and the dismiss listener then clears the static
        // fields.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogFactory.dismissDiolog();
            }
        });
        final Window window = dialog.getWindow();
        //确定位置
        window.setGravity(Gravity.CENTER);
        // No window sizing follows, so the layout and the InputDialog style alone decide the size.
        window.setContentView(R.layout.dialog_showmessage_notitle_common);
        TextView tv_msg = (TextView) window.findViewById(R.id.tv_message);
        // The message view is the only control; tapping it both runs the action and closes the
        // dialog.
        tv_msg.setText(message);
        tv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The action runs before the dismiss and gets objBean unchanged. A null
                // commonInterface throws here, and the dialog then stays open.
                commonInterface.CommonMethod(objBean);
                DialogFactory.dismissDiolog();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 没有title的退出通用对话框
     * @param activity
     * @param msg
     */
    public static void showMessage3NoTittle(Activity activity, String msg) {
        //如何选择Diolag的显示样式在style中定义好了，
        dialog = new Dialog(activity, R.style.InputDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // Every close, including the back key, clears the static fields through dismissDiolog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                DialogFactory.dismissDiolog();
            }
        });
        final Window window = dialog.getWindow();
        //确定位置
        window.setGravity(Gravity.CENTER);
        // This layout has no title view, so only the message can be set.
        window.setContentView(R.layout.dialog_show_message_layout2_notittle);
        //去除title，只显示内容
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        //自定义显示内容
        if (!"".equals(msg) && msg != null) {
            tv_message.setText(msg);
        }
        //点击取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            // Cancel and OK do the same thing: close the dialog with no callback.
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                DialogFactory.dismissDiolog();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //更多的样式设置点击确定
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                DialogFactory.dismissDiolog();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        WindowManager.LayoutParams lp = window.getAttributes();
        //首先获取WindowManager对象
        WindowManager manager = activity.getWindowManager();
        //获取屏幕的默认显示对象
        Display mDisplay = manager.getDefaultDisplay();
        //实例化屏幕的尺寸信息类--DisplayMetrics
        DisplayMetrics dm = new DisplayMetrics();
        //获得屏幕尺寸的相关信息，存在DisplayMetrics中
        mDisplay.getMetrics(dm);

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Both sizes follow the content.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }



    /**
     * 显示带标题的提示对话框，点击任一按钮关闭
     *
     * @param activity activity
     * @param msg      msg
     */
    public static void showMessage3(final Activity activity, String title, String msg) {
        //如何选择Diolag的显示样式在style中定义好了，
        dialog = new Dialog(activity, R.style.InputDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // Any dismissal, including the back key, clears the static fields through dismissDiolog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                DialogFactory.dismissDiolog();
            }
        });
        final Window window = dialog.getWindow();
        //确定位置
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_show_message_layout2);
        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        TextView tv_message = (TextView) window.findViewById(R.id.tv_message);
        // The title and message change only when non-null and non-empty. Otherwise the layout's
        // text stays.
        if (!"".equals(title) && title != null) {
            tv_title.setText(title);
        }
        if (!"".equals(msg) && msg != null) {
            tv_message.setText(msg);
        }
        //点击取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            // Both buttons only close the dialog, and nothing is reported to the caller.
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                DialogFactory.dismissDiolog();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        //更多的样式设置点击确定
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                DialogFactory.dismissDiolog();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        WindowManager.LayoutParams lp = window.getAttributes();
        //首先获取WindowManager对象
        WindowManager manager = activity.getWindowManager();
        //获取屏幕的默认显示对象
        Display mDisplay = manager.getDefaultDisplay();
        //实例化屏幕的尺寸信息类--DisplayMetrics
        DisplayMetrics dm = new DisplayMetrics();
        //获得屏幕尺寸的相关信息，存在DisplayMetrics中
        mDisplay.getMetrics(dm);

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Both sizes follow the content.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);


    }
    /**
     * Closes the stored Dialog and the stored progress fragment, if any, and nulls both fields. A
     * second call with nothing stored does nothing.
     */
    public static void dismissDiolog() {
        if (dialog != null) {
            // The field is nulled only after dismiss returns, so an exception from dismiss leaves
            // the reference in place.
            dialog.dismiss();
            dialog = null;
        }
        if (dialogFragment != null) {
            // DialogFragment.dismiss commits a fragment transaction, which throws
            // IllegalStateException if the Activity has already saved its state.
            dialogFragment.dismiss();
            dialogFragment = null;
        }

    }

    /**
     * One callback shared by the password dialogs, which pass the trimmed input, and the message
     * dialogs, which pass the literal "ok" or "cancel".
     */
    public interface ReturnResultImp {
        /**
         * Called on the UI thread from a click handler. In every caller except showAddress and
         * showFamilyDocInfo, the dialog has already been dismissed when this runs.
         */
        void returnEditTextResult(String result);
    }


}
