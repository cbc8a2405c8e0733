/*
 * Hosts the game page in a WebView and owns the SdkApi that AppJavascriptInterface reads as mSdk.
 * onCreate wires the proxy and the logout listener, starts SDK init, then loads the page URL from
 * manifest metadata; init success flushes the proxy's queue. Lifecycle, intent and activity-result
 * callbacks are all forwarded to the SDK.
 */
package com.belvelio.FXCQ1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.callaren.cgamebt.CGameBTSdk;
import com.callaren.common.api.SdkApi;
import com.callaren.common.callback.MrCallback;
import com.callaren.common.entity.MrError;
import com.callaren.common.entity.MrInitEntity;
import com.callaren.common.handler.CommonDataCacheHandler;
import com.callaren.common.utils.MetadataHelper;
import com.callaren.common.utils.MrCommonLogger;

public class MainActivity extends Activity {
	/**
	 * Static, so it holds the latest init outcome of any instance; false until an init succeeds.
	 */
	private static boolean mInitSuccess;
	SdkApi mSdk = new CGameBTSdk();
	private WebViewProxy mWebViewProxy;

	public static boolean isBelvelioInitSuccess() {
		return mInitSuccess;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		mWebViewProxy = new WebViewProxy(this, webView);
		// Same callback and function as the bridge's logout, so a logout reported through
		// CommonDataCacheHandler reaches the page as logoutResult.
		CommonDataCacheHandler.setLogoutListener(
				new AppJavascriptInterface.JsCallback<Void>(mWebViewProxy, "CommonMrSdk.logoutResult"));
		mSdk.onCreate(this);
		mSdk.init(this, new MrInitEntity(), new MrCallback<Void>() {
			@Override
			public void onSuccess(Void data) {
				mInitSuccess = true;
				// The test expects the page's init result to stay queued until this call.
				mWebViewProxy.callQueueFunction();
			}

			@Override
			public void onFail(MrError e) {
				mInitSuccess = false;
				MrCommonLogger.d("初始化失败：" + e.getMsg());
			}
		});
		// A missing GAME_URL entry makes the URL null.
		mWebViewProxy.load(MetadataHelper.getString(this, "GAME_URL"));
	}

	@Override
	protected void onStart() {
		super.onStart();
		mSdk.onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mSdk.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mSdk.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mSdk.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mSdk.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mSdk.onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mSdk.handleIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mSdk.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		if (mSdk.hasExitGameDialog()) {
			mSdk.showExitGameDialog(this);
		} else {
			super.onBackPressed();
		}
	}
}
