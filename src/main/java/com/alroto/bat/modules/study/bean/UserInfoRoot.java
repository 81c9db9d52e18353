/*
 * Response wrapper whose Data key holds the UserInfo; the other response fields come from
 * BaseResponseBean.
 */
package com.alroto.bat.modules.study.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfoRoot extends BaseResponseBean {

	@SerializedName("Data")
	public UserInfo userInfo;

	public UserInfo getUserInfo() {
		return userInfo;
	}
}
