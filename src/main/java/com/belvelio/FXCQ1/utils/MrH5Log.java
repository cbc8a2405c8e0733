/*
 * Writes a debug message to logcat under the tag MrH5.
 */
package com.belvelio.FXCQ1.utils;

import android.util.Log;

public class MrH5Log {
	public static void show(String msg) {
		Log.d("MrH5", msg);
	}
}
