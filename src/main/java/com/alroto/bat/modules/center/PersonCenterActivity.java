/*
 * Opens one screen of the personal-center area inside a single container layout, choosing which
 * fragment to show from an integer passed in the launching intent. Callers start it with
 * jumpFragment or with their own intent carrying FRAGMENT_TYPE_KEY plus any extra arguments. On
 * first creation afterBindView reads that integer, builds the matching fragment, hands it the
 * whole extras bundle as its arguments and adds it to R.id.container in one transaction. On
 * recreation the fragment manager restores what was already added, so nothing new is built. The
 * lifecycle overrides only report events to the performance-tracing agent and then defer to the
 * base class.
 */
package com.alroto.bat.modules.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.modules.center.fragment.AboutFragment;
import com.alroto.bat.modules.center.fragment.AddRrchiveFragment;
import com.alroto.bat.modules.center.fragment.AddressManageFragment;
import com.alroto.bat.modules.center.fragment.ChangePwdFragment;
import com.alroto.bat.modules.center.fragment.CollectionDoctorFragment;
import com.alroto.bat.modules.center.fragment.CollectionHospitalFragment;
import com.alroto.bat.modules.center.fragment.CollectionNewsFragment;
import com.alroto.bat.modules.center.fragment.ConsultOrderFragment;
import com.alroto.bat.modules.center.fragment.FamilyDoctorFragment;
import com.alroto.bat.modules.center.fragment.FeedBackFragment;
import com.alroto.bat.modules.center.fragment.HealthTestNoteFragment;
import com.alroto.bat.modules.center.fragment.JpushRecordsFragment;
import com.alroto.bat.modules.center.fragment.LightQuestionFragment;
import com.alroto.bat.modules.center.fragment.ModifyAddressFragment;
import com.alroto.bat.modules.center.fragment.MyCollectionFragment;
import com.alroto.bat.modules.center.fragment.MyCouponCodeFragment;
import com.alroto.bat.modules.center.fragment.MyTestDetailFragment;
import com.alroto.bat.modules.center.fragment.OrderDetailFragment;
import com.alroto.bat.modules.center.fragment.PatientManageFragment;
import com.alroto.bat.modules.center.fragment.PersonalInfoFragment;
import com.alroto.bat.modules.center.fragment.PhotoDetailFragment;
import com.alroto.bat.modules.center.fragment.PublicSignalFragment;
import com.alroto.bat.modules.center.fragment.ServerNotesFragment;
import com.alroto.bat.modules.center.fragment.SettingFragment;
import com.alroto.bat.modules.center.fragment.VersionInfoFragment;
import com.alroto.bat.modules.center.fragment.WuliuOrderFragment;
import com.alroto.bat.modules.docoffice.OrderManageFragment;
import com.alroto.bat.modules.registration.register.FragmentMyRegister;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * <p/>
 * 我的模块界面入口
 * 通过FRAGMENT_TYPE_KEY键入值，加载不同的fragment
 */
@NBSInstrumented
public class PersonCenterActivity extends BaseFragmentActivity implements TraceFieldInterface {
    /**
     * Values of the FRAGMENT_TYPE_KEY extra, each matched by one case in afterBindView's switch;
     * values used as case labels must stay distinct because Java rejects duplicate case labels,
     * e.g. passing 3 selects SettingFragment.
     */
    public static final int FRAGMENT_PERSONINFO = 0;
    public static final int FRAGMENT_FAMILY_DOCTOR = 1;
    public static final int FRAGMENT_SERVERNOTES = 2;
    public static final int FRAGMENT_SETTING = 3;
    public static final int FRAGMENT_ABOUT = 4;
    public static final int FRAGMENT_REGISTERNOTES = 5;
    public static final int FRAGMENT_LIGHTQUESTION = 6;
    public static final int FRAGMENT_ADDRESSMANAGE = 7;
    public static final int FRAGMENT_PEDOMETER = 8;
    public static final int FRAGMENT_COLLECTION = 9;
    public static final int FRAGMENT_COLLECTION_DOC = 10;
    public static final int FRAGMENT_COLLECTION_HOS = 11;
    public static final int FRAGMENT_COLLECTION_NEW = 12;
    public static final int FRAGMENT_MODIFYPWD = 13;
    public static final int FRAGMENT_VERSIONINFO = 14;
    public static final int FRAGMENT_HEALTHTEST = 15;
    public static final int FRAGMENT_FEEDBACK = 16;
    public static final int FRAGMENT_MODIFY_ADDRESS = 17;
    public static final int FRAGMENT_MYTEST = 18;
    public static final int FRAGMENT_WULIU_ORDER = 19;
    public static final int FRAGMENT_CONSULT_ORDER = 20;
    public static final int FRAGMENT_PATIENT_MANAGE = 21;
    public static final int FRAGMENT_ADD_PATIENT = 22;
    public static final int FRAGMENT_ORDER_DETAIL = 23;
    public static final int FRAGMENT_EDITOR_MYRCHIVE = 24;
    public static final int FRAGMENT_JPUSH_RECORDS = 25;
    public static final int FRAGMETN_ORDER_JY = 26;
    public static final int FRAGMENT_COUPON_CODE = 27;
    public static final int FRAGMENT_CANCER_SCREENING_ORDER = 28;//癌症筛查
    public static final int FRAGMETN_PUBLIC_SIGNAL = 29;//公众号
    public static final int FRAGMETN_MY_PHOTO = 30;//我的相册
    public static final int FRAGMENT_PHOTO_DETAIL = 31;//相册内容详情
    /**
     * Intent extra key under which the fragment type is stored; it stays inside the extras bundle
     * that becomes the fragment's arguments.
     */
    public static final String FRAGMENT_TYPE_KEY = "fragment";
    private int type;

