/*
 * Lets a signed-in user change their password. `sendPassword` reads the old, new and confirmation
 * fields, checks them in a fixed order, and posts them with the account id to the server. The
 * reply arrives in `callBack`, which on success saves the new password locally, posts a
 * `ReLoginEvent` and closes the activity. `temp_password` carries the new password from the
 * request to that reply, and `showPassword` toggles whether the new-password field is masked.
 */
package com.alroto.bat.modules.center.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.ReLoginEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 个人中心 修改密码
 */
@NBSInstrumented
public class ChangePwdFragment extends BaseFragment implements NetWorkCallBack {
    /**
     * True while the new-password field is masked; each showPassword call flips it.
     */
    private boolean isChecked = true;
    @Bind(R.id.iv_titleBar_left)
    ImageView mLeftImage;
    @Bind(R.id.et_oldpwd)
    EditText et_oldpwd;
    @Bind(R.id.et_newpwd)
    EditText et_newpwd;
    @Bind(R.id.et_newpwd_confirm)
    EditText et_newpwd_conf;
    private HttpUtil httpUtil;
    private static final int MODIFY_SUCCESS = 2001;
    private Gson mGson;
    /**
     * Holds the new password from sendPassword until callBack, which saves it on success.
     */
    private String temp_password;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_modify_pwd;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mLeftImage.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_titleBar_left)
    void back() {
        getActivity().finish();
    }

    @OnClick(R.id.btn_finished)
    void sendPassword() {

        String oldPwd = et_oldpwd.getText().toString().trim();
        temp_password = et_newpwd.getText().toString().trim();
        String newPwdConfirm = et_newpwd_conf.getText().toString().trim();

        SPUtils.getString("password", "000");

        // The checks run in order, and only the first one that fails shows a message: empty old
        // password, empty new password, empty confirmation, new length outside 6 to 18 after
        // trimming, mismatch with the confirmation, then new equal to old. For example, "abc12" (5
        // characters) stops at the length check.
        if (TextUtils.isEmpty(oldPwd)) {
            Toast.makeText(context, "旧密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(temp_password)) {
            Toast.makeText(context, "新密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(newPwdConfirm)) {
            Toast.makeText(context, "确认密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (temp_password.length() < 6 || temp_password.length() > 18) {
            Toast.makeText(context, "新密码长度需要6-18位", Toast.LENGTH_SHORT).show();
        } else {
            if (!temp_password.equals(newPwdConfirm)) {
                Toast.makeText(context, "密码不一致", Toast.LENGTH_SHORT).show();
            } else {
                if (oldPwd.equals(temp_password)) {
                    Toast.makeText(context, "新密码与旧密码相同", Toast.LENGTH_SHORT).show();
                } else {
                    httpUtil = new HttpUtil(context, this, MODIFY_SUCCESS);

                    // Every value is sent as a form body parameter, including the account id
                    // converted to a string.
                    RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/Account/ChangePassword/");
                    params.addBodyParameter("OldPassword", oldPwd);
                    params.addBodyParameter("NewPassword", temp_password);
                    params.addBodyParameter("ConfirmPassword", newPwdConfirm);
                    params.addBodyParameter("Androids", "Android");
                    params.addBodyParameter("AccountId", "" + BaseApplication.getInstance().getAccountId());

                    try {
                        httpUtil.post(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    @OnClick(R.id.iv_view_pwd)
    void showPassword() {
        // Only the new-password field is toggled; the old and confirmation fields keep their own
        // masking.
        if (isChecked) {
            et_newpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            isChecked = false;
        } else {
            et_newpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isChecked = true;
        }
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case MODIFY_SUCCESS:
                try {
                    mGson = new Gson();
                    SmsCode smsCode = mGson.fromJson(data, SmsCode.class);
                    // Only ResultCode 1 is treated as a failure; any other value is taken as
                    // success.
                    if (smsCode.ResultCode == 1) {
                        Toast.makeText(getContext(), "数据异常", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();

                        // Saved locally under "temp_password" before the relogin event is posted
                        // and the screen closes.
                        SPUtils.putString("temp_password", temp_password);

                        EventBus.getDefault().post(new ReLoginEvent(100));

                        getActivity().finish();
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Shows the exception's own message rather than a fixed network-error text.
        ToastUtil.show(context, e.getMessage());
    }

    /**
     * Gson target for the change-password reply; only ResultCode is read from it.
     */
    class SmsCode {
        public int PagesCount;
        public String RecordsCount;
        public int ResultCode;
        public Object ResultMessage;
        public Object Data;
    }

}
