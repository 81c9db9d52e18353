// Stand-in for the RongCloud IM SDK (a chat service that cannot be had here): a push notification (data only).
package io.rong.push.notification;

public class PushNotificationMessage {
    private String targetId;
    private String targetUserName;

    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public String getTargetUserName() { return targetUserName; }
    public void setTargetUserName(String targetUserName) { this.targetUserName = targetUserName; }
}
