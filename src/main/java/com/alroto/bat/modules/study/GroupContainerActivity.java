/*
 * Hosts a single fragment picked by an integer code read from the launching Intent under
 * FRAGMENT_TYPE_KEY. afterBindView maps that code to a new fragment, hands it the whole Intent
 * extras as arguments and adds it to R.id.container with the tag "fragment". The other overrides
 * report each lifecycle step to the NBS trace agent under the class name before or after calling
 * the superclass. A caller opens a page by starting this activity with the code and whatever
 * extras that fragment reads.
 */
package com.alroto.bat.modules.study;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.modules.center.fragment.FamilyDoctorOrderDetailFragment;
import com.alroto.bat.modules.docoffice.OrderPaySuccessFragment;
import com.alroto.bat.modules.docoffice.patientpage.DocOfficeDocDetailFragment;
import com.alroto.bat.modules.familydoc.pages.FamilyDocDetailFragment;
import com.alroto.bat.modules.familydoc.pages.HomeJumpToFamilyDoc;
import com.alroto.bat.modules.familydoc.pages.OrderRequestAfterBuyFragment;
import com.alroto.bat.modules.familydoc.pages.SearchFamilyDoc;
import com.alroto.bat.modules.familydoc.pages.ViewOfAgreementTextFragment;
import com.alroto.bat.modules.home.Fragment.HomeHotDetailedFragment;
import com.alroto.bat.modules.main.fragment.GroupHomeFragment;
import com.alroto.bat.modules.main.fragment.HealthConcernsListFragment;
import com.alroto.bat.modules.main.fragment.HealthZhuanjiListFragment;
import com.alroto.bat.modules.main.scheme.SchemeFragment;
import com.alroto.bat.modules.main.scheme.SchemeMainFragment;
import com.alroto.bat.modules.study.page.ClockInListFragment;
import com.alroto.bat.modules.study.page.CourseDetailFragment;
import com.alroto.bat.modules.study.page.EditMomentFragment;
import com.alroto.bat.modules.study.page.EditSonProgrammeFragment;
import com.alroto.bat.modules.study.page.EvaluateResultFragment;
import com.alroto.bat.modules.study.page.EvaluatingFragment;
import com.alroto.bat.modules.study.page.GroupFindFragment;
import com.alroto.bat.modules.study.page.MomentListFragment;
import com.alroto.bat.modules.study.page.MyFocusFragment;
import com.alroto.bat.modules.study.page.NoticeFragment;
import com.alroto.bat.modules.study.page.ProgrammeDeltailsFragment;
import com.alroto.bat.modules.study.page.ReportFragment;
import com.alroto.bat.modules.study.page.SearchCourseFragment;
import com.alroto.bat.modules.study.page.UserInfoFragment;
import com.alroto.bat.modules.study.page.UserListFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 群组二级页面容器
 */
@NBSInstrumented
public class GroupContainerActivity extends BaseFragmentActivity implements TraceFieldInterface {
    /**
     * Page codes run from 0 to 28 without gaps, and each one has its own case in afterBindView's
     * switch. A new code must be unique and also get a case there, or the container stays empty.
     */
    public static final int FRAGMENT_GROUP = 0;
    public static final int FRAGMENT_MY_FRIEND_GROUP = 1;
    public static final int FRAGMENT_OTHER_USER_INFO = 2;
    public static final int FRAGMENT_USER_LIST = 3;
    public static final int FRAGMENT_REPORT = 4;
    public static final int FRAGMENT_NOTICE = 5;
    public static final int FRAGMENT_COURSE_DETAIL = 6;
    public static final int FRAGMENT_SEARCH_COURSE = 7;
    public static final int FRAGMENT_EDIT_MOMENT = 8;
    public static final int FRAGMENT_HOT_POSTS = 9;
    public static final int FRAGMENT_HOT_POSTS_LIST = 10;
    public static final int EVALUATING = 11;
    public static final int EVALUATERESULT = 12;

    /**
     * Intent extra key whose int value selects the page. The same key also reaches the fragment,
     * because every extra is forwarded.
     */
    public static final String FRAGMENT_TYPE_KEY = "ptk";
    public static final int EDITSONPROGRAMME = 13;//编辑子项目
    public static final int FRAGMENT_MY_SCHEME = 14;//我的康复方案
    //发现页面
    public static final int FRAGMENT_GROUP_FIND = 15; //发现
    public static final int FRAGMENT_FDOC_FIND= 16;//发现(家庭医生)
    public static final int FRAGMENT_FDOC_FIND_LIST = 17;
    //家庭医生详情
    public static final int FAMILY_DOC_DETAIL = 18;
    //家庭医生下单
    public static final int FRAGMENT_ORDER_REQUEST = 19;
    //查看协议文本
    public static final int FRAGMENT_VIEW_AGREEMENT_TEXT = 20;
    //私人诊所->医生详情
    public static final int FRAGMENT_OFFICE_SEACH = 21;
    public static final int FRAGMENT_DOC_ORDER_DETAIL =22;
    //图文咨询订单支付成功
    public static final int GRAPHICCONSULT_PAY_SUCCESS = 23;
    //用户最近关注的热门关注列表
    public static final int FRAGMENT_CONCERNS_LIST = 24;
    //用户的打卡列表
    public static final int CLOCKIN_LIST = 25;
    //主营康方案
    public static final int FRAGMENT_MAIN_SCHEME = 26;
    //项目详情
    public static final int PROGRAMME_DELTAILS = 27;
    //健康专家
    public static final int FRAGMENT_ZHUANJI_LIST =28;

