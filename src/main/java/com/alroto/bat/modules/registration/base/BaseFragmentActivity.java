/*
 * Common base for the module's activities. It registers each instance with AppManager, forces a
 * portrait, title-less window and reads the module name, id and start time from the launching
 * intent. On destroy it records the module visit through UserActionManager before unregistering,
 * and it also offers toast and launch helpers.
 */
package com.alroto.bat.modules.registration.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.alroto.bat.base.analysis.UserActionManager;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.modules.registration.utils.AppManager;
import com.alroto.bat.modules.registration.utils.ShowToast;

public class BaseFragmentActivity extends FragmentActivity {
    protected Context context;
    protected String baseModuleName;
    protected  String baseStartTime;
    protected int baseModuleId;
    protected boolean isNoClickNext = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is added to AppManager here and removed in onDestroy, so the manager tracks
        // it for its whole life.
        AppManager.getAppManager().addActivity(this);
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, which is why this runs in
        // onCreate ahead of any subclass setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        try {
            baseModuleName = getIntent().getStringExtra("moduleName");
            baseStartTime = getIntent().getStringExtra("startTime");
            // The id defaults to 1 when the extra is absent. The catch path uses the same default
            // and stamps the current time.
            baseModuleId = getIntent().getIntExtra("moduleId", 1);
        }catch (Exception e){
            baseModuleId = 1;
            baseStartTime = CommonUtils.getTime();
        }
        // A missing or empty start time is replaced by the current time, so the record written in
        // onDestroy has a start time.
        if (TextUtils.isEmpty(baseStartTime)){
            baseStartTime = CommonUtils.getTime();
        }
        LogUtil.i("UserAction", "base"+baseModuleId+baseStartTime+baseModuleName);
    }

    @Override
    protected void onDestroy() {
        // The visit is saved only while isNoClickNext is true (its default), the module name is
        // not empty and the name does not contain the text "null". A subclass that sets the flag
        // to false skips the record.
        if (isNoClickNext && !TextUtils.isEmpty(baseModuleName) && !baseModuleName.contains("null")){
            UserActionManager.getInstance().saveOperateModule(baseModuleName, baseModuleId,  baseStartTime);
        }
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    protected void showLongToast(String msg) {
        ShowToast.showToast(msg, Toast.LENGTH_LONG);
    }

    protected void showShortToast(String msg) {
        ShowToast.showToast(msg, Toast.LENGTH_SHORT);
    }

    protected void goActivity(Context context, Class<?> mClass, Intent mIntent) {
        Intent intent = new Intent(context, mClass);
        // Only the extras of mIntent are copied; its action, flags and data are not carried over
        // to the new intent.
        if (mIntent != null && mIntent.getExtras() != null) {
            intent.putExtras(mIntent.getExtras());
        }
        context.startActivity(intent);
    }
}
