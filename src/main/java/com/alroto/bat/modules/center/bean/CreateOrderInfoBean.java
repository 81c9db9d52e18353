/*
 * The bean that editUserCardOrder's callback receives, holding an order number and a pay amount,
 * both kept as strings.
 */
package com.alroto.bat.modules.center.bean;

public class CreateOrderInfoBean {

    private String OrderNo;
    private String PayMoney;

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public String getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(String PayMoney) {
        this.PayMoney = PayMoney;
    }
}
