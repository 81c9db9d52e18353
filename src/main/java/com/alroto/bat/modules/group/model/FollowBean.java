/*
 * The Gson data payload of a follow action, reporting the resulting follow state and the account
 * it targets.
 */
package com.alroto.bat.modules.group.model;

import com.google.gson.annotations.SerializedName;

/**
 * 关注等操作收到的响应体data
 */

public class FollowBean {
    @SerializedName("IsFollowing")
    public boolean isFollowing;//是否已经关注了对方
    @SerializedName("BeFollowedAccountID")
    public int beFollowedAccountID;
}
