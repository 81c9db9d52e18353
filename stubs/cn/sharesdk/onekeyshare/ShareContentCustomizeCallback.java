// Stand-in for the ShareSDK share and third-party sign-in service (not to be had here): lets the caller fill
// the share parameters for each platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
