/*
 * Shared constants for the registration module: BASE_URL prefixes request paths such as the
 * schedule API, and the other strings serve as lookup keys, upload kinds, a local broadcast
 * action, a category label and the price symbol.
 */
package com.alroto.bat.modules.registration.constant;

import com.alroto.bat.base.constant.BaseConstants;

public class Constant {
    public static final String BASE_URL = BaseConstants.SERVER_URL;
    public final static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public final static String CID = "";
    public final static String TOKEN = "";
    public final static String KEY_HOSPITAL_DETAILS = "key_hospital_details";
    public final static String CATEGORY_HEALTH_INFO = "康健专题";
    public static final String KEY_UPLOAD_PIC = "picture";
    public static final String KEY_UPLOAD_AUDIO = "audio";
    public static final String SYMBOL_PRICE = "￥";

    /**
     * 挂号本地广播
     */
    public static final String ACTION_PLUSNUM_REFRESH = "com.kmt.action.plusnum.refresh";
    public static final String CURRENT_STEP = "current_step";
}
