package com.alroto.bat.base.constant;

/**
 * 云诊URL
 */

public interface IYYURLs {

    /**
     * 获取已开通远程门诊科室列表
     */
    String YY_GETAVAILABLEDOCTORS = "/Doctors/GetAvailableDoctors";

    /**
     * 获取同意书
     */
    String YY_FREECLINIC = "/Doctors/FreeClinic";

    /**
     * 订单确认
     */
    String YY_CONFIRM_ORDER = "/Orders/Confirm";

    /**
     * 微信支付
     */
    String YY_WX_PAY = "/Cashier/WxPay";

    /**
     * 支付宝支付
     */
    String YY_ALI_PAY = "/Cashier/AliPay";

}
