/*
 * Keeps one SID string in a fixed file on external storage. saveSid encodes it with
 * EncryptUtil.des3EncodeECB and writes it, checkSid reads it back and decodes it with
 * EncryptUtil.ees3DecodeECB, and removeSid deletes the path.
 */
package com.alroto.bat.utils;

import android.os.Environment;

import com.alroto.bat.base.util.EncryptUtil;
import com.alroto.bat.base.util.FileIOUtils;
import com.alroto.bat.base.util.FileUtils;
import com.alroto.bat.base.util.LogUtil;

public class SidUtils {

    private static final String TAG ="SidUtils" ;
    /**
     * Shared by all three methods. The path names a single file, and each save overwrites it.
     */
    private static final String filePath = Environment.getExternalStorageDirectory()+"/com.alroto.common/KmUtil";

    /**
     * 检查SID文件是否存在,存在返回解密后的SID(解密失败返回""),不存在返回null
     *
     * @return Sid
     */
    public static String checkSid() {
        String SID = null;
        if (FileUtils.isFileExists(filePath)) {
           String sid= FileIOUtils.readFile2String(filePath,"utf-8");
            try {
                SID = EncryptUtil.ees3DecodeECB(sid);
            } catch (Exception e) {
                SID="";
                e.printStackTrace();
            }
            // This logs the text as stored in the file, before decoding.
            LogUtil.e(TAG,"SID="+sid);
        } else {
           LogUtil.e(TAG,"文件不存在");
        }
        return SID;
    }

    /**
     * 保存sid
     *
     * @param sid sid
     * @return TRUE:保存成功
     */
    public static boolean saveSid(String sid) {
        boolean isSuccess=false;
        // If encoding throws, this initial empty string is what gets written, and the return value
        // then reflects only the write.
        String encryptSid="";
        try {
            encryptSid=EncryptUtil.des3EncodeECB(sid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (FileIOUtils.writeFileFromString(filePath,encryptSid)) {  //写入一个String
            LogUtil.e(TAG,"SID保存成功");
            isSuccess=true;
        } else {
            LogUtil.e(TAG,"SID保存失败");
        }
        return isSuccess;
    }

    /**
     *  删除文件夹或者文件
     */
    public static void removeSid() {
        // The same path that saveSid writes as a file is removed here through deleteDir.
        FileUtils.deleteDir(filePath); //删除目录
    }
}
