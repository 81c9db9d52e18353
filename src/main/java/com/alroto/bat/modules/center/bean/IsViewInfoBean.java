/*
 * Stores membership flags as ints and adds two boolean views over them.
 */
package com.alroto.bat.modules.center.bean;

public class IsViewInfoBean {

    private int IsVip;
    private int IsExpire;
    private String ExpireTime;

    public int getIsVip() {
        return IsVip;
    }

    public void setIsVip(int IsVip) {
        this.IsVip = IsVip;
    }

    public int getIsExpire() {
        return IsExpire;
    }

    public void setIsExpire(int IsExpire) {
        this.IsExpire = IsExpire;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public void setExpireTime(String ExpireTime) {
        this.ExpireTime = ExpireTime;
    }

    /**
     * True only when IsVip equals 1; 0, 2 or any other value gives false.
     */
    public boolean isVip() {
        return IsVip == 1 ? true : false;
    }

    /**
     * True when IsExpire is 0 and false for any other value, e.g. 1.
     */
    public boolean isExpire() {
        return IsExpire == 0 ? true : false;
    }
}
