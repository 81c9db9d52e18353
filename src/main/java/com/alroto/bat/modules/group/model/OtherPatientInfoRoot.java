/*
 * A response envelope whose Data is another user's profile.
 */
package com.alroto.bat.modules.group.model;

import com.google.gson.annotations.SerializedName;

public class OtherPatientInfoRoot extends BaseResponseBean {
    @SerializedName("Data")
    public OtherPatientInfoBean otherPatientInfoBean;
}
