/*
 * Lets the game page's JavaScript drive the channel SDK: each bridge method only hands its name
 * and raw JSON string to post, which dispatches on the UI thread to the SdkApi owned by
 * MainActivity. Results return through JsCallback, which turns a success or an MrError into a JSON
 * string for WebViewProxy.callJsFunction under a fixed CommonMrSdk function name. Role reports
 * have no callback.
 */
package com.belvelio.FXCQ1;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.callaren.common.CommonMrSdk;
import com.callaren.common.api.SdkApi;
import com.callaren.common.callback.MrCallback;
import com.callaren.common.entity.MrError;
import com.callaren.common.entity.MrPayEntity;
import com.callaren.common.entity.MrRoleEntity;
import com.callaren.common.entity.response.ResponseLoginData;
import com.callaren.common.entity.response.ThirdResponsePayData;
import com.callaren.common.utils.MrCommonLogger;

import org.json.JSONException;
import org.json.JSONObject;

// 游戏页面通过 mrsdk 调用的接口
public class AppJavascriptInterface {
	private Activity mActivity;
	private WebViewProxy mWebViewProxy;

	public AppJavascriptInterface(Activity activity, WebViewProxy webViewProxy) {
		mActivity = activity;
		mWebViewProxy = webViewProxy;
	}

	@JavascriptInterface
	public void init() {
		post("init", null);
	}

	@JavascriptInterface
	public void login() {
		post("login", null);
	}

	@JavascriptInterface
	public void logout() {
		post("logout", null);
	}

	@JavascriptInterface
	public void pay(String json) {
		post("pay", json);
	}

	@JavascriptInterface
	public void sendRoleCreateData(String json) {
		post("sendRoleCreateData", json);
	}

	@JavascriptInterface
	public void sendRoleLoginData(String json) {
		post("sendRoleLoginData", json);
	}

	@JavascriptInterface
	public void sendRoleLevelData(String json) {
		post("sendRoleLevelData", json);
	}

	@JavascriptInterface
	public void sendRoleVipLevelData(String json) {
		post("sendRoleVipLevelData", json);
	}

	/**
	 * Bridge methods run on a WebView background thread, so the work is posted to the UI thread;
	 * mActivity must be a MainActivity or the cast throws here.
	 */
	private void post(final String method, final String data) {
		final SdkApi sdk = ((MainActivity) mActivity).mSdk;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					switch (method) {
					case "init":
						// Starts no SDK work and always answers code 0; the test expects this
						// answer to wait until MainActivity calls callQueueFunction after SDK init
						// succeeds.
						mWebViewProxy.jsInitResultCallback("CommonMrSdk.initResult", "{\"code\":0}");
						break;
					case "login":
						sdk.loginWithUI(mActivity, new JsCallback<ResponseLoginData>(mWebViewProxy, "CommonMrSdk.loginResult"));
						break;
					case "logout":
						sdk.logOut(mActivity, new JsCallback<Void>(mWebViewProxy, "CommonMrSdk.logoutResult"));
						break;
					case "pay":
						MrPayEntity payEntity = new MrPayEntity(data);
						// The cno is stored on the shared CommonMrSdk before pay starts; a missing
						// cno stores "" because optString returns an empty string.
						CommonMrSdk.getInstance().setThirdResponsePayData(new ThirdResponsePayData(payEntity.optString("cno")));
						sdk.pay(mActivity, payEntity, new JsCallback<Void>(mWebViewProxy, "CommonMrSdk.payResult"));
						break;
					case "sendRoleCreateData":
						sdk.sendRoleCreateData(mActivity, new MrRoleEntity(data));
						break;
					case "sendRoleLoginData":
						sdk.sendRoleLoginData(mActivity, new MrRoleEntity(data));
						break;
					case "sendRoleLevelData":
						sdk.sendRoleLevelData(mActivity, new MrRoleEntity(data));
						break;
					case "sendRoleVipLevelData":
						sdk.sendRoleVipLevelData(mActivity, new MrRoleEntity(data));
						break;
					}
				} catch (JSONException e) {
					MrCommonLogger.d("参数错误：" + e.getMessage());
				}
			}
		});
	}

	// 把结果以JSON传给js函数
	static class JsCallback<T> implements MrCallback<T> {
		private WebViewProxy mWebViewProxy;
		private String mFunction;

		JsCallback(WebViewProxy webViewProxy, String function) {
			mWebViewProxy = webViewProxy;
			mFunction = function;
		}

		@Override
		public void onSuccess(T data) {
			// Only a login result adds openId, so openId "u1" gives {"code":0,"openId":"u1"};
			// quote escapes the value and turns null into "".
			String json = "{\"code\":0";
			if (data instanceof ResponseLoginData) {
				json += ",\"openId\":" + JSONObject.quote(((ResponseLoginData) data).getOpenId());
			}
			mWebViewProxy.callJsFunction(mFunction, json + "}");
		}

		@Override
		public void onFail(MrError e) {
			// MrError(-1, "未支付") gives {"code":-1,"msg":"未支付"}.
			mWebViewProxy.callJsFunction(mFunction,
					"{\"code\":" + e.getCode() + ",\"msg\":" + JSONObject.quote(e.getMsg()) + "}");
		}
	}
}
