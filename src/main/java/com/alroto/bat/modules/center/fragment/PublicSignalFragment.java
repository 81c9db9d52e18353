/*
 * Shows the image in iv_signal_code and, on a long press, offers to save it to the device or share
 * it with a WeChat friend. Both options first write the image's bitmap to a timestamped JPEG under
 * temp_path and copy it into the system gallery. Sharing then hands that file's path to ShareSDK's
 * one-click share UI, limited to the WeChat platform. filePath links the two steps: saveBitmap
 * sets it, and startShare and its completion callback read it. The title bar's left area finishes
 * the activity.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class PublicSignalFragment extends BaseFragment {
    private static final String TAG = "PublicSignalFragment";
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.iv_signal_code)
    ImageView iv_signal_code;
    /**
     * Absolute path of the most recently saved image. It stays empty until the first save.
     */
    private String filePath = "";
    /**
     * Directory for saved images on external storage. It is created on the first save if missing.
     */
    private String temp_path = Environment.getExternalStorageDirectory() + "/BAT/image/";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_public_signal;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mTitleText.setText("关注微信公众号");
        iv_signal_code.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog();
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Item indexes: 0 saves and shows a success toast, while 1 saves without the toast and
        // then shares.
        String[] items = {"保存到手机", "分享给微信好友"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        saveBitmap(true);
                        break;
                    case 1:
                        // Saving first sets filePath, which startShare then reads as the image to
                        // share. Nothing is shared when the image could not be written.
                        if (saveBitmap(false)) {
                            startShare();
                        }
                        break;
                }
                LogUtil.d(TAG, "which:" + which);
            }
        });
        builder.show();
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        getActivity().finish();
    }

    private boolean saveBitmap(boolean isShowToast) {
        // Assumes the image view holds a BitmapDrawable. Any other drawable type makes the cast
        // throw, and no drawable at all makes getBitmap throw.
        Bitmap bitmap = ((BitmapDrawable) iv_signal_code.getDrawable()).getBitmap();
        // The name is "temp", then the current time in milliseconds, then ".jpg", so repeated
        // saves write to separate files.
        File file = bitmapToFile(bitmap, "temp" + System.currentTimeMillis() + ".jpg");
        // filePath is set even when the write failed, so it may name a file that does not exist.
        filePath = file.getAbsolutePath();
        LogUtil.d(TAG, "path:" + filePath);
        if (!file.exists()) {
            ToastUtil.show(context, "保存失败");
            return false;
        }
        try {
            // Copies the file into the system gallery. A failure is only printed.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), filePath, file.getName(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isShowToast) {
            ToastUtil.show(context, context.getString(R.string.save_success));
        }
        return true;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to temp_path plus the given name, and returns a File
     * for that path.
     */
    private File bitmapToFile(Bitmap newbm, String fileNmae) {
        File file = null;
        boolean saved = false;
        try {
            File dir = new File( temp_path);
            if (!dir.exists())
                dir.mkdirs();
            // If the directory could not be created, opening the stream throws an IOException. It
            // is caught below, and the image is treated as not saved.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(temp_path + fileNmae));
            try {
                // compress returns false when it cannot encode the bitmap, and that result alone
                // decides whether the file is kept.
                saved = newbm.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 将图片压缩到流中
                bos.flush();// 输出
            } finally {
                bos.close();// 关闭
            }
        } catch (IOException e) {
            saved = false;
            e.printStackTrace();
        }
        // The File is returned whether or not the write above succeeded; a failed write leaves no
        // file behind, so the caller's exists() check tells the two apart.
        file = new File(temp_path + fileNmae);
        if (!saved) {
            file.delete();
        }
        return file;
    }

    private void startShare() {
        //1、初始化分享参数
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Targets the WeChat friends platform only.
        oks.setPlatform(Wechat.NAME);
        // Shares the file that saveBitmap wrote just before this call.
        oks.setImagePath(filePath);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtil.d(TAG, "onComplete");
                // Only a completed share deletes the temporary file; after an error or a cancel
                // the file stays in temp_path. The gallery copy made in saveBitmap is not affected
                // by this delete.
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtil.d(TAG, "onError");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtil.d(TAG, "onCancel");
            }
        });
        // 启动分享GUI
        oks.show(context);
    }
}
