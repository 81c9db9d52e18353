// Stand-in for the ShareSDK share and third-party sign-in service (not to be had here): WeChat is not installed.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Throwable {
    public WechatClientNotExistException() {
        super("WeChat client is not installed");
    }
}
