/*
 * Downloads an update package to the fixed path UpdateManager.DIRPATH + FILENAME and shows an
 * ongoing notification while the transfer runs. A client binds, gets the service through
 * AppUpdateBinder, registers a Handler with setHandler, then calls downloadStart with the URL and
 * a version label for the ticker. The xUtils callback turns progress into MSG_DOWNLOAD_PROGRESS
 * messages carrying a percent, and the outcome into one MSG_DOWNLOAD_RESULT carrying a flag and a
 * file path. Messages are dropped while no handler is set, and onDestroy cancels the running
 * request.
 */
package com.alroto.bat.utils.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.alroto.bat.R;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 下载新版本安装包到 UpdateManager.DIRPATH + FILENAME，
 * 通过 handler 发送进度（MSG_DOWNLOAD_PROGRESS）与结果（MSG_DOWNLOAD_RESULT）
 */
public class UpdateService extends Service {

    /**
     * One fixed id, so the notify in downloadStart and the cancel in onFinished address the same
     * notification.
     */
    private static final int NOTIFICATION_ID = 1000;

    private final AppUpdateBinder binder = new AppUpdateBinder();
    private Handler handler;
    private Notification notification;
    private NotificationManager notificationManager;
    /**
     * Set by downloadStart and used by onDestroy to stop the request; a second downloadStart
     * replaces the stored handle.
     */
    private Callback.Cancelable cancelable;

    public class AppUpdateBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public Notification getNotification() {
        return notification;
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    /**
     * The manager and notification are created here, so getNotification and getNotificationManager
     * return null until this has run once.
     */
    public void downloadStart(String url, String version) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_update);
        remoteViews.setTextViewText(R.id.tv_download_progress, "0%");
        notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.bat_logo)
                .setTicker("正在下载 " + version)
                .setContent(remoteViews)
                .setOngoing(true)
                .build();
        notificationManager.notify(NOTIFICATION_ID, notification);

        final File apk = new File(UpdateManager.DIRPATH + UpdateManager.FILENAME);
        // Creates any missing parent directories before the download writes the file.
        apk.getParentFile().mkdirs();
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(apk.getAbsolutePath());
        // Keeps the exact file name, so the path reported in results is the file that was written.
        params.setAutoRename(false);
        cancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // A total of zero or less means the length is unknown, and dividing by it is
                // skipped. The product is computed in long before the division, e.g. 2,500,000 *
                // 100 / 10,000,000 gives 25.
                if (total > 0) {
                    Bundle data = new Bundle();
                    data.putInt(UpdateManager.KEY_PERCENT, (int) (current * 100 / total));
                    send(UpdateManager.MSG_DOWNLOAD_PROGRESS, data);
                }
            }

            @Override
            public void onSuccess(File result) {
                sendResult(UpdateManager.FLAG_DOWNLOAD_SUCCESS, result.getAbsolutePath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A full disk is recognised only by "ENOSPC" in the message text; any other error
                // is reported as a plain download error. Error and cancel results carry the target
                // path, while success carries the path of the file xUtils returned.
                boolean noSpace = ex.getMessage() != null && ex.getMessage().contains("ENOSPC");
                sendResult(noSpace ? UpdateManager.FLAG_NO_ENOUGH_SPACE : UpdateManager.FLAG_DOWNLOAD_ERROR, apk.getAbsolutePath());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sendResult(UpdateManager.FLAG_CANCEL_UPDATE, apk.getAbsolutePath());
            }

            @Override
            public void onFinished() {
                // Removes the progress notification once the request has ended.
                notificationManager.cancel(NOTIFICATION_ID);
            }
        });
    }

    private void sendResult(int result, String fileName) {
        Bundle data = new Bundle();
        data.putInt(UpdateManager.KEY_DOWNLOAD_RESULT, result);
        data.putString(UpdateManager.KEY_FILENAME, fileName);
        send(UpdateManager.MSG_DOWNLOAD_RESULT, data);
    }

    /**
     * Nothing is sent unless a handler is set at the moment of the call.
     */
    private void send(int what, Bundle data) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what);
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onDestroy() {
        if (cancelable != null) {
            cancelable.cancel();
        }
        super.onDestroy();
    }
}