    /**
     * Code read from the Intent in afterBindView. It is 0 when the extra is absent.
     */
    private int type;
    private String[] titles = new String[]{"我的朋友圈", "其他用户信息", "用户列表", "举报", "公告", "健康圈"};

    /**
     * The returned layout has to contain R.id.container, because afterBindView adds the chosen
     * fragment into it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // A missing extra yields 0, which opens GroupHomeFragment. For example, an Intent with
        // ptk=25 opens ClockInListFragment and ptk=28 opens HealthZhuanjiListFragment.
        type = getIntent().getIntExtra(FRAGMENT_TYPE_KEY, 0);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // f stays null for any code without a case, for example 29 or -1. In that case nothing is
        // added and no error is raised.
        BaseFragment f = null;
        switch (type) {
            case FRAGMENT_GROUP:
                f = new GroupHomeFragment();
                break;
            case FRAGMENT_MY_FRIEND_GROUP:
                f = new MomentListFragment();
                break;
            case FRAGMENT_OTHER_USER_INFO:
                f = new UserInfoFragment();
                break;
            case FRAGMENT_USER_LIST:
                f = new UserListFragment();
                break;
            case FRAGMENT_REPORT:
                f = new ReportFragment();
                break;
            case FRAGMENT_NOTICE:
                f = new NoticeFragment();
                break;
            case FRAGMENT_COURSE_DETAIL:
                f = new CourseDetailFragment();
                break;
            case FRAGMENT_SEARCH_COURSE:
                f = new SearchCourseFragment();
                break;
            case FRAGMENT_EDIT_MOMENT:
                f = new EditMomentFragment();
                break;
            case FRAGMENT_HOT_POSTS:
                f = new HomeHotDetailedFragment();
                break;
            case FRAGMENT_HOT_POSTS_LIST:
                f = new MyFocusFragment();
                break;
            case EVALUATING:
                f = new EvaluatingFragment();
                break;
            case EVALUATERESULT:
                f = new EvaluateResultFragment();
                break;
            case EDITSONPROGRAMME:
                f = new EditSonProgrammeFragment();
                break;
            case FRAGMENT_MY_SCHEME:
                f = new SchemeFragment();
                break;
            case FRAGMENT_GROUP_FIND:
                f = new GroupFindFragment();
                break;
            case FRAGMENT_FDOC_FIND:
                f = new HomeJumpToFamilyDoc();
                break;
            case FRAGMENT_FDOC_FIND_LIST:
                f = new SearchFamilyDoc();
                break;

            case FAMILY_DOC_DETAIL:
                f = new FamilyDocDetailFragment();
                break;
            case FRAGMENT_ORDER_REQUEST:
                f = new OrderRequestAfterBuyFragment();
                break;
            case FRAGMENT_VIEW_AGREEMENT_TEXT:
                f = new ViewOfAgreementTextFragment();
                break;
            case FRAGMENT_OFFICE_SEACH:
                f=new DocOfficeDocDetailFragment();
                break;
            case FRAGMENT_DOC_ORDER_DETAIL:
                f=new FamilyDoctorOrderDetailFragment();
                break;
            case GRAPHICCONSULT_PAY_SUCCESS:
                f=new OrderPaySuccessFragment();
                break;
            case FRAGMENT_CONCERNS_LIST:
                f=new HealthConcernsListFragment();
                break;
            case CLOCKIN_LIST:
                f=new ClockInListFragment();
                break;
            case FRAGMENT_MAIN_SCHEME:
                f=new SchemeMainFragment();
                break;
            case PROGRAMME_DELTAILS:
                f=new ProgrammeDeltailsFragment();
                break;
            case FRAGMENT_ZHUANJI_LIST:
                f=new HealthZhuanjiListFragment();
                break;
        }
        // When savedInstanceState is not null, the activity is being recreated and the
        // FragmentManager puts back the fragment added earlier. Adding another one here would
        // stack a duplicate over it. Arguments are set before the add so the fragment can read
        // them during its own lifecycle.
        if (f != null && savedInstanceState == null) {
            f.setArguments(getIntent().getExtras());
            ft.add(R.id.container, f, "fragment");
            // commit is asynchronous, so the fragment is attached on a later pass of the main
            // thread, not before this method returns.
            ft.commit();
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opens a trace named after this class. The post-create and post-resume events below are
        // reported under the same name.
        NBSTraceEngine.startTracing(this.getClass().getName());

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The post-create event is recorded before the superclass runs, so the trace covers that
        // work.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop are reported to the agent's application state monitor before the
        // superclass runs, paired by class name.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
