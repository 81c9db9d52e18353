/*
 * An observable Gson model of a group's summary. Only the joined flag is wired to data binding, so
 * it alone refreshes bound views when it is changed through its setter.
 */
package com.alroto.bat.modules.group.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

public class GroupDetailBean extends BaseObservable{
    @SerializedName("ID")
    public int id; // groupId
    @SerializedName("GroupName")
    public String groupName; // groupName
    @SerializedName("GroupIcon")
    public String groupIcon; // groupAvatar
    @SerializedName("MemberCount")
    public int memberCount; // membersCount
    @SerializedName("IsJoined")
    public boolean isJoined = false; // 是否已经加入(是否是组员)
    @SerializedName("Description")
    public String description; // introduction

    /**
     * Notifies with a fixed property id so that bindings on isJoined re-read it. Writing the
     * public field directly skips this notice.
     */
    public void setJoined(boolean joined) {
        isJoined = joined;
        notifyPropertyChanged(19);
    }
    @Bindable
    public boolean isJoined() {
        return isJoined;
    }
}
