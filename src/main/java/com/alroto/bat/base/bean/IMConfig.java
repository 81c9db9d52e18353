/*
 * Mutable holder for four chat login values, with plain getters and setters only. BaseApplication
 * starts with an empty instance, so the ints read 0 and the strings null until they are set.
 */
package com.alroto.bat.base.bean;

/**
 * 云通信(TIM)登录配置
 */
public class IMConfig {

    private int SdkAppID;
    private int AccountType;
    private String Identifier;
    private String UserSig;

    public int getSdkAppID() {
        return SdkAppID;
    }

    public void setSdkAppID(int sdkAppID) {
        SdkAppID = sdkAppID;
    }

    public int getAccountType() {
        return AccountType;
    }

    public void setAccountType(int accountType) {
        AccountType = accountType;
    }

    public String getIdentifier() {
        return Identifier;
    }

    public void setIdentifier(String identifier) {
        Identifier = identifier;
    }

    public String getUserSig() {
        return UserSig;
    }

    public void setUserSig(String userSig) {
        UserSig = userSig;
    }
}
