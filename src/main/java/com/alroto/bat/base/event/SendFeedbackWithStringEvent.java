/*
 * Wraps one mutable string that starts empty but is replaced by whatever the constructor receives.
 */
package com.alroto.bat.base.event;

public class SendFeedbackWithStringEvent {
    private String mStr = "";

    public SendFeedbackWithStringEvent(String str){
        this.mStr = str;
    }

    public String getStr() {
        return mStr;
    }

    public void setStr(String str) {
        mStr = str;
    }
}
