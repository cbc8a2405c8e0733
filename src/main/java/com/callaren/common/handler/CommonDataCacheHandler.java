/*
 * Static slot for one logout listener; MainActivity.onCreate sets it, so a new activity replaces
 * the previous one's listener.
 */
package com.callaren.common.handler;

import com.callaren.common.callback.MrCallback;

public class CommonDataCacheHandler {
	private static MrCallback<Void> mLogoutListener;

	public static MrCallback<Void> getLogoutListener() {
		return mLogoutListener;
	}

	public static void setLogoutListener(MrCallback<Void> logoutListener) {
		mLogoutListener = logoutListener;
	}
}
