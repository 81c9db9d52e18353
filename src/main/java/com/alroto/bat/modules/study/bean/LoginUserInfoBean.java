/*
 * Models a login response: the Data key is parsed into a UserInfo holding the account's ID, type,
 * name, email, mobile, symptom ID, discount flag, a token, a session ID, Agora and RongCloud
 * tokens and IM configuration, while the rest of the response comes from BaseResponseBean. Callers
 * reach the user only through getUserInfo. Most UserInfo fields are read-only, but mobile, session
 * ID, discount flag, the Agora and RongCloud tokens and IMConfig have setters so they can be
 * updated after login.
 */
package com.alroto.bat.modules.study.bean;

import com.google.gson.annotations.SerializedName;
import com.alroto.bat.base.bean.IMConfig;

public class LoginUserInfoBean extends BaseResponseBean {
    /**
     * Package-private and without a setter; it is null when the response has no Data key.
     */
    @SerializedName("Data")
    UserInfo data;

    public UserInfo getUserInfo() {
        return data;
    }

    /**
     * A static nested class, so Gson builds it through its constructor and the field defaults
     * below hold.
     */
    public static class UserInfo {
        @SerializedName("Token")
        String token;
        @SerializedName("ID")
        int id;
        @SerializedName("AccountType")
        int accountType;
        @SerializedName("AccountName")
        String account;
        @SerializedName("Email")
        String email;
        /**
         * Starts at 1; a MySymptomID in the response replaces it.
         */
        @SerializedName("MySymptomID")
        int symptomId = 1;
        /**
         * The field shares its type's name; inside UserInfo the bare name IMConfig in an
         * expression means this field, while in type positions it still names the class.
         */
        @SerializedName("IMConfig")
        IMConfig IMConfig;
        @SerializedName("AgoraToken")
        String agoraToken;
        @SerializedName("IsDiscount")
        boolean isDiscount;

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        /**
         * Declared after its accessors; field order has no effect on binding, which goes by the
         * SerializedName value.
         */
        @SerializedName("Mobile")
        String Mobile;

        public String getSessionId() {
            return SessionId;
        }

        public void setSessionId(String sessionId) {
            SessionId = sessionId;
        }

        @SerializedName("SessionId")
        String SessionId;

        public boolean isDiscount() {
            return isDiscount;
        }

        public void setDiscount(boolean discount) {
            isDiscount = discount;
        }

        public String getAgoraToken() {
            return agoraToken;
        }

        public void setAgoraToken(String agoraToken) {
            this.agoraToken = agoraToken;
        }
        @SerializedName("RongCloudToken")
        String rongCloudToken;

        public int getId() {
            return id;
        }

        public String getRongCloudToken() {
            return rongCloudToken;
        }

        public void setRongCloudToken(String rongCloudToken) {
            this.rongCloudToken = rongCloudToken;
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

        public String getToken() {
            return token;
        }

        public IMConfig getIMConfig() {
            return IMConfig;
        }

        public void setIMConfig(IMConfig IMConfig) {
            this.IMConfig = IMConfig;
        }
    }


}
