/*
 * An observable Gson model of one group moment: its content, images, author, counts and inline
 * comments. Only the like flag and the like count are bindable, and each notifies through its
 * setter, so bound rows refresh after a like toggle.
 */
package com.alroto.bat.modules.group.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MomentBean extends BaseObservable {
    @SerializedName("ID")
    public int id; // momentId
    @SerializedName("DynamicContent")
    public String content;// momentContent
    /**
     * The raw image string exactly as sent, which is not split in this class.
     */
    @SerializedName("DynamicImg")
    public String imgStrs; // momentImageIds
    /**
     * This field has no SerializedName, so Gson matches it by field name. It stays the empty list
     * unless that key appears or code fills it after parsing.
     */
    public List<String> momentImgList = new ArrayList<>(); // imgStrs的List
    @SerializedName("MarkHelpful")
    public boolean isLike;
    @SerializedName("MarkHelpfulCount")
    public int likeCount;
    /**
     * A plain field, so changing it does not refresh bound views.
     */
    @SerializedName("CommentCount")
    public int commentCount;
    @SerializedName("PhotoPath")
    public String photoPath; // userAvatar
    @SerializedName("UserName")
    public String userName;
    @SerializedName("AccountID")
    public int accountId; // otherUserId
    @SerializedName("GroupID")
    public int groupId; // groupId
    @SerializedName("PatientID")
    public int patientId;
    @SerializedName("BizRecordID")
    public int bizRecordID;

    @SerializedName("MyUpdateID")
    public int myUpdateId;
    @SerializedName("AccountType")
    public int accountType;
    @SerializedName("CreatedTime")
    public String createdTime;
    /**
     * This is an empty list by default when Comments is absent.
     */
    @SerializedName("Comments")
    public List<CommentBean> comments = new ArrayList<>();

    /**
     * Update the count through this setter rather than the field, so that the bound count view
     * gets the change notice.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
        notifyPropertyChanged(23);
    }

    @Bindable
    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Toggle the flag through this setter rather than the public field; otherwise bound views are
     * not told of the change.
     */
    public void setLike(boolean like) {
        isLike = like;
        notifyPropertyChanged(22);
    }

    @Bindable
    public boolean isLike() {
        return isLike;
    }
}
