package com.alroto.bat.modules.socializing;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;

import com.alroto.bat.R;
import com.alroto.bat.base.permission.PermissionHelp;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.base.util.StatusBarUtil;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * Hosts one social-module fragment chosen by the integer FRAGMENT_TYPE_KEY intent extra, and gives
 * it the whole extras bundle as arguments. afterBindView adds the fragment to the container only
 * on a fresh start, since after recreation the fragment manager restores it. Permission results
 * are forwarded to PermissionHelp. Lifecycle callbacks report to the NBS trace engine and state
 * monitor around their super calls.
 */
@NBSInstrumented
public class SocialContainerActivity extends BaseFragmentActivity implements TraceFieldInterface
     {

    public static final String FRAGMENT_TYPE_KEY = "fragment";
    /**
     * Fragment codes read from FRAGMENT_TYPE_KEY; they are separate from PostListFragment's TYPE
     * values even where the numbers match.
     */
    public static final int LISTEN_DOC = 7;
    public static final int TOPIC_LIST = 2;
    public static final int TOPIC_DETAIL = 3;
    public static final int TOPIC_POST_DETAIL = 4;
    public static final int ISSUE_POST = 5;
    public static final int LIKE_ME = 6;
    public static final int LISTEN_DOC_DETAIL = 1;
    public static final int SEARCH=8;
    public static final int PERSONAL_PAGE=9;
    private int type;
    @Override
    public int getLayoutId() {

        return R.layout.activity_fragment_container;

    }

    @Override
    public void afterBindView(Bundle saveInstanceState) {
        // A missing extra gives 0, which shows DiscoverFragment.
        type = getIntent().getIntExtra(FRAGMENT_TYPE_KEY, 0);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        BaseFragment fragment = null;
        // Only the personal page gets this status-bar setup, and it runs before the fragment is
        // added.
        if(type==PERSONAL_PAGE){
            StatusBarUtil.setStatus(this);
        }
        switch (type) {
            case 0:
                fragment = new DiscoverFragment();
                break;
            case LISTEN_DOC_DETAIL:
                fragment = new ListenDetailFragment();
                break;
            case TOPIC_LIST:
                fragment = new TopicListFragment();
                break;
            case TOPIC_DETAIL:
                fragment = new TopicDetailFragment();
                break;
            case TOPIC_POST_DETAIL:
                fragment = new PostDetailFragment();
                break;
            case ISSUE_POST:
                fragment = new IssuePostFragment();
                break;
            case LIKE_ME:
                fragment = new LikeMeFragment();
                break;
            case LISTEN_DOC:
                fragment=new ListenDocVoiceFragment();
                break;
            case SEARCH:
                fragment=new ScoialSearchFragment();
                break;
            case PERSONAL_PAGE:
                fragment=new PersonalPageFragment();
                break;
        }
        // The null check stops a second copy being added on recreation, and codes outside the
        // switch leave fragment null, so nothing is added. The fragment receives all extras, for
        // example "keyWord" for SEARCH.
        if (fragment != null && saveInstanceState == null) {
            fragment.setArguments(getIntent().getExtras());
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started for special permissions are handed on after the normal
        // handling.
        PermissionHelp.getInstance().handleSpecialPermissionCallback(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runtime permission answers go to the shared PermissionHelp instance after the superclass
        // has seen them.
        PermissionHelp.getInstance().handlePermissionCallback( requestCode, permissions, grantResults);
    }
     @Override
     protected void onCreate(Bundle saveInstanceState) {
         super.onCreate(saveInstanceState);
         // Tracing for this activity starts once super.onCreate has returned.
         NBSTraceEngine.startTracing(getClass().getName());
     }

     @Override
     public void onPostCreate(Bundle savedInstanceState) {
         // Post-create and post-resume events are reported before super runs, while onStart and
         // onStop notify the state monitor before their super calls.
         NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
         super.onPostCreate(savedInstanceState);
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
