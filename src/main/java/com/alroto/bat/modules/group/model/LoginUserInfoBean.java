/*
 * The Gson response for the logged-in account: the envelope's code and message, plus a nested
 * account record under Data. Its fields are package-private and are read through getters.
 */
package com.alroto.bat.modules.group.model;

import com.google.gson.annotations.SerializedName;

/**
 * 登录用户信息
 */

public class LoginUserInfoBean extends BaseResponseBean {

    /**
     * This is null when the response carries no Data, so callers of getUserInfo must check it.
     */
    @SerializedName("Data")
    UserInfo data;

    public UserInfo getUserInfo() {
        return data;
    }

    /**
     * This is separate from the top-level UserInfo model in this package.
     */
    public static class UserInfo {
        @SerializedName("ID")
        int id;
        @SerializedName("AccountName")
        String account;
        @SerializedName("AccountType")
        int accountType;
        @SerializedName("Email")
        String email;
        @SerializedName("MySymptomID")
        int symptomId = 1;

        public int getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public int getAccountType() {
            return accountType;
        }

        public String getEmail() {
            return email;
        }

        public int getSymptomId() {
            return symptomId;
        }
    }
}
