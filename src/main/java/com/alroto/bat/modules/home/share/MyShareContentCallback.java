/*
 * Fills in ShareSDK share parameters from one ShareBean when onShare is called, choosing fields by
 * the target platform's name. QQ and QZone get a title, text, title link and image URL. WeChat
 * chat and Moments get a title, text, share type, link, and either the image URL or a decoded app
 * logo. Sina Weibo gets the title and link joined as text, plus an image. Any other platform's
 * parameters are left as they were.
 */
package com.alroto.bat.modules.home.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alroto.bat.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.ref.WeakReference;

/**
 * 分享回调处理
 */
@NBSInstrumented
public class MyShareContentCallback implements ShareContentCustomizeCallback {
    /**
     * Fallback text used when msgDesc is null or empty. A single space is not empty to
     * TextUtils.isEmpty, so the QQ, QZone and WeChat branches always set some text.
     */
    private String mContent = " ";
    private ShareBean shareBean;

    /**
     * Held weakly so this callback does not keep the Context alive. If the Context has been
     * collected, the logo fallback is skipped and no image is set.
     */
    private WeakReference<Context> contextReference;


    public MyShareContentCallback(Context context, ShareBean shareBean) {
        contextReference = new WeakReference<>(context);

        this.shareBean = shareBean;
    }



    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        // QQ takes the link through setTitleUrl, while the WeChat branches use setUrl; Weibo has
        // no separate link field and carries the link inside its text.
        if (QQ.NAME.equals(platform.getName())) {
            paramsToShare.setTitle(shareBean.msgTitle);
            if (TextUtils.isEmpty(shareBean.msgDesc)) {
                paramsToShare.setText(mContent);
            } else {
                paramsToShare.setText(shareBean.msgDesc);
            }
            paramsToShare.setTitleUrl(shareBean.msgLink);
            paramsToShare.setImageUrl(shareBean.msgImgUrl);
        } else if (QZone.NAME.equals(platform.getName())) {
            paramsToShare.setTitle(shareBean.msgTitle);
            if (TextUtils.isEmpty(shareBean.msgDesc)) {
                paramsToShare.setText(mContent);
            } else {
                paramsToShare.setText(shareBean.msgDesc);
            }
            paramsToShare.setTitleUrl(shareBean.msgLink);
            paramsToShare.setImageUrl(shareBean.msgImgUrl);
        } else if (Wechat.NAME.equals(platform.getName())) {
            paramsToShare.setTitle(shareBean.msgTitle);
            if (TextUtils.isEmpty(shareBean.msgDesc)) {
                paramsToShare.setText(mContent);
            } else {
                paramsToShare.setText(shareBean.msgDesc);
            }
            paramsToShare.setShareType(4);
            paramsToShare.setUrl(shareBean.msgLink);
            // When there is no image URL, the bundled bat_logo mipmap is decoded into a Bitmap and
            // sent as raw image data instead.
            if (TextUtils.isEmpty(shareBean.msgImgUrl)) {
                Context context = contextReference.get();
                if (context != null) {
                    Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.bat_logo);
                    paramsToShare.setImageData(bitmap);
                }
            } else {
                paramsToShare.setImageUrl(shareBean.msgImgUrl);
            }
        } else if (WechatMoments.NAME.equals(platform.getName())) {
            paramsToShare.setTitle(shareBean.msgTitle);
            if (TextUtils.isEmpty(shareBean.msgDesc)) {
                paramsToShare.setText(mContent);
            } else {
                paramsToShare.setText(shareBean.msgDesc);
            }
            paramsToShare.setShareType(4);
            paramsToShare.setUrl(shareBean.msgLink);
            if (TextUtils.isEmpty(shareBean.msgImgUrl)) {
                Context context = contextReference.get();
                if (context != null) {
                    Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.bat_logo);
                    paramsToShare.setImageData(bitmap);
                }
            } else {
                paramsToShare.setImageUrl(shareBean.msgImgUrl);
            }
        } else if (SinaWeibo.NAME.equals(platform.getName())) {
            // No title or description is set for Weibo: for example, title "News" with link L
            // gives the text "News", a line break, then L. msgDesc is not used in this branch.
            paramsToShare.setText(shareBean.msgTitle + "\n" + shareBean.msgLink);
            if (TextUtils.isEmpty(shareBean.msgImgUrl)) {
                Context context = contextReference.get();
                if (context != null) {
                    Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.bat_logo);
                    paramsToShare.setImageData(bitmap);
                }
            } else {
                paramsToShare.setImageUrl(shareBean.msgImgUrl);
            }
        }
    }
}
