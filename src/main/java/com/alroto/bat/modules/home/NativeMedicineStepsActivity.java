/*
 * Container activity that shows one screen of the herbal museum flow, chosen by the int extra
 * "fragment". afterBindView maps that code to a fragment, passes the intent's extras to it as
 * arguments and adds it to framelayout_container. The remaining overrides only report lifecycle
 * events to the monitoring agent.
 */
package com.alroto.bat.modules.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.base.util.StatusBarUtil;
import com.alroto.bat.modules.home.Fragment.ChineseMedicalFragment;
import com.alroto.bat.modules.home.Fragment.NativeMediStepFourthFragment;
import com.alroto.bat.modules.home.Fragment.NativeMediStepThirdFragment;
import com.alroto.bat.modules.home.Fragment.NativeMediStepTwoFragment;
import com.alroto.bat.modules.home.Fragment.NativeMedicineMuseumFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 本草馆步骤选择界面
 */
@NBSInstrumented
public class NativeMedicineStepsActivity extends BaseFragmentActivity implements TraceFieldInterface{

    /**
     * Intent extra key for the screen code; it also serves as the tag of the added fragment.
     */
    public static final String FRAGMENT_TYPE_KEY = "fragment";
    /**
     * Codes 1 to 5 each select one fragment in afterBindView's switch; any other value selects
     * none.
     */
    public static final int FRAGMENT_FIRSTENTRY_MUSEUM = 1;
    public static final int FRAGMENT_NORMALENTRY_MUSEUM = 2;
    public static final int FRAGMENT_FIRSTENTRY_MUSEUM_STEPS_TWO = 3;
    public static final int FRAGMENT_FIRSTENTRY_MUSEUM_STEPS_THIRD = 4;
    public static final int FRAGMENT_FIRSTENTRY_MUSEUM_STEPS_FOURTH = 5;

    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_medicine_steps_container;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatus(this);
        // A missing extra reads as 0, which no case matches, so the container stays empty.
        type = getIntent().getIntExtra(FRAGMENT_TYPE_KEY, 0);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        BaseFragment fragment = null;

        switch (type){
            case FRAGMENT_FIRSTENTRY_MUSEUM: //第一次进入本草馆
                fragment = new NativeMedicineMuseumFragment();
                break;
            case FRAGMENT_NORMALENTRY_MUSEUM:
                fragment = new ChineseMedicalFragment();
                break;
            case FRAGMENT_FIRSTENTRY_MUSEUM_STEPS_TWO:
                fragment = new NativeMediStepTwoFragment();
                break;
            case FRAGMENT_FIRSTENTRY_MUSEUM_STEPS_THIRD:
                fragment = new NativeMediStepThirdFragment();
                break;
            case FRAGMENT_FIRSTENTRY_MUSEUM_STEPS_FOURTH:
                fragment = new NativeMediStepFourthFragment();
                break;


        }
        // Adding only when savedInstanceState is null prevents a second copy on recreation,
        // because the fragment manager restores the earlier fragment itself. An unmatched code
        // also skips the add and leaves the transaction uncommitted.
        if (fragment != null && savedInstanceState == null){
            // The fragment receives every extra of the intent, including the screen code itself.
            fragment.setArguments(getIntent().getExtras());
            transaction.add(R.id.framelayout_container, fragment, FRAGMENT_TYPE_KEY);
            transaction.commit();
        }

    }

    /**
     * Each lifecycle override reports to the monitoring agent around the superclass call; tracing
     * starts after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
