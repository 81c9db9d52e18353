/*
 * Pairs an order number string with an int state through plain accessors; an unset state reads as
 * 0 and an unset number as null.
 */
package com.alroto.bat.modules.center.bean;

public class OrderStateBean {

    private String OrderNo;
    private int OrderState;

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public int getOrderState() {
        return OrderState;
    }

    public void setOrderState(int OrderState) {
        this.OrderState = OrderState;
    }
}
