/*
 * Holds the member card's status code and expiry time; ExpireTime stays an unparsed string.
 */
package com.alroto.bat.modules.center.bean;

/**
 * 会员卡信息 (api/Account/GetUserCard): Status 1 active, 2 expired.
 */
public class VipInfoBean {

    private int Status;
    private String ExpireTime;

    public int getStatus() {
        return Status;
    }

    public String getExpireTime() {
        return ExpireTime;
    }
}
