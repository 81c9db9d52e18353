/*
 * Runs the settings screen. It shows the version and the size of the cache folder, opens
 * sub-screens in PersonCenterActivity, clears the cache, sends a logout request and reacts to
 * shaking. One Intent created in afterBindView is reused by every launch, so extras put by an
 * earlier click stay on it unless overwritten. Cache clearing runs on a worker thread and reports
 * back through an EventBus DeleteFileEvent delivered on the main thread. The fragment registers
 * for events in afterBindView and unregisters in onDestroy. Logout results arrive through callBack
 * and callError, keyed by the request tag.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.FileUtils;
import com.alroto.bat.base.util.NoDoubleClickUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.center.event.DeleteFileEvent;
import com.alroto.bat.modules.registration.view.CustomedDialog;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.utils.update.UpdateManager;
import com.zallaro.imchat.TimApplication;
import com.tencent.TIMManager;

import io.agora.core.AgoraUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class SettingFragment extends BaseFragment implements NetWorkCallBack, SensorEventListener {
    private Intent intent;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    private HttpUtil httpUtil;
    private Dialog mDialog;
    /**
     * SUCCESS is the tag given to HttpUtil for the logout request and is handed back to callBack
     * to identify it.
     */
    private static final int SUCCESS = 1001;

    private static final int FAILURE = 2001;
    /**
     * Cache folder under external storage; both the size display and the clearing work on this
     * path.
     */
    String temp_path = Environment.getExternalStorageDirectory() + "/BAT/";
    private Dialog mLoadingDialog;
    //摇一摇
    private SensorManager mSensorManager;
    private Sensor mAccelerometerSensor;
    @Bind(R.id.tv_version_info)
    TextView tv_version_info;
    @Bind(R.id.tv_clear_cache)
    TextView tv_clear_cache;
    /**
     * Set on the first reading above the thresholds, so later sensor events do not launch the
     * shake screen again for this fragment instance.
     */
    private boolean isShake;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_setting;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        intent = new Intent(context, PersonCenterActivity.class);
        mTitleText.setText("设置");
        mLeftImage.setVisibility(View.VISIBLE);
        tv_version_info.setText(UpdateManager.VERSIONCODE);
        getCacheSize();
    }

    private void getCacheSize() {
        // The folder size is computed off the main thread. The activity is read afterwards because
        // the fragment may have been detached by then, in which case getActivity returns null and
        // the result is dropped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String size = FileUtils.getDirSize(temp_path);
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_clear_cache.setText(size);
                    }
                });
            }
        }).start();

    }

    private void initSensor() {
        // Listens only when both the sensor service and an accelerometer exist; SENSOR_DELAY_UI
        // requests a rate suited to UI updates.
        mSensorManager = (SensorManager) context.getSystemService(getActivity().SENSOR_SERVICE);
        if (mSensorManager != null) {
            mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (mAccelerometerSensor != null) {
                mSensorManager.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    public void onPause() {
        // Unregistering on pause stops shake detection while the screen is hidden. The null check
        // covers a sensor manager that was never obtained.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    private void settingLogout() {
        // The request is sent only when NoDoubleClickUtil does not report a double click.
        if (!NoDoubleClickUtil.isDoubleClick()) {
            // This fragment is passed as the callback together with the SUCCESS tag, so the reply
            // lands in callBack or callError below.
            httpUtil = new HttpUtil(context, this, SUCCESS);
            try {
                mDialog = DialogUtils.createLoadingDialog(context, "请稍后...");
                String URL = BaseConstants.SERVER_URL + "/api/Account/Logout";
                RequestParams params = new RequestParams(URL);
                httpUtil.post(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        getActivity().finish();
    }

    @OnClick(R.id.rl_setting_changepwd)
    void clickPwd() {
        isNoClickNext = false;
        intent.putExtra("fragment", 13);
        intent.putExtra("startTime", baseStartTime);
        intent.putExtra("moduleName", "个人中心-设置-修改密码");
        intent.putExtra("moduleId", 4);
        startActivity(intent);
    }

    @OnClick(R.id.rl_setting_feedback)
    void clickFeedback() {
        isNoClickNext = false;
        intent.putExtra("fragment", 16);
        intent.putExtra("startTime", baseStartTime);
        intent.putExtra("moduleName", "个人中心-设置-意见反馈");
        intent.putExtra("moduleId", 4);
        startActivity(intent);
    }

    @OnClick(R.id.rl_clear_cache)
    void clickClearCache() {
        CustomedDialog.getSystemInstance(context, "", "是否清理缓存", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mLoadingDialog = DialogUtils.createLoadingDialog(context, true);
                mLoadingDialog.show();
                // Deletion runs on a new thread and touches no views. It posts its result as a
                // DeleteFileEvent, and onEvent receives that on the main thread to close the
                // loading dialog and update the label.
                new Thread((new Runnable() {
                    @Override
                    public void run() {
                        boolean success = FileUtils.deleteFilesInDir(temp_path);
                        EventBus.getDefault().post(new DeleteFileEvent(success));
                    }
                })).start();
            }
        }, null).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteFileEvent event) {
        DialogUtils.closeDialog(mLoadingDialog);
        boolean success = event.isSuccess();
        if (success) {
            ToastUtil.show(context, R.string.clear_success);
            // After a successful clear, the label is set to a fixed zero-size string rather than
            // measuring the folder again.
            tv_clear_cache.setText(R.string.clear_cache_0b);

        } else {
            ToastUtil.show(context, R.string.clear_failured);
        }
    }

    @OnClick(R.id.btn_setting_signout)
    void clickSignout() {
        isNoClickNext = false;
        settingLogout();
    }

    @OnClick(R.id.rl_bat_mark)
    void clickmark() {
        try {
            // The market scheme opens the store page for this package. If no activity handles it,
            // startActivity throws, and the catch falls back to a web page for the same package
            // name.
            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Uri uri = Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=" + getActivity().getPackageName());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_bat_signal)
    void clicksignal() {
        // Only the fragment code is set here, so the shared intent still carries any startTime,
        // moduleName and moduleId left by an earlier launch.
        intent.putExtra("fragment", 29);
        startActivity(intent);
    }


    @Override
    public void callBack(String data, int tag) {
        DialogUtils.closeDialog(mDialog);
        switch (tag) {
            // Only the SUCCESS tag is handled. After both session logouts, the activity is closed
            // 1000 ms later.
            case SUCCESS:
                //退出TIM
                TimApplication.getInstance().logout();
                TIMManager timManager = TIMManager.getInstance();
                timManager.logout();
                //退出声网（音视频）
                AgoraUtils.logout(BATApplication.getAppContext());

                // new Handler() uses the looper of the thread running callBack, so the delayed
                // finish is posted to that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().finish();
                    }
                }, 1000);
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Any failed request closes the loading dialog and shows the network-error toast, whatever
        // its tag.
        DialogUtils.closeDialog(mDialog);
        ToastUtil.show(context, R.string.net_error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in afterBindView; a DeleteFileEvent posted after this point
        // is no longer delivered to this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 传感器信息改变时执行该方法
        int sensorType = event.sensor.getType();
        switch (sensorType) {
            case Sensor.TYPE_ACCELEROMETER:
                float[] values = event.values;
                float x = values[0]; // x轴方向的重力加速度，向右为正
                float y = values[1]; // y轴方向的重力加速度，向前为正
                float z = values[2]; // z轴方向的重力加速度，向上为正
                // Thresholds are in m/s²: a reading beyond 30 on x or y, or beyond 20 on z, counts
                // as a shake. A phone lying flat reads about 9.8 on z and does not trigger, while
                // a jerk giving x = 32 does.
                int medumValue = 30;
                int minorValue = 20;
                if (Math.abs(x) > medumValue || Math.abs(y) > medumValue || Math.abs(z) > minorValue) {
                    if (!isShake) {
                        isShake = true;
                        // Code 25 selects the screen PersonCenterActivity opens on a shake,
                        // launched through the same shared intent.
                        intent.putExtra("fragment", 25);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
