/*
 * Downloads a file through the system DownloadManager into a fixed file in the external storage
 * root. down routes through check, which asks for write-storage permission when it is missing. It
 * starts the download only when permission is granted, either at once or in the permission
 * callback, and shows a dialog on denial. startDown configures a silent request: no notification,
 * not listed in the downloads UI, allowed on mobile, Wi-Fi and roaming.
 */
package com.alroto.bat.utils.update;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.alroto.bat.base.permission.OnPermissionCallback;
import com.alroto.bat.base.permission.PermissionManager;
import com.alroto.bat.base.permission.PermissionUtil;

import java.io.File;

public class MyDownloadManager {
    public MyDownloadManager() {
    }

    public static void down(Activity mActivity, Context context, String downAddress, String cookie) {
            check(mActivity, context, downAddress, cookie);
    }

    /**
     * The write-storage permission is needed because the download target is on external storage.
     * Without it, startDown is never reached.
     */
    private static void check(Activity activity, final Context context, final String downAddress, String cookie) {
        boolean writePermission = PermissionUtil.getInstance().checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!writePermission) {
            PermissionManager.getInstance().requestPermission(activity, new OnPermissionCallback() {
                @Override
                public void onSuccess(String... permission) {
                    startDown(context, downAddress);
                }

                @Override
                public void onFail(String... permission) {
                    AlertDialog dialog = new AlertDialog.Builder(context).setTitle("提示").setMessage("该操作需要存储空间权限").setPositiveButton("确定", null).create();
                    dialog.show();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            startDown(context, downAddress);
        }
    }

    public static void startDown(Context context, String downAddress) {
        //创建下载请求
        DownloadManager.Request down = new DownloadManager.Request(Uri.parse(downAddress));
        MimeTypeMap.getSingleton();
        //下载时通知栏中不可见
        down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        //下载界面中不显示
        down.setVisibleInDownloadsUi(false);
        //设置允许使用的网络类型，这里是移动网络和wifi都可以
        down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        //漫游状态下也可以下载
        down.setAllowedOverRoaming(true);
        // Every request from this class carries this fixed User-Agent header.
        down.addRequestHeader("User-Agent", "Chrome Mozilla/5.0");
        // The destination name is fixed, so each download replaces the previous file. An existing
        // file is deleted first so the new download can take the same name.
        File file = new File(Environment.getExternalStorageDirectory(),
                "downtempAudio.mp3");
        // 如果已经存在文件先删除文件
        if (file.exists()) {
            file.delete();
        }
        //设置本地存储路径
        File saveFile = new File(Environment.getExternalStorageDirectory(),
                "downtempAudio.mp3");
        down.setDestinationUri(Uri.fromFile(saveFile));
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        //执行下载
        downloadManager.enqueue(down);
    }
}
