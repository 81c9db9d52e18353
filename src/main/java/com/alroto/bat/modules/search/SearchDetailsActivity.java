/*
 * Hosts one detail fragment, chosen by the int extra under FRAGMENT_TYPE_KEY. Each of the eight
 * type constants maps to a disease, goods, hospital, doctor, disease-detail, illness-detail or
 * disease-symptom fragment, and the chosen fragment receives the intent extras as its arguments.
 * The fragment is added only on a fresh start; after recreation the FragmentManager restores it.
 * The lifecycle overrides report creation, resume, start and stop to the NBS tracing agent, the
 * same way SearchActivity does.
 */
package com.alroto.bat.modules.search;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.modules.consult.fragment.DocDetailFor160Fragment;
import com.alroto.bat.modules.consult.fragment.DocDetailNewFragment;
import com.alroto.bat.modules.search.fragment.DiseaseDetailDetailFragment;
import com.alroto.bat.modules.search.fragment.DiseaseDetailFragment;
import com.alroto.bat.modules.search.fragment.DiseaseSymptomUnionFragment;
import com.alroto.bat.modules.search.fragment.GoodsDetailsFragment;
import com.alroto.bat.modules.search.fragment.HospitalDetailFragment;
import com.alroto.bat.modules.search.fragment.IllnessDetailDetailFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class SearchDetailsActivity extends BaseFragmentActivity implements TraceFieldInterface {
    /**
     * These are the values of the FRAGMENT_TYPE_KEY extra. They are not declared in numeric order;
     * for example, HOS_DETAIL is 2 and DOC_DETAIL is 3.
     */
    public static final int DRUG_DETAIL = 1;
    public static final int DOC_DETAIL = 3;
    public static final int HOS_DETAIL = 2;
    /**
     * The switch maps this value to DiseaseDetailFragment.
     */
    public static final int ILLNESS_DETAIL = 0;
    public static final int DOC_DETAIL_FRO160 = 4;
    public static final int DISEASE_DETAIL_DETAIL = 5;
    public static final int ILLNESS_DETAIL_DETAIL = 6;
    public static final int DISEASE_SYMPTOM_UNION = 7;


    public static final String FRAGMENT_TYPE_KEY = "fragment";
    private String[] f_title = {"疾病详情", "药品详情", "医院详情", "本地医生详情", "160医生详情"};
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container;
    }


    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Defaults to -1, which matches no case, so a missing extra leaves fragment null and
        // nothing is added.
        type = getIntent().getIntExtra(FRAGMENT_TYPE_KEY, -1);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Typed as BaseFragment so that every case shares one add path below.
        BaseFragment fragment = null;
        switch (type) {
            case ILLNESS_DETAIL:
                fragment = new DiseaseDetailFragment();
                break;
            case DRUG_DETAIL:
                fragment = new GoodsDetailsFragment();
                break;
            case HOS_DETAIL:
                fragment = new HospitalDetailFragment();
                break;
            case DOC_DETAIL:
                fragment = new DocDetailNewFragment();
                break;
            case DOC_DETAIL_FRO160:
                fragment = new DocDetailFor160Fragment();
                break;
            case DISEASE_DETAIL_DETAIL:
                fragment = new DiseaseDetailDetailFragment();
                break;
            case ILLNESS_DETAIL_DETAIL:
                fragment = new IllnessDetailDetailFragment();
                break;

            case DISEASE_SYMPTOM_UNION:
                fragment = new DiseaseSymptomUnionFragment();
                break;
        }

        // On recreation a fragment is still constructed above but then dropped here. Without this
        // check, a second fragment would be added over the one the FragmentManager restored.
        if (fragment != null && savedInstanceState == null) {
            fragment.setArguments(getIntent().getExtras());
            ft.add(R.id.container, fragment);
            ft.commit();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts after super.onCreate and is keyed by the runtime class name.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // The post-create and post-resume events are recorded before the superclass callbacks run.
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
        // Start and stop are reported to the application state monitor before the superclass
        // handles them.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
