/*
 * Sends the other-platform token, key and type from the intent extras, together with a typed phone
 * number and password, to the LoginWithNoBind endpoint through HttpUtil. The extras are read in
 * afterBindView, and the bind button checks the phone number before posting. The reply arrives in
 * callBack under the ISOTHERLOGIN tag. When it carries data, the account id, type and token are
 * stored, BindSuccessEvent is posted, result 1004 is set and the activity closes; otherwise a
 * failure toast is shown. The lifecycle overrides report to the NBS tracing agent.
 */
package com.alroto.bat.modules.main;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.StatusBarUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.main.bean.BindSuccessEvent;
import com.alroto.bat.modules.main.bean.ThirdLoginBean;
import com.alroto.bat.modules.main.utils.Utils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class BindExistAccountActivity extends BaseActivity implements NetWorkCallBack, TraceFieldInterface {

    @Bind(R.id.et_bind_phonenumber)
    EditText et_phone;
    @Bind(R.id.et_bind_password)
    EditText et_password;

    //其他平台的 Token、Key 和类型
    private String otherToken;
    private String otherKey;
    private String otherType;

    //手机号码 和 密码
    private String phoneNumber;
    private String password;


    private HttpUtil httpUtil;
    /**
     * Tag passed to HttpUtil and matched in callBack to route this request's reply.
     */
    private static final int ISOTHERLOGIN = 1002;
    private Gson mGson;

    private String mToken;


    @Override
    public int getLayoutId() {
        // The status bar styling runs here as a side effect whenever the base class asks for the
        // layout id.
        StatusBarUtil.StatusBarLightMode(this);
        return R.layout.activity_bind_exist_account;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        papameterPrepare();

        // callBack parses replies with this Gson, so it must exist before any reply arrives.
        mGson = new Gson();
    }



    @OnClick(R.id.iv_titleBar_left)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_bind_bind)
    void bind() {
        // Both values are trimmed. Only the phone number is checked; the password is sent as
        // typed, even when empty.
        this.phoneNumber = et_phone.getText().toString().trim();
        this.password = et_password.getText().toString().trim();
        if (Utils.isPhoneNumberValid(this.phoneNumber)) {
            bindingPhoneNumber();
        } else {
            ToastUtil.show(BindExistAccountActivity.this, "手机号码不正确");
        }
    }

    private void papameterPrepare() {
        otherToken = getIntent().getStringExtra("PlatToken");
        otherKey = getIntent().getStringExtra("OtherKey");
        otherType = getIntent().getStringExtra("OtherType");
    }


    private void bindingPhoneNumber() {
        // A new HttpUtil is made on each press, with this activity as the callback and
        // ISOTHERLOGIN as the tag for the reply.
        httpUtil = new HttpUtil(BindExistAccountActivity.this, this, ISOTHERLOGIN);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Account/LoginWithNoBind");
        params.addBodyParameter("OtherType", otherType);
        params.addBodyParameter("OtherKey", otherKey);
        params.addBodyParameter("OtherToken", otherToken);
        params.addBodyParameter("PhoneNumber", phoneNumber);
        params.addBodyParameter("Password", password);
        params.addBodyParameter("VerificationCode", "");
        params.addBodyParameter("RegisterType", "2");
        // Exceptions from post are only printed, so the user sees no toast for that failure.
        try {
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void callBack(String data, int tag) {
        // Only ISOTHERLOGIN is handled; replies with any other tag are ignored.
        switch (tag) {
            case ISOTHERLOGIN:
                try {
                    // A reply that cannot be parsed, or one that yields a null loginBean, throws
                    // into the catch below and shows the same failure toast as a reply without
                    // data.
                    ThirdLoginBean loginBean = NBSGsonInstrumentation.fromJson(mGson, data, ThirdLoginBean.class);
                    if (loginBean.getData() != null) {
                        BATApplication.getInstance().setAccountId(loginBean.getData().getID());
                        BATApplication.getInstance().setAccountType(loginBean.getData().getAccountType());
                        mToken = loginBean.getData().getToken();
                        // The token, phone number and password are saved through SPUtils under the
                        // keys Token, username and password.
                        SPUtils.putString("Token", mToken);
                        SPUtils.putString("username", phoneNumber);
                        SPUtils.putString("password", password);
                        ToastUtil.show(BindExistAccountActivity.this, "绑定成功，正在登录");
                        // Other components learn of the bind through BindSuccessEvent. Result 1004
                        // goes to any activity that started this one for a result, and then the
                        // screen closes.
                        EventBus.getDefault().post(new BindSuccessEvent());
                        setResult(1004);
                        finish();
                    } else {
                        ToastUtil.show(BindExistAccountActivity.this, "绑定失败");
                    }
                } catch (Exception e) {
                    ToastUtil.show(BindExistAccountActivity.this, "绑定失败");
                }
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Any network error is shown as the exception's message, whatever the tag.
        ToastUtil.show(this, e.getMessage());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts after super.onCreate, while the lifecycle hooks below report to the NBS
        // agent before calling super.
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
