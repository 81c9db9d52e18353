/*
 * Reports whether the device runs API level 11, Honeycomb, or newer.
 */
package com.alroto.bat.modules.registration.view;

import android.os.Build;

public class APIUtils {

	public static boolean hasHoneycomb() {
		return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

}
