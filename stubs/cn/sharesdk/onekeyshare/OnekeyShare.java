// Stand-in for the ShareSDK share and third-party sign-in service (not to be had here): the share panel.
// No platform can share here: show() fills the parameters as the panel would, then reports the
// platform as not available to the callback, or by a short message when no callback is set.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public void disableSSOWhenAuthorize() {
    }

    public void setText(String text) { params.setText(text); }
    public void setTitle(String title) { params.setTitle(title); }
    public void setImagePath(String imagePath) { params.setImagePath(imagePath); }
    public void setComment(String comment) { }
    public void setPlatform(String platform) { this.platform = platform; }
    public void setCallback(PlatformActionListener callback) { this.callback = callback; }
    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback cb) { this.customizeCallback = cb; }

    public void show(Context context) {
        Platform plat = ShareSDK.getPlatform(context, platform == null ? Wechat.NAME : platform);
        if (customizeCallback != null) customizeCallback.onShare(plat, params);
        if (callback != null) {
            plat.setPlatformActionListener(callback);
            plat.share(params);
        } else {
            Toast.makeText(context, "分享不可用", Toast.LENGTH_SHORT).show();
        }
    }
}
