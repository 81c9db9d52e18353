/*
 * Holds a payment order reply: one Data object whose fields carry the order number, amount,
 * signature, callback URLs and other parameters, all as strings with getters only.
 */
package com.alroto.bat.wxapi;

/**
 * 开码支付（KMPay）订单信息的返回结果
 */
public class KMPayEntity {

    /**
     * No setter exists, so getData may return null; check it before reading any fields.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String body;
        private String inputCharset;
        private String notifyUrl;
        private String outTradeNo;
        private String partner;
        private String returnUrl;
        private String sellerEmail;
        private String sign;
        private String subject;
        private String timestamp;
        /**
         * Held as a string, not a number, so parse it before doing any arithmetic.
         */
        private String totalAmount;

        public String getBody() { return body; }
        public String getInputCharset() { return inputCharset; }
        public String getNotifyUrl() { return notifyUrl; }
        public String getOutTradeNo() { return outTradeNo; }
        public String getPartner() { return partner; }
        public String getReturnUrl() { return returnUrl; }
        public String getSellerEmail() { return sellerEmail; }
        public String getSign() { return sign; }
        public String getSubject() { return subject; }
        public String getTimestamp() { return timestamp; }
        public String getTotalAmount() { return totalAmount; }
    }
}
