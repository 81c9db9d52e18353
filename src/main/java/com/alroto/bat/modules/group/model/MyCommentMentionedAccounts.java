/*
 * A Gson model of an account entry tied to a comment id, with package-private fields and no
 * accessors.
 */
package com.alroto.bat.modules.group.model;

import com.google.gson.annotations.SerializedName;

public class MyCommentMentionedAccounts {
    @SerializedName("ID")
    int id;
    @SerializedName("MyCommentID")
    int myCommentID;
    @SerializedName("AccountID")
    int accountID;
    @SerializedName("UserName")
    String userName;
}
