/*
 * Hosts one search fragment in a single container, chosen by the int extra "fragment": 0 selects
 * SearchAllFragment and 1 selects SearchMoreFragment, and either one receives the launching
 * intent's extras as its arguments. Location is requested through the application on every bind,
 * before the saved-state check. Permission results arriving through either the runtime callback or
 * onActivityResult are passed on to PermissionHelp. The remaining lifecycle overrides report
 * creation, resume, start and stop to the NBS tracing agent.
 */
package com.alroto.bat.modules.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.permission.PermissionHelp;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.modules.search.fragment.SearchAllFragment;
import com.alroto.bat.modules.search.fragment.SearchMoreFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class SearchActivity extends BaseFragmentActivity implements TraceFieldInterface {

    private String[] f_title = {"搜素所有相关信息", "搜索更多"};
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // This call comes before the savedInstanceState check, so location is requested even when
        // the activity is recreated.
        BATApplication.getInstance().location(this);
        // After recreation the FragmentManager restores the previous fragment itself, so adding
        // one again would put a duplicate in the container.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        //获得传递的数据
        type = getIntent().getIntExtra("fragment", 0);
        switch (type) {
            case 0:
                /**
                 * 搜素所有相关信息
                 */
                SearchAllFragment allf = new SearchAllFragment();
                allf.setArguments(getIntent().getExtras());
                ft.add(R.id.container, allf);
                break;
            case 1:
                /**
                 * 搜索更多
                 */
                SearchMoreFragment mf = new SearchMoreFragment();
                mf.setArguments(getIntent().getExtras());
                ft.add(R.id.container, mf);
                break;
            // Any other value commits an empty transaction and leaves the container blank.
            default:
                break;

        }
        ft.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that PermissionHelp can process special-permission requests whose outcome
        // comes back through onActivityResult.
        PermissionHelp.getInstance().handleSpecialPermissionCallback(this,requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super passes the result on to the fragments first, and PermissionHelp then receives the
        // same result.
        PermissionHelp.getInstance().handlePermissionCallback(requestCode,permissions,grantResults);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tracing starts after super.onCreate and is keyed by the runtime class name, so any
        // subclass is reported under its own name.
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // The post-create event is recorded before the superclass callback runs.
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
