/*
 * Static helpers shared across the app. They provide server base URLs derived from
 * BaseConstants.SERVER_URL and string settings in the private SharedPreferences file
 * POCKETMEDICAL, keyed by the USER* names. They also create the xUtils local database handle and a
 * countdown timer for the verification-code button.
 */
package com.sellalor.aiguide;

import com.alroto.bat.base.constant.BaseConstants;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.Button;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * 简单数据存储工具类
 */
public final class MyDataUtil {

	public static final String JKY_URL = BaseConstants.SERVER_URL + "jkyh_app";
	public static final String JKY_RES_URL=BaseConstants.SERVER_URL + "km_jkyh_resource";
	/**
	 * Default base that HttpClient prefixes to an event's mReqMethod when no URL is given.
	 */
	public static final String BELNELIA_URL=BaseConstants.SERVER_URL + "kmt";

	public static final String USERID = "USERID";
	public static final String USERTOKEN = "USERTOKEN";
	public static final String USERCARD = "USERCARD";
	public static final String USERNAME = "USERNAME";
	public static final String USERFACE = "USERFACE";
	public static final String USERPHONE = "USERPHONE";
	public static final String USERPUSHID = "USERPUSHID";
	public static final String MYVERSION = "MYVERSION";

	public static final String ConfigName = "POCKETMEDICAL";
	
	
	public static SharedPreferences getConfig(Context context) {
		return context.getSharedPreferences(ConfigName, Context.MODE_PRIVATE);
	}

	
	

	
	/**
	 * Returns defaultvalue when the key has never been stored.
	 */
	public static String getConfig(Context context, String name,
			String defaultvalue) {
		SharedPreferences _Config = MyDataUtil.getConfig(context);
		String value = _Config.getString(name, defaultvalue);
		return value;
	}

	
	
	public static void setConfig(Context context, String name, String value) {
		SharedPreferences _Config = MyDataUtil.getConfig(context);
		SharedPreferences.Editor editor = _Config.edit();
		editor.putString(name, value);
		// commit writes synchronously; its boolean result is ignored.
		editor.commit();
	}

	/**
	 * Missing keys read as empty strings, so getToken, getUserID and getUserCard never use a null
	 * default.
	 */
	public static String getConfig(Context context, String name) {
		return getConfig(context, name, "");
	}

	/**
	 * 获取用户令牌
	 */
	public static String getToken(Context context) {
		return getConfig(context, USERTOKEN);
	}

	/**
	 * 获取登录用户ID
	 */
	public static String getUserID(Context context) {
		return getConfig(context, USERID);
	}

	public static String getUserCard(Context context) {
		return getConfig(context, USERCARD);
	}

	public static DbUtils getDBUtils(Context mContext) {
		// Creates a new DbUtils on each call; when DBVERSION differs from the stored version, the
		// listener drops the whole database, so local rows are discarded rather than migrated.
		DbUtils dbUtils = DbUtils.create(mContext, DBNAME, DBVERSION,
				new DbUtils.DbUpgradeListener() {

					@Override
					public void onUpgrade(DbUtils arg0, int arg1, int arg2) {
						System.out.println("数据库更新:arg1,arg2---->" + arg1 + ","
								+ arg2);
						try {
							arg0.dropDb();
						} catch (DbException e) {
							e.printStackTrace();
						}
					}
				});
		return dbUtils;
	}

	public static void saveBindingId(Context mContext, Object obj) {
		try {
			// A DbException is only printed, so callers of both save helpers cannot see a failed
			// write.
			DbUtils dbUtils = getDBUtils(mContext);
			dbUtils.saveBindingId(obj);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static void saveOrUpdate(Context mContext, Object obj) {
		try {
			DbUtils dbUtils = getDBUtils(mContext);
			dbUtils.saveOrUpdate(obj);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	
	public static CountDownTimer getTimer(final Button btn,long count,long step)
	{
		// count is the total in ms and step the tick in ms; e.g. count 60000 and step 1000 shows
		// "59秒后" when 59000 ms remain, using integer division. The caller must start the timer,
		// and onFinish re-enables the button.
		CountDownTimer timer=new CountDownTimer(count, step) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				btn.setText(millisUntilFinished/1000+"秒后\n重新获取");	
			}
			
			@Override
			public void onFinish() {
				btn.setText("获取验证码");	
				btn.setEnabled(true);
			}
		};
		
		return timer;
		
	}
	
	
	/**
	 * Changing this number triggers the drop-on-upgrade in getDBUtils.
	 */
	private static final int DBVERSION=20150717;
	private static final String DBNAME="PocketMedical.db";
	

}
