/*
 * Holds one user's public profile read from JSON, with the follow flag exposed as a bindable
 * property so bound views can react when it changes.
 */
package com.alroto.bat.modules.study.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

public class UserBean extends BaseObservable {
	@SerializedName("AccountID")
	public int accountId;
	@SerializedName("AccountLevel")
	public String accountLevel;
	@SerializedName("AccountType")
	public int accountType;
	@SerializedName("IsFollowed")
	public boolean followed = false;
	@SerializedName("IsMaster")
	public boolean isMaster;
	@SerializedName("PhotoPath")
	public String photoPath;
	@SerializedName("Sex")
	public int sex;
	@SerializedName("FollowersCount")
	public int followersCount;
	@SerializedName("Signature")
	public String signature;
	@SerializedName("UserName")
	public String userName;

	@Bindable
	public boolean isFollowed() {
		return followed;
	}

	/**
	 * Writes the flag before notifying with the fixed id 15, so observers that re-read isFollowed
	 * see the new value.
	 */
	public void setFollowed(boolean followed) {
		this.followed = followed;
		notifyPropertyChanged(15);
	}
}
