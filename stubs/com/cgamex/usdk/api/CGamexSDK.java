package com.cgamex.usdk.api;

// 替身：渠道SDK
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class CGamexSDK {
	// 只有测试可以设为已支付
	public static boolean paid;
	private static IEventHandler mHandler;

	public static boolean init(SDKConfig config, IEventHandler handler) {
		mHandler = handler;
		return config.mAppId != null && config.mAppId != 0 && config.mAppKey != null;
	}

	public static void login(Activity activity) {
		Bundle args = new Bundle();
		args.putSerializable("key_user",
				new UserInfo(String.valueOf(System.nanoTime()), String.valueOf(Math.random())));
		mHandler.handleEvent(17, args);
	}

	public static void logout(Activity activity) {
		mHandler.handleEvent(23, new Bundle());
	}

	public static void pay(Activity activity, PayParams params) {
		Bundle args = new Bundle();
		if (paid) {
			args.putString("key_out_order_id", params.mOrderId);
			mHandler.handleEvent(20, args);
		} else {
			args.putString("key_msg", "未支付");
			mHandler.handleEvent(21, args);
		}
	}

	public static void exit(Activity activity, GameInfo gameInfo, IExitGameListener listener) {
		listener.onSdkExit();
	}

	public static void submitGameInfo(GameInfo info) {
		Log.d("CGamexSDK", "submitGameInfo " + info.mRoleId + " " + info.mRoleName + " " + info.mRoleLevel + " "
				+ info.mServerId + " " + info.mServerName);
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onRestart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void onNewIntent(Activity activity, Intent intent) {
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
