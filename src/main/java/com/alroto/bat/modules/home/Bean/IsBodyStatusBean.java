/*
 * Public-field result holding a message, a code and a single boolean Data, with getters and a
 * toString. There are no setters, so values are written through the public fields.
 */
package com.alroto.bat.modules.home.Bean;

public class IsBodyStatusBean {

    public String ResultMessage;
    public int ResultCode;
    public boolean Data;

    public String getResultMessage() {
        return ResultMessage;
    }

    public int getResultCode() {
        return ResultCode;
    }

    /**
     * Data defaults to false, so an unset value reads the same as an explicit false.
     */
    public boolean isData() {
        return Data;
    }

    @Override
    public String toString() {
        return "IsBodyStatusBean{" +
                "ResultMessage='" + ResultMessage + '\'' +
                ", ResultCode=" + ResultCode +
                ", Data=" + Data +
                '}';
    }
}
