/*
 * Hosts one fragment chosen by a string tag in the launching intent's DATA_FRAGMENT extra.
 * afterBindView maps the tag to a fragment, passes all the intent extras to it as arguments and
 * adds it to R.id.container. PAY_REQUEST and any unmatched tag leave the container empty. A back
 * press hands result code 3 and the original intent back to the caller. Touches that reach the
 * activity hide the soft keyboard, and the lifecycle overrides report create, resume, start and
 * stop to the NBS tracing agent under the class name.
 */
package com.alroto.bat.modules.consult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.modules.consult.fragment.AddDoctorScheduleFragment;
import com.alroto.bat.modules.consult.fragment.ConsultFragment;
import com.alroto.bat.modules.consult.fragment.DeptFragment;
import com.alroto.bat.modules.consult.fragment.DocDetailNewFragment;
import com.alroto.bat.modules.consult.fragment.DocListFragment;
import com.alroto.bat.modules.consult.fragment.DocScheduleFragment;
import com.alroto.bat.modules.consult.fragment.FindDoctorConsultFragment;
import com.alroto.bat.modules.consult.fragment.LocationFragment;
import com.alroto.bat.modules.consult.fragment.PayResultFragment;
import com.alroto.bat.modules.consult.fragment.WriteRecordFragment;
import com.alroto.bat.modules.home.Fragment.CourseListFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class ContainerActivity extends BaseFragmentActivity implements TraceFieldInterface {
    /**
     * Result code 3 is set on every back press, whichever fragment is shown.
     */
    private static final int FOR_FINISH = 3;
    /**
     * Intent extra key whose value picks the fragment; the constants below are its accepted values
     * and are matched by exact string equality.
     */
    public static final String DATA_FRAGMENT = "DATA_FRAGMENT";//参数类型
    public static final String PAY_REQUEST = "支付请求";//参数类型
    public static final String PAY_RESULT = "支付结果";//参数类型
    public static final String WRITE_RECORD = "填写病情单";//参数类型
    public static final String DOCDETAIL = "医生详情";//参数类型
    public static final String DOC_SCHEDULE = "医生排班";//参数类型
    public static final String LOCATION = "选择城市";//参数类型
    public static final String DOCLIST = "医生列表";//参数类型
    public static final String DEPLIST = "科室列表";//参数类型
    public static final String FIND_DOCTOR = "找医生";//参数类型
    public static final String JUMP_CONSULT = "咨询主页";//参数类型
    public static final String ADD_SCHEDULE = "提交预约订单";//参数类型
    public static final String COURSE_LIST = "老师更新的课程列表";
    /**
     * Launching intent, kept so it can be returned as the result data on back press.
     */
    private Intent mIntent;
    private String tag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container;
    }


    @Override
    public void afterBindView(Bundle savedInstanceState) {
        BaseFragment frag = null;
        mIntent = getIntent();
        tag = getIntent().getStringExtra(DATA_FRAGMENT);
        // The DATA_FRAGMENT extra must be present, because switching on a null String throws
        // NullPointerException.
        switch (tag) {
            case PAY_REQUEST://支付请求
                // No fragment is created for this tag, so the container stays empty.
                break;
            case PAY_RESULT://支付结果
                frag = new PayResultFragment();
                break;
            case WRITE_RECORD://填写病情单
                frag = new WriteRecordFragment();
                break;
            case DOCDETAIL://医生详情
                frag = new DocDetailNewFragment();
                break;
            case DOC_SCHEDULE://医生排班
                frag = new DocScheduleFragment();
                break;
            case LOCATION://选择城市
                frag = new LocationFragment();
                break;
            case DOCLIST://医生列表
                frag = new DocListFragment();
                break;
            case DEPLIST://科室列表
                frag = new DeptFragment();
                break;
            case FIND_DOCTOR://找医生
                frag = new FindDoctorConsultFragment();
                break;
            case ADD_SCHEDULE://提交预约订单
                frag = new AddDoctorScheduleFragment();
                break;
            case JUMP_CONSULT://咨询主页
                frag = new ConsultFragment();
                break;
            case COURSE_LIST://老师更新的课程列表
                frag = new CourseListFragment();
                break;
        }
        if (frag != null) {
            // The whole extras bundle, DATA_FRAGMENT included, becomes the fragment's arguments,
            // so each fragment reads its own parameters from the same keys the caller put in the
            // intent.
            frag.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, frag).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // setResult runs before super.onBackPressed so the result is set before the activity
        // finishes.
        setResult(FOR_FINISH, mIntent);//判断是否需要结束本activity
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getCurrentFocus returns null when no view has focus; that exception, like any other
        // here, is swallowed so the touch still reaches super.onTouchEvent.
        try {
            // 点击空白处时收起软键盘
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(this.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts after the base class has finished its own onCreate.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each post-create and post-resume event is reported to the tracing engine before the base
        // class handles it.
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
        // Start and stop are reported to the NBS application state monitor before the base class
        // runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
