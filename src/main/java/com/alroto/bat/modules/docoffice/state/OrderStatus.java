/*
 * Order state codes 3 to 7. NoPay is 5 here, unlike PayStatus (0) and ConsultStatus (3).
 */
package com.alroto.bat.modules.docoffice.state;

/**
 * 功能：订单状态
 */

public class OrderStatus {
    public static final int CancelOrder = 4;//取消订单
    public static final int NoPay = 5;//未付款
    public static final int ReceivedPay = 6;//已付款
    public static final int NoComplete = 7;//暂时不用
    public static final int OrderSuccess = 3;//订单结束
}
