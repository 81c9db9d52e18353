/*
 * An activity that shows the shared fragment container layout and reads from its launching intent
 * which screen to host. Each lifecycle override reports the runtime class name to a tracing agent,
 * before or after calling the superclass.
 */
package com.alroto.bat.modules.consult.activity;

import android.os.Bundle;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class ServiceChatActivity extends BaseFragmentActivity implements TraceFieldInterface {
    /**
     * Intent extra key read in afterBindView to pick the hosted screen.
     */
    public static final String FRAGMENT_TYPE = "fragment_type";
    public static final int MYCHATFRAGMENT = 0;
    public static final int RECORDFORDOCTORFRAGMENT = 1;
    private int type;
    private String[] f_title = new String[]{"咨询聊天界面", "咨询记录"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // If the extra is missing, the value falls back to MYCHATFRAGMENT (0). Any other int is
        // stored unchanged.
        type = getIntent().getIntExtra(FRAGMENT_TYPE, MYCHATFRAGMENT);
        if (type == MYCHATFRAGMENT) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Tracing starts only after super.onCreate returns, so any subclass is traced under its
        // own class name.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume()
    {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart()
    {
        // The start is reported to the app state monitor before the superclass runs its onStart.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
