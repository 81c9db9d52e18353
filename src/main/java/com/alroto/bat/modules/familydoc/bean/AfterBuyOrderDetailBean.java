/*
 * Response body for the order created after buying a family-doctor service: a result code and
 * message around one DataBean holding the order number, amount, buyer name, phone and time
 * strings.
 */
package com.alroto.bat.modules.familydoc.bean;

/**
 * 家医购买后生成的订单
 */

public class AfterBuyOrderDetailBean {

    public int ResultCode;
    public String ResultMessage;
    public DataBean Data;

    public static class DataBean {

        public String OrderNo;
        public double OrderMoney;
        public String TrueName;
        public String PhoneNumber;
        public String OrderServerTime;
        public String ServerTime;
        public String FamilyService;
        public String CreatedTime;
    }
}
