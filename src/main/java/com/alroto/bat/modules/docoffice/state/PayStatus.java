/*
 * Payment state codes: 0 unpaid, 1 paid, 11 awaiting refund.
 */
package com.alroto.bat.modules.docoffice.state;

/**
 * 功能：支付状态
 */
public class PayStatus {
    public static final int NoPay = 0; // 未支付
    public static final int ReceivedPay = 1; // 已支付
    public static final int RefundPay = 11; // 待退款
}
