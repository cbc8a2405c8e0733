/*
 * Adapts the CGamexSDK library to the SdkApi interface. init reads APP_KEY and APP_ID from
 * manifest meta-data and registers mIEventHandler, through which every login, logout and payment
 * result arrives. Login runs in three steps: loginWithUI stores the caller's callback and opens
 * the SDK login, the login event checks the token over HTTP through WebModel, and
 * startThirdMrLogin then runs the common third-party login, whose result ThirdMrLoginCallback
 * forwards to the stored callback. pay likewise stores its callback for the later pay events. The
 * role hooks submit role info and keep the last GameInfo for the exit dialog, and the lifecycle
 * hooks forward to CGamexSDK. init must run first because several methods use the Activity it
 * stores.
 */
package com.callaren.cgamebt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.cgamex.usdk.api.CGamexSDK;
import com.cgamex.usdk.api.GameInfo;
import com.cgamex.usdk.api.IEventHandler;
import com.cgamex.usdk.api.IExitGameListener;
import com.cgamex.usdk.api.PayParams;
import com.cgamex.usdk.api.SDKConfig;
import com.cgamex.usdk.api.UserInfo;
import com.callaren.cgamebt.model.WebModel;
import com.callaren.cgamebt.utils.MD5;
import com.callaren.common.CommonMrSdk;
import com.callaren.common.api.SdkApi;
import com.callaren.common.callback.MrCallback;
import com.callaren.common.entity.MrError;
import com.callaren.common.entity.MrInitEntity;
import com.callaren.common.entity.MrPayEntity;
import com.callaren.common.entity.MrRoleEntity;
import com.callaren.common.entity.pojo.TencentLoginInfo;
import com.callaren.common.entity.response.ResponseLoginData;
import com.callaren.common.entity.response.ResponseRealnameStateData;
import com.callaren.common.entity.response.ThirdResponseLoginData;
import com.callaren.common.handler.CommonDataCacheHandler;
import com.callaren.common.present.login.MrThirdLoginPresent;
import com.callaren.common.utils.MetadataHelper;
import com.callaren.common.utils.MrAppUtil;
import com.callaren.common.utils.MrCommonLogger;

import java.util.UUID;

import org.json.JSONObject;

public class CGameBTSdk implements SdkApi {

	private String mAppKey;
	/**
	 * Stays null if the package lookup in init throws.
	 */
	private Long mAppId;
	private Activity mActivity;
	/**
	 * Replaced on every pay call, so the pay events resolve the most recent request.
	 */
	private MrCallback<Void> mPayCallback;
	private MrCallback<ResponseLoginData> mLoginCallBack;
	/**
	 * Last role info sent by sendRoleInfo; it is null until one of the role hooks has run, and it
	 * is handed to the exit dialog.
	 */
	private GameInfo mGameInfo;

	@Override
	public void applicationOnCreate(Context context) {

	}

	@Override
	public boolean hasExitGameDialog() {
		// Tells the caller that this SDK supplies its own exit dialog, shown by
		// showExitGameDialog.
		return true;
	}

	@Override
	public void init(Activity activity, MrInitEntity initEntity,
			MrCallback<Void> initCallback) {
		mActivity = activity;

		try {
			ApplicationInfo info = activity.getPackageManager()
					.getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA);
			mAppKey = info.metaData.getString("APP_KEY");
			// APP_ID must be stored as integer meta-data; Bundle.getInt returns 0 when the key is
			// missing, and the cast widens the int to long.
			mAppId = (long) info.metaData.getInt("APP_ID");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		MrCommonLogger.d("APP_ID: " + mAppId);

		SDKConfig config = new SDKConfig();
		config.setAppId(mAppId);
		config.setAppKey(mAppKey);
		config.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The boolean returned by CGamexSDK.init alone decides which callback fires; failure is
		// reported with code -1.
		boolean result = CGamexSDK.init(config, mIEventHandler);
		if (result) {
			initCallback.onSuccess(null);
		} else {
			initCallback.onFail(new MrError(-1, "初始化失败"));
		}

	}

