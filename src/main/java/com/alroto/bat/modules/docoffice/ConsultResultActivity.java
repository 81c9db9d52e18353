/*
 * Screen for rating a consultation order or filing a complaint about it, chosen by the PAGE_TYPE
 * extra. In complaint mode the ratings are hidden and the text and buttons are relabelled.
 * Submitting posts the order number, a rating code and a comment to the evaluate endpoint. On
 * success it broadcasts RefreshListEvent and closes; on failure it shows the error message.
 */
package com.alroto.bat.modules.docoffice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.docoffice.event.RefreshListEvent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 描述：评价或投诉
 */
@NBSInstrumented
public class ConsultResultActivity extends BaseActivity {

    /**
     * Only PAGE_TYPE equal to 1 means complaint; any other value, including the default 0, gives
     * the evaluation page.
     */
    public static final int COMPLAIN = 1;
    public static final String PAGE_TYPE = "page_type";
    @Bind(R.id.tv_total_words)
    TextView tv_total_words;
    @Bind(R.id.btn_sumbit)
    Button btn_sumbit;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.rb3)
    RadioButton rb3;
    @Bind(R.id.rb2)
    RadioButton rb2;
    @Bind(R.id.rb1)
    RadioButton rb1;
    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;

    /**
     * Read from the "orderNo" extra in afterBindView and sent as OrderMSTID.
     */
    private String orderNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_consult_result;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        orderNo = getIntent().getStringExtra("orderNo");
        int type = getIntent().getIntExtra(PAGE_TYPE, 0);
        // Complaint mode hides the first two ratings and pre-checks rb3, so only that option
        // remains.
        if (type == COMPLAIN) {
            tvTitleBarTitle.setText("投诉");
            btn_sumbit.setText("投诉");
            et_content.setHint("请输入要投诉的内容。");
            rb1.setVisibility(View.GONE);
            rb2.setVisibility(View.GONE);
            rb3.setChecked(true);
        } else {
            tvTitleBarTitle.setText("评价");
        }
        initListener();
    }

    private void initListener() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String detail = s.toString().trim();
                int len = detail.length();
                // Counts trimmed text, so "  ab " shows "2/100". The 100 is only displayed here
                // and is not checked in this class.
                tv_total_words.setText(len + "/100");
            }
        });
    }

    @OnClick({R.id.ll_titleBar_left, R.id.btn_sumbit})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.ll_titleBar_left:
                finish();
                break;
            case R.id.btn_sumbit:
                sumbit();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Builds and posts the request asynchronously. The callback is what closes the page, so a
     * failed post leaves the user on the form to retry.
     */
    private void sumbit() {
        try {
            HttpUtil httpUtil = new HttpUtil(this, new NetWorkCallBack() {
                @Override
                public void callBack(String data, int tag) {
                    // RefreshListEvent lets subscribers reload their lists before this screen
                    // finishes.
                    EventBus.getDefault().post(new RefreshListEvent());

                    finish();
                }

                @Override
                public void callError(Throwable ex, int tag) {
                    ToastUtil.show(ConsultResultActivity.this, ex.getMessage());
                }
            });

            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/OrderEvaluate/Evaluate");
            // A null orderNo becomes the text "null" through concatenation.
            params.addBodyParameter("OrderMSTID", orderNo + "");
            // Rating codes: complaint gives 3, rb1 gives 0, rb3 gives 2, and anything else (rb2,
            // or nothing checked) gives 1. Complaint mode is tested first from the intent, so a
            // complaint sends 3 even though rb3 is checked.
            int i = 0;
            if (getIntent().getIntExtra(ConsultResultActivity.PAGE_TYPE, 0) == ConsultResultActivity.COMPLAIN) {
                i = 3;
            } else if (rb1.isChecked()) {
                i = 0;
            } else if (rb3.isChecked()) {
                i = 2;
            } else {
                i = 1;
            }
            params.addBodyParameter("Evaluate", i + "");
            // In a complaint, empty text is replaced by a fixed message. An evaluation sends the
            // text as typed, even if empty.
            params.addBodyParameter("Comment", getIntent().getIntExtra(ConsultResultActivity.PAGE_TYPE, 0) == ConsultResultActivity.COMPLAIN ?
                    (TextUtils.isEmpty(et_content.getText().toString()) ? "此次服务不满意，望重视" : et_content.getText().toString()) : et_content.getText().toString());

            httpUtil.post(params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts this screen for one order. When isComplain is false, no usable page type is stored,
     * so afterBindView reads the default 0 and shows evaluation mode.
     */
    public static void go2Evaluate(Context context, boolean isComplain, String orderNo) {
        Intent intent = new Intent(context, ConsultResultActivity.class);
        intent.putExtra(ConsultResultActivity.PAGE_TYPE, isComplain ? ConsultResultActivity.COMPLAIN : null);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracing starts after super.onCreate, which runs the base class's own setup first.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each NBS hook reports the lifecycle event under this class name before delegating to the
        // superclass.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    /**
     * Called when the activity is becoming visible to the user.
     */
    @Override
    public void onStart() {
        // Reports this activity as started to the application state monitor, paired with
        // activityStopped in onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    /**
     * Called when the activity is no longer visible to the user, because another activity has been resumed
     * and is covering this one. This may happen either because a new activity is being started, an existing
     * one is being brought in front of this one, or this one is being destroyed.
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
