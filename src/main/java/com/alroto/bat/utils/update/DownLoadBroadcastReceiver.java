/*
 * Handles DownloadManager completion broadcasts. It takes the download id from the intent, looks
 * up that download's record, reads its local file path, and hands an open stream of the file to
 * MediaUtil's shared instance for playback. Any completed download that reaches this receiver is
 * played this way, whichever code enqueued it.
 */
package com.alroto.bat.utils.update;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.zallaro.imchat.utils.MediaUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

//在你的manifest中必须注册这个receiver
public class DownLoadBroadcastReceiver extends BroadcastReceiver {

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        //这里可以取得下载的id，这样就可以知道哪个文件下载完成了。适用与多个下载任务的监听
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        Log.d("=====","下载的IDonReceive: "+id);
        DownloadManager manager;
        manager =(DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Other actions are ignored, so the query below runs only for completion broadcasts.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {

            DownloadManager.Query query=new DownloadManager.Query();
            // The id is read a second time with a default of 0 instead of -1, and only this copy
            // is used for the query.
            long downID=intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            query.setFilterById(downID);

            Cursor c = manager.query(query);
            // The cursor is empty when no download has that id, and then nothing is played.
            if(c.moveToFirst()) {
                //查询指定id的下载记录的存储地址
                String path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                if (path != null){
                    Log.d("=====","下载完成的文件名为：" +path);
                    //播放下载完成的音频文件
                    FileInputStream fis;
                    try {
                        // The opened stream is passed to play and is not closed in this method.
                        fis = new FileInputStream(new File(path));
                        MediaUtil.getInstance().play(fis);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The cursor is closed whether or not a row was found.
            c.close();
        }
    }
}
