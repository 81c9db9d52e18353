/*
 * Holds app-wide strings: the server base read from another module's constant at class load, a
 * hospital-details key, an action name, and the two upload field keys.
 */
package com.belnelia.registration.constant;

public class Constant {
	public static final String BASE_URL = com.alroto.bat.base.constant.BaseConstants.SERVER_URL;
	public static final String CID = "";
	public static final String TOKEN = "";
	public static final String KEY_HOSPITAL_DETAILS = "key_hospital_details";
	public static final String ACTION_PLUSNUM_REFRESH = "com.kmt.action.plusnum.refresh";
	public static final String KEY_UPLOAD_AUDIO = "audio";//上传语音的key
	public static final String KEY_UPLOAD_PIC = "picture";//上传图片的key
}
