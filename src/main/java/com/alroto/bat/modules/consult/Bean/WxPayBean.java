/*
 * Holds signed payment parameters as public string fields, filled through Gson, and renders them
 * through toString.
 */
package com.alroto.bat.modules.consult.Bean;

import com.google.gson.annotations.SerializedName;

public class WxPayBean {

    public String appid;
    public String timeStamp;
    /**
     * Java forbids a field named package, so this annotation makes Gson map the JSON key package
     * onto packageX.
     */
    @SerializedName("package")
    public String packageX;
    public String prepay_id;
    public String nonce_str;
    public String partnerId;
    public String sign;

    public String signType;

    @Override
    public String toString() {
        return "WxPayBean{" +
                "appId='" + appid + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", packageX='" + packageX + '\'' +
                ", prepay_id='" + prepay_id + '\'' +
                ", nonce_str='" + nonce_str + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", sign='" + sign + '\'' +

                '}';
    }

}
