/*
 * Checks READ_EXTERNAL_STORAGE at runtime on API 23 and above, and requests it with request code 0
 * through either a support Fragment or an Activity when it is missing. Both overloads return true
 * when the permission is already granted or the device is below API 23. They return false after
 * issuing a request.
 */
package com.alroto.bat.modules.registration.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;

public class Utils {
	public static boolean checkReadStoragePermissions(Context context,
			Fragment fragment) {
		// Below API 23 permissions are granted at install time, so true is returned without any
		// check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int permissionCheck = context
					.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
			// On false, the result arrives in the fragment's
			// onRequestPermissionsResult with request code 0.
			if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
				fragment.requestPermissions(new String[] { "android.permission.READ_EXTERNAL_STORAGE" }, 0);
				return false;
			}
		}
		return true;
	}

	public static boolean checkReadStoragePermissions(Context context,
			Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int permissionCheck = context
					.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
			if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
				activity.requestPermissions(new String[] {"android.permission.READ_EXTERNAL_STORAGE" }, 0);
				return false;
			}
		}
		return true;
	}
}
