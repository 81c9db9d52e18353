// Stand-in for the JPush SDK: a local notification request (plain data holder).
package cn.jpush.android.data;

public class JPushLocalNotification {
    private int builderId;
    private String content;
    private String title;
    private long notificationId;
    private long broadcastTime;
    private String extras;

    /**
     * The builder id is kept but this stub's delivery never reads it, whereas in the JPush SDK it
     * picks the notification builder.
     */
    public void setBuilderId(int builderId) { this.builderId = builderId; }
    public void setContent(String content) { this.content = content; }
    public void setTitle(String title) { this.title = title; }
    public void setNotificationId(long notificationId) { this.notificationId = notificationId; }
    public void setBroadcastTime(long broadcastTime) { this.broadcastTime = broadcastTime; }
    public void setExtras(String extras) { this.extras = extras; }

    public int getBuilderId() { return builderId; }
    public String getContent() { return content; }
    public String getTitle() { return title; }
    public long getNotificationId() { return notificationId; }
    public long getBroadcastTime() { return broadcastTime; }
    public String getExtras() { return extras; }
}
