/*
 * A response envelope that carries the user's editable profile under Data, which is null when Data
 * is absent.
 */
package com.alroto.bat.modules.group.model;

import com.google.gson.annotations.SerializedName;

public class UserInfoRoot extends BaseResponseBean {
    @SerializedName("Data")
    public UserInfo userInfo;


    public UserInfo getUserInfo() {
        return userInfo;
    }
}
