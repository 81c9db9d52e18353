/*
 * Gson fills these public fields from the JSON keys named in @SerializedName; a missing key leaves
 * null, or 0 for mUserType.
 */
package com.alroto.bat.base.bean;

import com.google.gson.annotations.SerializedName;

public class UserData {
    @SerializedName("UserID")
    public String mUserId;

    @SerializedName("Mobile")
    public String mMobile;

    @SerializedName("UserToken")
    public String mUserToken;

    @SerializedName("UserType")
    public int mUserType;

    @SerializedName("Redirect")
    public String mRedirect;

    @SerializedName("Url")
    public String mUrl;
}
