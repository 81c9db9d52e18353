package com.alroto.bat.modules.center.bean;

/**
 * 会员订单 (api/Account/GetUserCardOrder). No caller reads its fields.
 */
public class VipOrderInfoBean {
}
