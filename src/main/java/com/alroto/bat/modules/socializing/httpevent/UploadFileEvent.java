/*
 * Uploads local picture and audio files as multipart posts to BaseConstants.UPLOAD_IMAGE through
 * the caller's HttpUtil. Pictures are rescaled to new files first, and the dimensions of those
 * scaled files are returned to the caller. Exceptions in both methods are swallowed without any
 * logging.
 */
package com.alroto.bat.modules.socializing.httpevent;

import android.graphics.BitmapFactory;

import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.utils.BitmapUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 上传文件
 */
@NBSInstrumented
public class UploadFileEvent {

    /**
     * Returns one "width,height" entry per non-null path, in order, so a null in picList shifts
     * later indices out of line with it. An exception ends the loop and returns the entries
     * gathered so far, possibly without sending anything.
     */
    public static List<String> uploadImage(HttpUtil httpUtil, List<String> picList) {
        //返回分辨率数据
        List<String> pragmaList = new ArrayList<>();
        RequestParams params = new RequestParams(BaseConstants.UPLOAD_IMAGE);
        params.setMultipart(true);
        try {
            for (String pic : picList) {
                if (pic != null) {
                    File file = new File(pic);
                    File destFile = BitmapUtils.decodeScaleImage(pic, file.getName(), 640, 960);
                    String name = "upload" + System.currentTimeMillis();
                    // Part names come from the current millisecond, so two pictures handled within
                    // the same millisecond get the same name.
                    params.addBodyParameter(name, destFile, "image/*");
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the bounds are decoded, so no pixels are loaded. A scaled file of 640
                    // by 480 yields "640,480".
                    options.inJustDecodeBounds = true;
                    NBSBitmapFactoryInstrumentation.decodeFile(destFile.getPath(), options);
                    String strOut = options.outWidth + "," + options.outHeight;
                    pragmaList.add(strOut);
                }
            }
            // All pictures go in a single request, sent after every file has been added.
            httpUtil.postImage(params);
        } catch (Exception e) {

        }
        return pragmaList;
    }

    public static void uploadVoice(HttpUtil httpUtil, File file) {
        RequestParams params = new RequestParams(BaseConstants.UPLOAD_IMAGE);
        params.setMultipart(true);
        try {
            String name = "upload" + System.currentTimeMillis();
            // A voice clip goes to the same upload endpoint as a single part with the MIME type
            // "audio/x-mei-aac", and failures are ignored.
            params.addBodyParameter(name, file, "audio/x-mei-aac");
            httpUtil.postImage(params);
        } catch (Exception e) {

        }
    }
}
