/*
 * Runs the in-app update flow. checkUpdate queries the server with VERSIONCODE, and callBack
 * parses the reply into UpdateBean. If an update is offered, callBack shows a dialog listing the
 * change notes; confirming starts and binds UpdateService. On connection the service gets handler
 * and the address in mUpAddress, then reports progress and a final result back as handler
 * messages. The result posts a notification, opens the APK installer on success, unbinds the
 * service and calls releaseContext. releaseContext clears the singleton, so the next getInstance
 * builds a new manager with a fresh context.
 */
package com.alroto.bat.utils.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.DestroyEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.main.MainActivity;
import com.alroto.bat.modules.study.groupUtil.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class UpdateManager implements NetWorkCallBack {
    /**
     * Cleared by releaseContext. After each finished or declined check, getInstance therefore
     * creates a new object.
     */
    private static UpdateManager instance;
    /**
     * Values carried under KEY_DOWNLOAD_RESULT in an MSG_DOWNLOAD_RESULT message and switched on
     * in handleDownloadResult.
     */
    public static final int FLAG_DOWNLOAD_SUCCESS = 0; //下载成功
    public static final int FLAG_NO_ENOUGH_SPACE = 1;  //存储空间不足
    public static final int FLAG_DOWNLOAD_ERROR = 2; //下载出错
    public static final int FLAG_CANCEL_UPDATE = -1; //取消更新

    /**
     * Used as Message.what by messages that reach handler.
     */
    public static final int MSG_DOWNLOAD_PROGRESS = 0; //更新下载进度
    public static final int MSG_DOWNLOAD_RESULT = 1; //下载结果

    public static final String KEY_FILENAME = "fileName";
    public static final String KEY_PERCENT = "percent";
    public static final String KEY_DOWNLOAD_RESULT = "downloadResult";

    /**
     * DIRPATH + FILENAME is the APK path that installApk and showInstallNotification look for. If
     * no file is there, both return without doing anything.
     */
    public static final String FILENAME = "/bat.apk"; //安装包名称
    public static final String DIRPATH = Environment.getExternalStorageDirectory() + "/BAT"; //存储路径
    /**
     * When true, callBack forces isUpdate to false, so no dialog appears and the context is
     * released.
     */
    private boolean isTest = false;//true时不显示更新的dialog,false时依照网络请求返回的结果显示dialog.
    /**
     * Tag given to HttpUtil. callBack and callError act only on replies carrying it.
     */
    private static final int SUCCESS = 1001;

    /**
     * Sent as versionId in the update query and passed to UpdateService.downloadStart.
     */
    public static String VERSIONCODE = "3.15"; //版本号

    private Context mContext;
    private Gson mGson;
    private HttpUtil httpUtil;
    private UpdateService updateService = null;
    private ServiceConnection updateServiceConnection = null;
    /**
     * Rebuilt by setNotification and posted with id 1000. updateProgress uses the same id, so a
     * result notification replaces the progress one.
     */
    private Notification notification = null;
    private NotificationManager notificationManager = null;
    private NotificationCompat.Builder builder = null;
    private boolean isBinded = false;
    private String mUpAddress;
    private List<UpdateBean.DataEntity.UpdateMessageListEntity> updateMessageList;
    private LinearLayout ll_instruction;

    /**
     * Builds a base notification and creates the service connection once. The connection is reused
     * for every bind this object makes.
     */
    public UpdateManager(Context context) {
        mGson = new Gson();
        this.mContext = context;
        updateMessageList = new ArrayList<>();
        builder = new NotificationCompat.Builder(mContext);
        builder.setSmallIcon(R.mipmap.bat_logo);
        builder.setTicker("下载完成");
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        notification = builder.build();
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        initServiceConnection();
    }

    /**
     * Returns the existing instance without looking at the context passed in. The context matters
     * only when a new instance is created after a release.
     */
    public static UpdateManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                instance = new UpdateManager(context);
            }
        }
        return instance;
    }

    /**
     * Each change note becomes its own TextView in ll_instruction. Cancel releases the context.
     * Confirm binds the service, which starts the download.
     */
    private void showNoticeDialog(String version) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View v = View.inflate(mContext, R.layout.update_instructions, null);
        TextView tv_version = (TextView) v.findViewById(R.id.tv_update_version);
        ll_instruction = (LinearLayout) v.findViewById(R.id.ll_update_instruction);
        Button btn_cancel = (Button) v.findViewById(R.id.btn_update_cancel);
        Button btn_check = (Button) v.findViewById(R.id.btn_update_check);

        tv_version.setText("健康BAT V" + version);

        for (int i = 0; i < updateMessageList.size(); i++) {
            TextView tv = new TextView(mContext);
            tv.setText("--" + updateMessageList.get(i).getKeyword());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ll_instruction.addView(tv);
        }

        builder.setView(v);
        final Dialog noticeDialog = builder.create();
        noticeDialog.setCanceledOnTouchOutside(false);
        LogUtil.i("lxg", "4");
        // Window attributes are changed after create() and before show(), so the dialog opens
        // 320dp wide with its height following the content.
        WindowManager.LayoutParams lp = noticeDialog.getWindow().getAttributes();
        lp.width = Utils.dip2px(mContext, 320);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        noticeDialog.getWindow().setAttributes(lp);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
                releaseContext();
            }
        });
        btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
                bindUpdateService();
            }
        });
        noticeDialog.show();
    }

    /**
     * After this, methods on this object that use mContext or notificationManager cannot run, so
     * callers must finish any such calls first.
     */
    private void releaseContext() {
        mContext = null;
        notificationManager = null;
        instance = null;
    }

    /**
     * startService was called as well as bindService, so stopService is also needed. Unbinding
     * alone would leave the started service running.
     */
    private void unBindService() {
        Intent intent = new Intent(mContext, UpdateService.class);
        if (isBinded) {
            LogUtil.i("service", "unbind service");
            mContext.unbindService(updateServiceConnection);
            mContext.stopService(intent);
            updateService = null;
            isBinded = false;
        } else {
            LogUtil.i("service", "not binded");
        }
    }

    /**
     * onServiceConnected starts the download with mUpAddress, so callBack must have set it before
     * bindUpdateService runs.
     */
    private void initServiceConnection() {
        updateServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                LogUtil.i("ServiceConnection", "service connected");
                UpdateService.AppUpdateBinder aBinder = (UpdateService.AppUpdateBinder) service;
                updateService = aBinder.getService();
                isBinded = true;
                updateService.setHandler(handler);
                updateService.downloadStart(mUpAddress, VERSIONCODE);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtil.i("ServiceConnection", "service disconnected");
                updateService = null;
                isBinded = false;
            }
        };
    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs UpdateManager, so
     * service messages are handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_DOWNLOAD_PROGRESS:
                    updateProgress(msg);
                    break;
                case MSG_DOWNLOAD_RESULT:
                    handleDownloadResult(msg);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starting and binding together keep the service alive as a started service, not only while
     * bound.
     */
    private void bindUpdateService() {
        Intent intent = new Intent(mContext, UpdateService.class);
        mContext.startService(intent);
        mContext.bindService(intent, updateServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Writes the percentage into the service's own notification layout and reposts it. For
     * example, 42 becomes the text "42%" and a bar at 42 of 100. Nothing happens while no service
     * is connected.
     */
    private void updateProgress(Message msg) {
        if (updateService != null) {
            Notification sNotification = updateService.getNotification();
            NotificationManager sNotificationManager = updateService.getNotificationManager();
            int percentage = msg.getData().getInt(KEY_PERCENT);
            if (sNotification != null) {
                RemoteViews remoteViews = sNotification.contentView;
                if (remoteViews != null) {
                    remoteViews.setTextViewText(R.id.tv_download_progress, percentage
                            + "%");
                    remoteViews.setProgressBar(R.id.update_progress, 100, percentage,
                            false);
                    sNotificationManager.notify(1000, sNotification);
                } else {
                    LogUtil.i("update", "remoteview null");
                }
            }
        }
    }

    /**
     * Unknown result codes fall through the switch, but the service is still unbound and the
     * context released.
     */
    public void handleDownloadResult(Message msg) {
        String fileName = msg.getData().getString(KEY_FILENAME);
        int downloadResult = msg.getData().getInt(KEY_DOWNLOAD_RESULT);
        switch (downloadResult) {
            case FLAG_DOWNLOAD_SUCCESS:
                // The install notification is posted before the installer starts, so it stays
                // available if the installer is left.
                showInstallNotification("下载完毕", "点击安装");
                installApk();
                break;
            case FLAG_CANCEL_UPDATE:
                // 用户取消更新
                ToastUtil.show(mContext, "已取消下载");
                showNotification("取消下载", "已取消下载", new Intent(mContext, MainActivity.class));
                break;
            case FLAG_DOWNLOAD_ERROR:
                // 下载出错
                ToastUtil.show(mContext, "更新出错，请稍后再试");
                showNotification("更新出错","更新出错，请稍后再试" , new Intent(mContext, MainActivity.class));
                break;
            case FLAG_NO_ENOUGH_SPACE:
                // 存储空间不足
                ToastUtil.show(mContext, "存储空间不足");
                showNotification("下载出错，", "存储空间不足", new Intent(mContext, MainActivity.class));
                break;
            default:
                break;
        }
        // This must come before releaseContext because unBindService needs mContext.
        if (updateService != null) {
            unBindService();
        }
        releaseContext();
    }

    /**
     * Request code 1000 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, so a later call
     * replaces the earlier intent's extras. The title doubles as the ticker.
     */
    public void showNotification(String nTitle, String nMessage, Intent intent) {
        PendingIntent contentIntent = PendingIntent.getActivity(mContext,
                1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        setNotification(nTitle, nTitle, nMessage, contentIntent);
        notificationManager.notify(1000, notification);
    }

    private void setNotification(String ticker, String title, String text,
                                 PendingIntent intent) {
        if (notification != null && builder != null) {
            builder.setTicker(ticker);
            builder.setContentTitle(title);
            builder.setContentText(text);
            builder.setAutoCancel(true);
            // Clearing the custom content view makes the notification use the standard title and
            // text layout.
            builder.setContent(null);
            builder.setContentIntent(intent);
            notification = builder.build();
        }
    }

    public void showInstallNotification(String nTitle, String nMessage) {
        File apkfile = new File(DIRPATH + FILENAME);
        if (!apkfile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        showNotification(nTitle, nMessage, intent);
    }

    /**
     * The query is appended to SERVER_URL. For example, with VERSIONCODE "3.15" it ends in
     * "versionId=3.15". The reply arrives in callBack or callError with tag SUCCESS.
     */
    public void checkUpdate() {
        String url = "api/GetAppVersion?accountType=1&equipment=Android&versionId="+VERSIONCODE;
        httpUtil = new HttpUtil(mContext, this, SUCCESS);
        try {
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + url));
        } catch (Exception e) {
            // If sending throws, the exception is only printed, and the context is not released
            // here.
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when the package info cannot be found.
     */
    private int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo("com.alroto.bat", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    private void installApk() {
        File apkfile = new File(DIRPATH + FILENAME);
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        mContext.startActivity(i);
        // DestroyEvent is posted on the default EventBus right after the installer activity is
        // started.
        EventBus.getDefault().post(new DestroyEvent());

    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case SUCCESS:
                try {
                    // Any failure here, such as a reply without Data, is only printed, and the
                    // context stays held.
                    UpdateBean updataBean = mGson.fromJson(data, UpdateBean.class);
                    boolean isUpdate = updataBean.getData().isIsUpdate();
                    mUpAddress = updataBean.getData().getUpAddress();
                    // The list is cleared first so repeated checks do not pile up old notes.
                    updateMessageList.clear();
                    if (updataBean.getData().getUpdateMessageList() != null) {
                        updateMessageList.addAll(updataBean.getData().getUpdateMessageList());
                    }
                    LogUtil.i("版本更新", "返回字段：" + data);
                    LogUtil.i("版本更新", "返回判断：" + isUpdate);
                    LogUtil.i("版本更新", "返回地址：" + mUpAddress);
                    if (isTest) {
                        isUpdate = false;
                    }
                    if (isUpdate) {
                        // The dialog shows the offered version. For example, "3.0.10" is shown as
                        // "健康BAT V3.0.10".
                        showNoticeDialog(updataBean.getData().getVersionId());
                    } else {
                        releaseContext();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only a failed update query releases the context, and other tags are ignored.
     */
    @Override
    public void callError(Throwable ex, int tag) {
        LogUtil.i("lxg", ex.getMessage());
        switch (tag) {
            case SUCCESS:
                releaseContext();
                break;
            default:
                break;
        }
    }
}
