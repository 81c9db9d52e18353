/*
 * Alarm payload that BatAlarmReceiver parses with Gson from the intent's msg JSON. Gson matches
 * keys to these field names, so the keys must be templateID, templateImage, remark, isJoined and
 * notificationMsg. The receiver reads every field but isJoined and puts a fixed true in the
 * notification extras instead.
 */
package com.alroto.bat.modules.study.bean;

public class ClockNotification {

    private int templateID;
    private String templateImage;
    private String remark;
    private boolean isJoined;
    private String notificationMsg;

    public int getTemplateID() {
        return templateID;
    }

    public void setTemplateID(int templateID) {
        this.templateID = templateID;
    }

    public String getTemplateImage() {
        return templateImage;
    }

    public void setTemplateImage(String templateImage) {
        this.templateImage = templateImage;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isJoined() {
        return isJoined;
    }

    public void setJoined(boolean joined) {
        isJoined = joined;
    }

    public String getNotificationMsg() {
        return notificationMsg;
    }

    public void setNotificationMsg(String notificationMsg) {
        this.notificationMsg = notificationMsg;
    }
}
