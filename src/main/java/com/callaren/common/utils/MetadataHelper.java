/*
 * Reads strings from this app's manifest meta-data; getMrPlatform reads MR_PLATFORM. A missing
 * key, a non-string value or an unknown package name gives null.
 */
package com.callaren.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class MetadataHelper {
	public static String getMrPlatform(Context context) {
		return getString(context, "MR_PLATFORM");
	}

	public static String getString(Context context, String key) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
