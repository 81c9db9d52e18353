/*
 * Describes one feed post: author details, text, images, comments and like state, bound from JSON
 * keys through SerializedName. It extends BaseObservable, but only the like flag and like count
 * are observable: their setters store the value and then notify with a fixed binding ID, and their
 * getters are marked Bindable. Writing isLike or likeCount directly, or changing any other public
 * field, does not refresh bound views.
 */
package com.alroto.bat.modules.study.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注动态列表bean
 */
public class MomentBean extends BaseObservable {

    public class MomentImage {
        @SerializedName("groupName")
        public String groupName;
        @SerializedName("imgs")
        public String imgs;
    }

    @SerializedName("ID")
    public String id;
    @SerializedName("CategoryID")
    public String categoryID;
    /**
     * Starts as an empty list, so when Gson builds the object through the no-arg constructor a
     * missing Comments key leaves an empty list instead of null; an explicit JSON null still
     * replaces it.
     */
    @SerializedName("Comments")
    public List<CommentBean> comments = new ArrayList<>();
    @SerializedName("CreatedTime")
    public String createdTime;
    @SerializedName("AccountType")
    public int accountType;
    @SerializedName("AccountID")
    public int accountId;
    @SerializedName("DynamicContent")
    public String content;
    @SerializedName("DynamicImg")
    public String imgStrs;
    @SerializedName("UserName")
    public String userName;
    @SerializedName("GroupID")
    public int groupId;
    @SerializedName("IsHot")
    public boolean isHot;
    @SerializedName("FansNum")
    public int fansNum;
    @SerializedName("Sex")
    public int sex;
    @SerializedName("Address")
    public String address;
    @SerializedName("Signature")
    public String signature;
    @SerializedName("MarkHelpful")
    public boolean isLike;
    @SerializedName("MarkHelpfulCount")
    public int likeCount;
    @SerializedName("CommentCount")
    public int commentCount;
    @SerializedName("IsMaster")
    public boolean isMaster;
    @SerializedName("MyUpdateID")
    public int myUpdateId;
    //社区id
    @SerializedName("PostId")
    public String postId;
    //用户id
    @SerializedName("PatientID")
    public String patientId;
    //用户头像
    @SerializedName("PhotoPath")
    public String photoPath;

    @SerializedName("imgList")
    public List<MomentImage> imageList = new ArrayList<>();

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
        // data binding id of likeCount
        notifyPropertyChanged(23);
    }

    @Bindable
    public int getLikeCount() {
        return likeCount;
    }

    /**
     * setLike leaves likeCount untouched; toggling a like needs a separate setLikeCount call for
     * the count view to change as well.
     */
    public void setLike(boolean like) {
        isLike = like;
        // data binding id of like
        notifyPropertyChanged(22);
    }

    @Bindable
    public boolean isLike() {
        return isLike;
    }
}
