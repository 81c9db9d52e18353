/*
 * Shows a cover screen that the user must answer. The back key is swallowed, and the yes and no
 * images each write false to the stored homeCover preference before closing the screen. Yes opens
 * ChatDoctorKangActivity, while no posts an AppUpdateEvent on the default EventBus.
 */
package com.alroto.bat.modules.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.StatusBarUtil;
import com.alroto.bat.modules.consult.activity.ChatDoctorKangActivity;
import com.alroto.bat.modules.main.bean.AppUpdateEvent;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class CoverActivity extends BaseActivity implements TraceFieldInterface {


    @Bind(R.id.ll_home_cover1)
    RelativeLayout ll_home_cover1;
    @Bind(R.id.ll_home_cover2)
    RelativeLayout ll_home_cover2;
    @Bind(R.id.ll_follow_cover1)
    RelativeLayout ll_study_cover1;
    /**
     * Read from the cover_page extra, which defaults to 0 when the extra is absent.
     */
    private int cover_page;



    @Override
    public int getLayoutId() {
        return R.layout.activity_cover_layout;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatus(this);
        cover_page = getIntent().getIntExtra("cover_page", 0);
        if(cover_page==0){

        }else if(cover_page==1){

        }

    }

    @OnClick(R.id.iv_yes)
    void yesToKang(){
        // Both handlers write false to homeCover first, so either answer leaves the same stored
        // value.
        SPUtils.putBoolean("homeCover",false);
        Intent intent =new Intent(this,ChatDoctorKangActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.iv_no)
    void noToKang(){
        SPUtils.putBoolean("homeCover",false);
        // Only the no path posts this event, and the yes path opens the chat screen instead.
        EventBus.getDefault().post(new AppUpdateEvent());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the user can leave only through the yes or no
        // handler, and both of them call finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle bundle) {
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