	private IEventHandler mIEventHandler = new IEventHandler() {
		@Override
		public void handleEvent(int evt, Bundle args) {
			MrCommonLogger.d("eventCode: " + evt + " - extra: " + args);
			switch (evt) {
			// 登录完成
			case 17:
				// The Bundle carries the logged-in user under "key_user"; its user id and token
				// feed the token check below.
				UserInfo userInfo = (UserInfo) args.getSerializable("key_user");
				final String userId = userInfo.getUserId();
				String token = userInfo.getToken();
				MrCommonLogger.d("登录成功. userid=" + userId);
				// On a passing token check the flow continues into the common login with the SDK
				// user id; a failure goes straight to the callback stored by loginWithUI.
				WebModel webModel = new WebModel(
						new MrCallback<JSONObject>() {

							@Override
							public void onSuccess(JSONObject data) {
								startThirdMrLogin(mActivity, userId);
							}

							@Override
							public void onFail(MrError e) {
								mLoginCallBack.onFail(e);
							}
						});

				// The sign is the MD5 of the four values joined with no separator, e.g. appId 100,
				// userId "u1", token "t", key "k" hashes "100u1tk".
				String sign = MD5
						.stringToMD5(mAppId + userId + token + mAppKey);
				String url = "https://i.union.sifuba.net/api/check_token.php?userid="
						+ userId + "&appid=" + mAppId + "&token=" + token + "&sign=" + sign;
				// The request and the handling of its response are left to WebModel, which reports
				// through the callback above.
				webModel.execute(url);
				break;
			// 注销账号
			case 23:
				MrCommonLogger.d("注销账号");
				// The result goes to the listener cached in CommonDataCacheHandler, not to the
				// callback given to logOut.
				CommonDataCacheHandler.getLogoutListener().onSuccess(null);
				break;
			// 支付取消
			case 22:
				MrCommonLogger.d("支付取消");
				// A cancel is only logged, so mPayCallback receives neither onSuccess nor onFail.
				break;
			// 支付成功
			case 20:
				MrCommonLogger.d("支付成功，orderid="
						+ args.getString("key_out_order_id"));
				mPayCallback.onSuccess(null);
				break;
			// 支付失败
			case 21:
				String errorMsg = args.getString("key_msg");
				MrCommonLogger.d("支付失败，errorMsg=" + errorMsg);
				// The SDK's "key_msg" text becomes the error message, with code -1.
				mPayCallback.onFail(new MrError(-1, errorMsg));
				break;
			default:
				break;
			}
		}
	};

	private void startThirdMrLogin(Context context, String openId) {
		TencentLoginInfo loginInfo = new TencentLoginInfo();
		String loginType = MetadataHelper.getMrPlatform(context);
		loginInfo.setLoginType(loginType);
		// The open id sent is the platform string from meta-data followed by the SDK user id, e.g.
		// platform "cg" and user "123" give "cg123".
		loginInfo.setOpenId(loginType + openId);
		MrThirdLoginPresent present = new MrThirdLoginPresent(context,
				new ThirdMrLoginCallback());
		// The outcome comes back through ThirdMrLoginCallback.
		CommonMrSdk.getInstance().thirdLogin(context, present, loginInfo);
	}

	@Override
	public void loginWithUI(Activity activity, MrCallback<ResponseLoginData> loginCallback) {
		mLoginCallBack = loginCallback;
		CGamexSDK.login(activity);
	}

	@Override
	public void registerSwitchAccount(Context context, MrCallback<ResponseLoginData> switchCallback) {

	}

	@Override
	public void logOut(Context context, MrCallback<Void> logOutCallback) {
		// Only starts the SDK logout; completion comes back as the logout event in mIEventHandler.
		CGamexSDK.logout(mActivity);
	}

	@Override
	public void registerLogout(Context context, final MrCallback<Void> logOutCallback) {

	}

	@Override
	public void queryRealNameInfo(Context context, MrCallback<ResponseRealnameStateData> realNameCallback) {

	}

