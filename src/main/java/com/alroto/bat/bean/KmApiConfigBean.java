/*
 * Carries the app token, nonce string, signature and user id returned as the signing
 * configuration; only getters are offered.
 */
package com.alroto.bat.bean;

/**
 * 网络医院接口签名配置（GetKmApiconfig 的 Data）
 */
public class KmApiConfigBean {

    private String apptoken;
    private String noncestr;
    private String sign;
    private String userid;

    public String getApptoken() {
        return apptoken;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getSign() {
        return sign;
    }

    public String getUserid() {
        return userid;
    }
}
