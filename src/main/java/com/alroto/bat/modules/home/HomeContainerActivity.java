/*
 * Hosts one of many screens in a single container activity: the intent's fragment extra selects
 * which fragment to build, the intent's extras become its arguments, and a fragment transaction
 * places it in R.id.container. Most types are added only on a fresh start, because after
 * recreation the fragment manager restores the fragment it already holds. The health-info type
 * instead replaces the container each time the activity is created. The remaining methods report
 * lifecycle steps to a tracing agent around the base class calls.
 */
package com.alroto.bat.modules.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.modules.diet.SelectDietImageFragment;
import com.alroto.bat.modules.docoffice.DocCertiResultFragment;
import com.alroto.bat.modules.docoffice.EmptyDocOfficeFragment;
import com.alroto.bat.modules.docoffice.OfficeMainFragment;
import com.alroto.bat.modules.docoffice.patientpage.DocOfficeMainFragment;
import com.alroto.bat.modules.health3s.DietDetailsFragment;
import com.alroto.bat.modules.health3s.ManualInputFragment;
import com.alroto.bat.modules.health3s.PreviewFoodFragment;
import com.alroto.bat.modules.health3s.SearchFoodFragment;
import com.alroto.bat.modules.home.Fragment.AiBodyFragment;
import com.alroto.bat.modules.home.Fragment.AiGuideFragment;
import com.alroto.bat.modules.home.Fragment.HealthInfoWebFragment;
import com.alroto.bat.modules.home.Fragment.HealthTestFragment;
import com.alroto.bat.modules.home.Fragment.HomeNewsVPFragment;
import com.alroto.bat.modules.home.Fragment.MedicineMuseumFragment;
import com.alroto.bat.modules.home.Fragment.StudyListFragment;
import com.alroto.bat.modules.search.fragment.IllnessDetailFragment;
import com.alroto.bat.modules.trainoffice.ImageTextCourseFragment;
import com.alroto.bat.modules.trainoffice.TrainCommitFragment;
import com.alroto.bat.modules.trainoffice.TrainEditFragment;
import com.alroto.bat.modules.trainoffice.TrainMainFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class HomeContainerActivity extends BaseFragmentActivity implements TraceFieldInterface {
    /**
     * Intent extra key read in afterBindView; its values are the FRAGMENT_ constants below.
     */
    public static final String FRAGMENT_TYPE_KEY = "fragment";
    /**
     * Also the value used when the intent carries no fragment extra.
     */
    public static final int FRAGMENT_AIGUIDEWEB = 0;
    public static final int FRAGMENT_HEALTHYINFO = 1;
    public static final int FRAGMENT_HEALTHYINFO_DETAIL = 2;
    public static final int FRAGMENT_HEALTHYTEST = 3;
    public static final int FRAGMENT_FIRSTENTRY_MUSEUM = 4;
    public static final int FRAGMENT_COURSE_LIST = 5;
    public static final int FRAGMENT_AIBODYWEB = 6;
    public static final int FRAGMENT_ILLNESS_DETAIL = 7;
    public static final int FRAGMENT_DOCTOR_OFFICE_EMP = 8;
    public static final int FRAGMENT_DOCTOR_OFFICE = 9;
    public static final int FRAGMENT_DOCTOR_OFFICE_RESULT = 10;
    public static final int FRAGMENT_TRAIN_MAIN = 11;
    /**
     * Types 12 and 14 create the same TrainEditFragment, just as 13 and 15 create the same
     * TrainCommitFragment; the type value reaches the fragment only inside the copied extras.
     */
    public static final int FARGMENT_TRAIN_NO_COMMIT = 12;
    public static final int FRAGMENT_TRAIN_ADOPT = 13;
    public static final int FRAGMENT_TRAIN_NO_ADOPT = 14;
    public static final int FRAGMENT_TRAIN_COMMIT = 15;
    /**
     * No constant uses 16, so an intent carrying 16 matches no case and leaves the container
     * empty.
     */
    public static final int FRAGMENT_OFFICE_PATIENT = 17;
    public static final int FRAGMENT_TRAIN_TXT_COURSE = 18;
    public static final int FRAGMENT_DIET_SELECT_PIC = 19;
    public static final int FRAGMENT_HEALTH_3S_SELECT_PIC = 20;
    public static final int FRAGMENT_HEALTH_3S_MANUAL_INPUT = 21;
    public static final int FRAGMENT_HEALTH_3S_SEARCH_FOOD = 22;
    public static final int FRAGMENT_HEALTH_3S_DETAILS = 23;

    /**
     * Set from the intent and read only by the switch in afterBindView.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra(FRAGMENT_TYPE_KEY, FRAGMENT_AIGUIDEWEB);
        BaseFragment fragment = null;
        switch (type) {
            case FRAGMENT_AIGUIDEWEB:
                fragment = new AiGuideFragment();
                break;
            case FRAGMENT_HEALTHYINFO:
                // Handled apart from the rest: HomeNewsVPFragment gets the extras plus
                // setNewstag(1) and is committed at once, returning before the savedInstanceState
                // check, so it is set up again after recreation.
                HomeNewsVPFragment vpFragment = new HomeNewsVPFragment();
                vpFragment.setArguments(getIntent().getExtras());
                vpFragment.setNewstag(1);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Because this is replace rather than add, a fragment restored into the container
                // after recreation is swapped out instead of having a second copy stacked over it.
                transaction.replace(R.id.container, vpFragment).commit();
                return;
            case FRAGMENT_HEALTHYINFO_DETAIL:
                fragment = new HealthInfoWebFragment();
                break;
            case FRAGMENT_HEALTHYTEST:
                fragment = new HealthTestFragment();
                break;
            case FRAGMENT_FIRSTENTRY_MUSEUM:
                fragment = new MedicineMuseumFragment();
                break;
            case FRAGMENT_COURSE_LIST:
                fragment = new StudyListFragment();
                break;
            case FRAGMENT_AIBODYWEB:
                fragment = new AiBodyFragment();
                break;
            case FRAGMENT_ILLNESS_DETAIL:
                fragment = new IllnessDetailFragment();
                break;
            case FRAGMENT_DOCTOR_OFFICE_EMP:
                fragment = new EmptyDocOfficeFragment();
                break;
            case FRAGMENT_DOCTOR_OFFICE:
                fragment = new OfficeMainFragment();
                break;
            case FRAGMENT_DOCTOR_OFFICE_RESULT:
                fragment = new DocCertiResultFragment();
                break;
            case FRAGMENT_TRAIN_MAIN:
                fragment = new TrainMainFragment();
                break;
            case FARGMENT_TRAIN_NO_COMMIT:
                fragment = new TrainEditFragment();
                break;
            case FRAGMENT_TRAIN_ADOPT:
                fragment = new TrainCommitFragment();
                break;
            case FRAGMENT_TRAIN_NO_ADOPT:
                fragment = new TrainEditFragment();
                break;
            case FRAGMENT_TRAIN_COMMIT:
                fragment = new TrainCommitFragment();
                break;
            case FRAGMENT_OFFICE_PATIENT:
                fragment = new DocOfficeMainFragment();
                break;
            case FRAGMENT_TRAIN_TXT_COURSE:
                fragment = new ImageTextCourseFragment();
                break;
            case FRAGMENT_DIET_SELECT_PIC:
                fragment = new SelectDietImageFragment();
                break;
            case FRAGMENT_HEALTH_3S_SELECT_PIC:
                fragment = new PreviewFoodFragment();
                break;
            case FRAGMENT_HEALTH_3S_MANUAL_INPUT:
                fragment = new ManualInputFragment();
                break;
            case FRAGMENT_HEALTH_3S_SEARCH_FOOD:
                fragment = new SearchFoodFragment();
                break;
            case FRAGMENT_HEALTH_3S_DETAILS:
                fragment = new DietDetailsFragment();
                break;
        }
        // fragment stays null for a type with no case, so the transaction is skipped and the
        // container stays empty. On recreation savedInstanceState is non-null and the restored
        // fragment is kept, which avoids adding a duplicate on top of it.
        if (fragment != null && savedInstanceState == null) {
            // All intent extras, the fragment key included, become the fragment's arguments, so
            // callers pass each screen's inputs in the same intent.
            fragment.setArguments(getIntent().getExtras());
            // commit is asynchronous, so the fragment is not yet attached when afterBindView
            // returns.
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }

    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts only after super.onCreate returns, so the base class's create work comes
        // before the startTracing call.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle){
        // The post-create, post-resume, start and stop hooks each report to the tracing agent
        // before delegating to the base class.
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
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
