/*
 * An observable Gson model of a user summary: account, level, follower count and photo. Only the
 * follow flag is bindable, so toggling it through setFollowed refreshes bound views.
 */
package com.alroto.bat.modules.group.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户的基本信息Bean
 */

public class UserBean extends BaseObservable {
    @SerializedName("AccountID")
    public int accountId;
    @SerializedName("AccountType")
    public int accountType;
    /**
     * The level arrives as a string, not a number.
     */
    @SerializedName("AccountLevel")
    public String accountLevel;//等级
    @SerializedName("UserName")
    public String userName;
    /**
     * setFollowed does not update this count, so adjust it separately if it must match.
     */
    @SerializedName("FollowersCount")
    public int followersCount;
    @SerializedName("PhotoPath")
    public String photoPath;
    @SerializedName("IsFollowed")
    public boolean followed = false;// 对当前用户是否已关注

    @Bindable
    public boolean isFollowed() {
        return followed;
    }

    /**
     * Assigning followed directly skips this notice.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
        notifyPropertyChanged(7);
    }
}