    /**
     * The layout must contain the view with id R.id.container, because afterBindView adds every
     * chosen fragment to it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Read before the restore check so the field is set on recreation too; a missing extra
        // defaults to 0, which selects PersonalInfoFragment.
        type = getIntent().getIntExtra(FRAGMENT_TYPE_KEY, 0);
        // After a configuration change or process restore the fragment manager re-adds the
        // fragment it saved, so adding another here would stack a second copy in the container.
        if (savedInstanceState != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The full extras, including the type itself, are passed on as arguments so fragments can
        // read whatever else the caller put in the intent; getExtras returns null when the intent
        // has no extras, and the fragment then gets null arguments.
        Bundle bundle = getIntent().getExtras();

        BaseFragment fragment = null;
        switch (type) {
            case FRAGMENT_PERSONINFO:
                fragment = new PersonalInfoFragment();
                break;
            case FRAGMENT_FAMILY_DOCTOR:
                fragment = new FamilyDoctorFragment();
                break;
            case FRAGMENT_SERVERNOTES:
                fragment = new ServerNotesFragment();
                break;
            case FRAGMENT_SETTING:
                fragment = new SettingFragment();
                break;
            case FRAGMENT_ABOUT:
                fragment = new AboutFragment();
                break;
            case FRAGMENT_REGISTERNOTES:
                // This type is added to the transaction directly instead of through fragment, so
                // fragment stays null and the shared add block below is skipped for it.
                FragmentMyRegister registerNoteFragment = new FragmentMyRegister();
                registerNoteFragment.setArguments(getIntent().getExtras());
                transaction.add(R.id.container, registerNoteFragment);
                break;
            case FRAGMENT_LIGHTQUESTION:
                fragment = new LightQuestionFragment();
                break;
            case FRAGMENT_ADDRESSMANAGE:
                fragment = new AddressManageFragment();
                break;
            case FRAGMENT_COLLECTION:
                fragment = new MyCollectionFragment();
                break;
            case FRAGMENT_COLLECTION_DOC:
                fragment = new CollectionDoctorFragment();
                break;
            case FRAGMENT_COLLECTION_HOS:
                fragment = new CollectionHospitalFragment();
                break;
            case FRAGMENT_COLLECTION_NEW:
                fragment = new CollectionNewsFragment();
                break;
            case FRAGMENT_MODIFYPWD:
                fragment = new ChangePwdFragment();
                break;
            case FRAGMENT_VERSIONINFO:
                fragment = new VersionInfoFragment();
                break;
            case FRAGMENT_HEALTHTEST:
                fragment = new HealthTestNoteFragment();
                break;
            case FRAGMENT_FEEDBACK:
                fragment = new FeedBackFragment();
                break;
            case FRAGMENT_MODIFY_ADDRESS:
                fragment = new ModifyAddressFragment();
                break;
            case FRAGMENT_MYTEST:
                fragment = new MyTestDetailFragment();
                break;
            case FRAGMENT_WULIU_ORDER:
                fragment = new WuliuOrderFragment();
                break;
            // FRAGMENT_ADD_PATIENT and FRAGMENT_EDITOR_MYRCHIVE open the same fragment class; the
            // type value still travels in its arguments under FRAGMENT_TYPE_KEY.
            case FRAGMENT_ADD_PATIENT:
                fragment = new AddRrchiveFragment();
                break;
            case FRAGMENT_EDITOR_MYRCHIVE:
                fragment = new AddRrchiveFragment();
                break;
            case FRAGMENT_CONSULT_ORDER:
                fragment = new ConsultOrderFragment();
                break;
            case FRAGMENT_PATIENT_MANAGE:
                fragment = new PatientManageFragment();
                break;
            case FRAGMENT_ORDER_DETAIL:
                fragment = new OrderDetailFragment();
                break;
            case FRAGMENT_JPUSH_RECORDS:
                fragment = new JpushRecordsFragment();
                break;
            case FRAGMETN_ORDER_JY:
                fragment = new OrderManageFragment();
                break;
            case FRAGMENT_CANCER_SCREENING_ORDER:
                fragment = new CancerScreeningFragment();
                break;
            case FRAGMENT_COUPON_CODE:
                fragment = new MyCouponCodeFragment();
                break;
            case FRAGMETN_PUBLIC_SIGNAL:
                fragment = new PublicSignalFragment();
                break;
            case FRAGMETN_MY_PHOTO:
                fragment = new MyPhotoFragment();
                break;
            case FRAGMENT_PHOTO_DETAIL:
                fragment = new PhotoDetailFragment();
                break;
            // Any type without a case leaves fragment null, so the container stays empty.
            default:
                break;
        }
        // Reached with null for the register-notes case (already added) and for unmatched types;
        // only otherwise are arguments set and the fragment added.
        if (fragment != null) {
            fragment.setArguments(bundle);
            transaction.add(R.id.container, fragment);
        }
        // Committed in every first-creation path, even when nothing was added.
        transaction.commit();


    }

    /**
     * Puts only the type into the intent, so fragments started this way see no other arguments;
     * e.g. jumpFragment(ctx, FRAGMENT_ABOUT) stores 4 and afterBindView then adds AboutFragment.
     */
    public static void jumpFragment(Context context, int type) {
        Intent intent = new Intent(context, PersonCenterActivity.class);
        intent.putExtra(FRAGMENT_TYPE_KEY, type);
        context.startActivity(intent);
    }

    /**
     * onCreate starts a trace named after this class once the base creation has run; the remaining
     * overrides report their event to the tracing agent before calling the base method.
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
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
