/*
 * Password-change screen: it checks the typed passwords locally, then posts them to the server.
 * Clicks arrive in onClick, which either simulates the back key, requests a phone verification
 * code, or validates and submits the change. Each network call runs through OkHttp asynchronously.
 * Its callbacks only store a result in a field and post a message code to mHandler. The handler
 * then shows a toast on the main thread. The last response code is shared between the callback and
 * the handler through mBackCode.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragment;
import com.alroto.bat.modules.main.utils.SPUtils;
import com.alroto.bat.modules.main.utils.Utils;
import com.alroto.bat.utils.LogUtil;
import com.belnelia.registration.MyApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 类说明：加载修改密码fragment
 */
public class ModifyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Message codes passed from the OkHttp callbacks to mHandler; each maps to one branch of
     * handleMessage.
     */
    private static final int CODE_SUCCESS = 1001;
    private static final int MODIFY_SUCCESS = 2001;
    private static final int FAILURE = 1004;
    /**
     * Built in afterBindView, so it is null until the views have been bound.
     */
    private OkHttpClient mClient;
    private Gson mGson;

    /**
     * Holds the raw body returned by the code request, stored as received without parsing.
     */
    private String mLoaclCode;
    private String mSmsCode;
    /**
     * Written on the OkHttp callback thread just before MODIFY_SUCCESS is posted, and read when
     * the handler processes that message.
     */
    private int mBackCode;

    @Bind(R.id.tv_titleBar_title)TextView mTitleText;
    @Bind(R.id.ll_titleBar_left)LinearLayout mLeftImage;
    @Bind(R.id.iv_titleBar_right)ImageView titleBar_Right;
    @Bind(R.id.et_oldpwd)EditText et_oldpwd;//旧密码
    @Bind(R.id.et_newpwd)EditText et_newpwd;//新密码
    @Bind(R.id.et_newpwd_confirm)EditText et_newpwd_conf;//确认密码
    @Bind(R.id.et_phonenum)EditText et_phone;//手机号码
    @Bind(R.id.btn_send_code)Button btn_sendcode;//发送验证码
    @Bind(R.id.et_code)EditText et_verifycode;//验证码
    @Bind(R.id.btn_finished)Button btn_finished;//完成
    @Bind(R.id.LL_ph_and_code)LinearLayout LL_ph_and_code;

    /**
     * Layout inflated by the base fragment; its ids must match those used by the binder.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_modify_pwd;
    }

    /**
     * Runs after the views are bound, so the annotated fields can be used here.
     */
    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mTitleText.setText("修改密码");
        mTitleText.setVisibility(View.VISIBLE);
        mLeftImage.setVisibility(View.VISIBLE);

        // A 3-second connect timeout makes an unreachable server fail into onFailure, which shows
        // the network toast.
        mClient = new OkHttpClient().newBuilder().connectTimeout(3, TimeUnit.SECONDS).build();

        mLeftImage.setOnClickListener(this);
        btn_finished.setOnClickListener(this);
        btn_sendcode.setOnClickListener(this);

        //将验证码布局隐藏
        LL_ph_and_code.setVisibility(View.GONE);
        // The code field is hidden on its own as well as inside the hidden container.
        et_verifycode.setVisibility(View.GONE);


    }

    /**
     * Handles clicks for the three listeners registered in afterBindView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_titleBar_left:
                // sendKeyDownUpSync waits for the event to be handled, so it runs on a new thread
                // instead of the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 模拟点击back键
                        Instrumentation inst = new Instrumentation();
                        try {
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;
            case R.id.btn_send_code://获取验证码,暂未使用
                String phone = et_phone.getText().toString().trim();
                // A code is requested only when the phone is non-empty and passes
                // Utils.isPhoneNumberValid; otherwise a toast is shown.
                if(!TextUtils.isEmpty(phone) && Utils.isPhoneNumberValid(phone)){
                    //请求获取验证码的接口
                    String codeURL = BaseConstants.SERVER_URL + "api/Account/SendVerifyCodeForChangePassword/"+phone;
                    Request request = new Request.Builder().url(codeURL).build();
                    // enqueue runs the call on OkHttp's threads, so the callbacks report through
                    // mHandler instead of touching views.
                    mClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            mHandler.obtainMessage(FAILURE).sendToTarget();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is read once here; the success message is posted whatever
                            // the HTTP status.
                            mLoaclCode = response.body().string();
                            //得到服务器的验证码，保存到本地
                            mHandler.obtainMessage(CODE_SUCCESS).sendToTarget();
                            LogUtil.i("onResponse","修改密码的验证码已发送");
                        }
                    });
                }else {
                    Toast.makeText(getActivity(), "参数不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_finished:
                String oldPwd = et_oldpwd.getText().toString().trim();
                String newPwd = et_newpwd.getText().toString().trim();
                String newPwdConfirm = et_newpwd_conf.getText().toString().trim();
                String phone_User = et_phone.getText().toString().trim();
                String verifyCode = et_verifycode.getText().toString().trim();
                // Compares against the password saved in SPUtils, falling back to "000" when none
                // is stored.
                String localPwd = SPUtils.getString("password","000");

                // Checks run in order: all three fields filled, old password equals the stored
                // one, new equals confirmation. The first failure shows its own toast and sends no
                // request.
                if((!TextUtils.isEmpty(oldPwd)) && (!TextUtils.isEmpty(newPwd)) && (!TextUtils.isEmpty(newPwdConfirm))){

                    if(localPwd.equals(oldPwd)){
                        if(newPwd.equals(newPwdConfirm)){
                            // The user id from the application object is sent as AccountId
                            // alongside the three password fields.
                            String accountId = MyApplication.getInstance().getRgUserId();
                                //执行修改密码逻辑
                                RequestBody formBody = new FormBody.Builder()
                                        .add("OldPassword",oldPwd)
                                        .add("NewPassword",newPwd)
                                        .add("ConfirmPassword",newPwdConfirm)
                                        .add("Androids","Android")
                                        .add("AccountId",accountId)
                                        .build();
                                String changeURL = BaseConstants.SERVER_URL + "/api/Account/ChangePassword/";
                                Request request = new Request.Builder()
                                        .url(changeURL)
                                        .post(formBody)
                                        .build();
                                mClient.newCall(request).enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        LogUtil.i("onFailure","修改失败，异常是： "+ e.toString());
                                        mHandler.obtainMessage(FAILURE).sendToTarget();
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        // The response body can be consumed only once, so it is
                                        // kept in a string before parsing and logging.
                                        String result = response.body().string();
                                        mGson = new Gson();
                                        SmsCode code;
                                        try {
                                            // Gson matches JSON keys to SmsCode field names
                                            // exactly. Malformed JSON is caught as
                                            // JsonParseException, and an empty body gives null.
                                            // Both cases end in FAILURE.
                                            code = mGson.fromJson(result,SmsCode.class);
                                        } catch (JsonParseException e) {
                                            code = null;
                                        }
                                        if (code == null) {
                                            mHandler.obtainMessage(FAILURE).sendToTarget();
                                            return;
                                        }
                                        // Stored before the message is posted so the handler sees
                                        // this response's code.
                                        mBackCode = code.ResultCode;
                                        LogUtil.i("onResponse","修改密码成功，服务器返回信息： "+result);
                                        mHandler.obtainMessage(MODIFY_SUCCESS).sendToTarget();
                                    }
                                });
                        }else {
                            Toast.makeText(getActivity(), "密码不一致", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(getActivity(), "旧密码不正确", Toast.LENGTH_SHORT).show();
                    }

                }else {
                    Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment, so the
     * callbacks' messages are handled there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply can arrive after the fragment has left its activity; in that case the
            // message is dropped without a toast.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what){
                case CODE_SUCCESS:
                    Toast.makeText(getActivity(), "验证码已发送", Toast.LENGTH_SHORT).show();
                    break;
                case MODIFY_SUCCESS:
                    // A ResultCode of 1 is shown as a data error, and any other value counts as
                    // success. For example, a reply with ResultCode 0 shows the success toast and
                    // calls reLogin.
                    if(mBackCode == 1){
                        Toast.makeText(getContext(), "数据异常", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                        reLogin();
                        onDestroy();// 销毁界面
                    }
                    break;
                case FAILURE:
                    Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /*服务端返回的结果*/
    class SmsCode {
        /**
         * The only field the fragment reads; the others exist just so the response's remaining
         * keys have a place to land.
         */
        public int ResultCode;
        public Object ResultMessage;
        public Object Data;
        public String RecordsCount;
        public int PagesCount;
    }

}
