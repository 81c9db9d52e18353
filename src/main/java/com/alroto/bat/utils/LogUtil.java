/*
 * Wraps android.util.Log info, debug and error calls behind a constant switch. With ISALlLOG
 * false, every call returns without logging.
 */
package com.alroto.bat.utils;

import android.util.Log;

public class LogUtil {
	private static final boolean ISALlLOG = false;//是否开启日志控制
	public static void i(String tag, String msg) {
		if (!ISALlLOG) {
			return;
		}
		Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		if (!ISALlLOG) {
			return;
		}
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (!ISALlLOG) {
			return;
		}
		Log.e(tag, msg);
	}
}
