/*
 * A group detail payload that reuses the group summary fields and adds the member list, which
 * starts empty when the response has no Members key.
 */
package com.alroto.bat.modules.group.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 *  返回data类型
 *  组队组详细信息和成员信息(成员将成员加入集合中,组队信息复用GroupDetailBean)
 */

public class GroupDetailMembersBean extends GroupDetailBean {
    @SerializedName("Members")
    public List<UserBean> members = new ArrayList<>();
}