	@Override
	public void pay(Activity activity, MrPayEntity payEntity, MrCallback<Void> payCallback) {
		mPayCallback = payCallback;

		PayParams payParams = new PayParams();
		String orderid = UUID.randomUUID().toString();
		MrCommonLogger.d("生成订单号，orderid=" + orderid);

		// Integer.parseInt throws NumberFormatException unless the price string is a plain
		// integer, so "6.00" fails here.
		payParams.setPrice(Integer.parseInt(payEntity.getPrice()));
		// The order id and both extension fields all carry the cno from the common pay data, so
		// that data must be set before pay is called.
		payParams.setOrderId(
				CommonMrSdk.getInstance().getThirdResponsePayData().getCno());
		payParams.setServerId(payEntity.getServerid());
		payParams.setServerName(payEntity.getServerName());
		payParams.setRoleId(payEntity.getRoleid());
		payParams.setRoleName(payEntity.getRolename());
		payParams.setRoleLevel(payEntity.getRolelevel());
		payParams.setExt1(
				CommonMrSdk.getInstance().getThirdResponsePayData().getCno());
		payParams.setExt2(
				CommonMrSdk.getInstance().getThirdResponsePayData().getCno());
		CGamexSDK.pay(activity, payParams);
	}

	@Override
	public void showExitGameDialog(final Activity activity) {

		// mGameInfo holds the last submitted role, or null if no role hook has run; onSdkExit ends
		// the game process.
		CGamexSDK.exit(activity,mGameInfo, new IExitGameListener() {

			@Override
			public void onSdkExit() {
				MrAppUtil.exitGameProcess(activity);
			}
		});
	}

	@Override
	public void handleIntent(Intent intent) {
		// Uses the Activity stored by init rather than any current one, so init must have run
		// first.
		CGamexSDK.onNewIntent(mActivity, intent);
	}

	@Override
	public void onCreate(Activity activity) {
		CGamexSDK.onCreate(activity);
	}

	@Override
	public void onStart(Activity activity) {
		CGamexSDK.onStart(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		CGamexSDK.onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		CGamexSDK.onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		CGamexSDK.onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		CGamexSDK.onStop(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		CGamexSDK.onDestroy(activity);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		CGamexSDK.onActivityResult(mActivity, requestCode, resultCode,
				data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	@Override
	public void sendRoleCreateData(Activity activity, MrRoleEntity roleEntity) {
		// All four role hooks send the same GameInfo built from the entity.
		sendRoleInfo(roleEntity);
	}

	@Override
	public void sendRoleLoginData(Activity activity, MrRoleEntity roleEntity) {
		sendRoleInfo(roleEntity);
	}

	@Override
	public void sendRoleLevelData(Context context, MrRoleEntity roleEntity) {
		sendRoleInfo(roleEntity);
	}

	@Override
	public void sendRoleVipLevelData(Context context, MrRoleEntity roleEntity) {
		sendRoleInfo(roleEntity);
	}

	private void sendRoleInfo(MrRoleEntity roleEntity) {
		GameInfo gameInfo = new GameInfo();
		gameInfo.setRoleId(roleEntity.getRoleid());
		gameInfo.setRoleName(roleEntity.getRoleName());
		gameInfo.setRoleLevel(roleEntity.getRoleLevel());
		gameInfo.setServerId(roleEntity.getServerId());
		gameInfo.setServerName(roleEntity.getServerName());
		CGamexSDK.submitGameInfo(gameInfo);
		// Kept so that showExitGameDialog can pass the latest role to the SDK.
		mGameInfo = gameInfo;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}

	/**
	 * Forwards the common third-party login result to the callback stored by loginWithUI; if none
	 * was stored, the result is dropped.
	 */
	class ThirdMrLoginCallback implements MrCallback<ThirdResponseLoginData> {

		@Override
		public void onSuccess(ThirdResponseLoginData data) {
			if (mLoginCallBack != null) {
				mLoginCallBack.onSuccess(data);
			}
		}

		@Override
		public void onFail(MrError e) {
			if (mLoginCallBack != null) {
				mLoginCallBack.onFail(e);
			}
		}

	}

}
