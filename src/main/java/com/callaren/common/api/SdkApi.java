/*
 * Operations a channel SDK offers the app: init, UI login, logout and pay report through
 * MrCallback, role reports return nothing, and the rest mirror Activity and app callbacks.
 * MainActivity forwards onCreate through onDestroy, onNewIntent as handleIntent, and
 * onActivityResult.
 */
package com.callaren.common.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.callaren.common.callback.MrCallback;
import com.callaren.common.entity.MrInitEntity;
import com.callaren.common.entity.MrPayEntity;
import com.callaren.common.entity.MrRoleEntity;
import com.callaren.common.entity.response.ResponseLoginData;
import com.callaren.common.entity.response.ResponseRealnameStateData;

public interface SdkApi {
	void applicationOnCreate(Context context);
	/**
	 * On back press MainActivity shows showExitGameDialog when this is true, else falls back to
	 * the default back handling.
	 */
	boolean hasExitGameDialog();
	/**
	 * MainActivity calls this once in onCreate, after onCreate(activity); its success callback
	 * flushes the proxy's queue.
	 */
	void init(Activity activity, MrInitEntity initEntity, MrCallback<Void> initCallback);
	void loginWithUI(Activity activity, MrCallback<ResponseLoginData> loginCallback);
	void registerSwitchAccount(Context context, MrCallback<ResponseLoginData> switchCallback);
	void logOut(Context context, MrCallback<Void> logOutCallback);
	void registerLogout(Context context, MrCallback<Void> logOutCallback);
	void queryRealNameInfo(Context context, MrCallback<ResponseRealnameStateData> realNameCallback);
	/**
	 * The bridge stores payEntity's cno in CommonMrSdk before calling this.
	 */
	void pay(Activity activity, MrPayEntity payEntity, MrCallback<Void> payCallback);
	void showExitGameDialog(Activity activity);
	void handleIntent(Intent intent);
	void onCreate(Activity activity);
	void onStart(Activity activity);
	void onRestart(Activity activity);
	void onResume(Activity activity);
	void onPause(Activity activity);
	void onStop(Activity activity);
	void onDestroy(Activity activity);
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onConfigurationChanged(Configuration newConfig);
	void onSaveInstanceState(Bundle outState);
	/**
	 * Role reports take no callback; the bridge builds each entity from the page's JSON.
	 */
	void sendRoleCreateData(Activity activity, MrRoleEntity roleEntity);
	void sendRoleLoginData(Activity activity, MrRoleEntity roleEntity);
	void sendRoleLevelData(Context context, MrRoleEntity roleEntity);
	void sendRoleVipLevelData(Context context, MrRoleEntity roleEntity);
	void onWindowFocusChanged(boolean hasFocus);
}
