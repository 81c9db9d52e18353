package com.alroto.bat.modules.center.bean;

/**
 * Answer of Orders/Confirm: the order to pay and its total.
 */
public class OrderPrescriptionResultBean {

    private String OrderNo;
    private double TotalFee;

    public String getOrderNo() {
        return OrderNo;
    }

    public double getTotalFee() {
        return TotalFee;
    }
}
