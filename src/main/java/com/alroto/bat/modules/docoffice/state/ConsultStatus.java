/*
 * Consultation state codes 1 to 6, running from in progress to ended. NoPay is 3 here, not 0 as in
 * PayStatus.
 */
package com.alroto.bat.modules.docoffice.state;

/**
 * 功能：会诊状态
 */
public class ConsultStatus {
    public static final int BeingConsult = 1; // 会诊中
    public static final int SuccessConsult = 2; // 成功会诊
    public static final int NoPay = 3; // 未付款
    public static final int NoReply = 4; // 未回复
    public static final int ConsultCancel = 5; // 取消会诊
    public static final int ConsultEnd = 6; // 会诊结束
}
