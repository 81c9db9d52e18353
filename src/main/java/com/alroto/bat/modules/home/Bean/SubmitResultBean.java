/*
 * Public-field result carrying only a message and a code, with getters and a toString. Values are
 * written through the public fields, since there are no setters.
 */
package com.alroto.bat.modules.home.Bean;

public class SubmitResultBean {

    public String ResultMessage;
    public int ResultCode;

    public String getResultMessage() {
        return ResultMessage;
    }

    public int getResultCode() {
        return ResultCode;
    }

    @Override
    public String toString() {
        return "SubmitResultBean{" +
                "ResultMessage='" + ResultMessage + '\'' +
                ", ResultCode=" + ResultCode +
                '}';
    }
}
