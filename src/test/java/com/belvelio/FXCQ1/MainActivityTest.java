/*
 * Robolectric tests that build MainActivity, call its mrsdk bridge as the page would, and check
 * the last evaluated JavaScript, the loaded URL, logcat or a killed process. Channel calls land in
 * stub classes: CGamexSDK.paid decides a pay's outcome, and a local CheckTokenServer answers login
 * token checks.
 */
package com.belvelio.FXCQ1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.webkit.WebView;

import com.cgamex.usdk.api.CGamexSDK;
import com.cgamex.usdk.server.CheckTokenServer;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Expected evaluation shape: the function name, then the JSON result in single quotes.
	 */
	private static final String INIT_RESULT = "javascript:CommonMrSdk.initResult('{\"code\":0}')";
	private MainActivity mActivity;
	private ShadowWebView mWebView;
	private AppJavascriptInterface mBridge;
	/**
	 * Port of the local token server that the https redirect targets; login sets it.
	 */
	private int mPort;

	private void start() {
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		mWebView = shadowOf((WebView) shadowOf(mActivity).getContentView());
		mBridge = (AppJavascriptInterface) mWebView.getJavascriptInterface("mrsdk");
	}

	private String js() {
		return mWebView.getLastEvaluatedJavascript();
	}

	@Test
	public void startsWithGamePageAndSdk() {
		start();
		assertEquals("http://localhost/game/index.html", mWebView.getLastLoadedUrl());
		mBridge.init();
		assertEquals(INIT_RESULT, js());
	}

	@Test
	public void initResultQueuedUntilInitSucceeds() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.belvelio.FXCQ1").applicationInfo.metaData.remove("APP_KEY");
		start();
		WebView webView = new WebView(mActivity);
		WebViewProxy proxy = new WebViewProxy(mActivity, webView);
		((AppJavascriptInterface) shadowOf(webView).getJavascriptInterface("mrsdk")).init();
		assertNull(shadowOf(webView).getLastEvaluatedJavascript());
		proxy.callQueueFunction();
		assertEquals(INIT_RESULT, shadowOf(webView).getLastEvaluatedJavascript());
	}

	@Test
	public void backEndsGameProcess() {
		start();
		mActivity.onBackPressed();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void loginCheckedByServer() throws Exception {
		URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
			@Override
			public URLStreamHandler createURLStreamHandler(String protocol) {
				return "https".equals(protocol) ? new URLStreamHandler() {
					@Override
					protected URLConnection openConnection(URL url) throws IOException {
						return new URL("http", "127.0.0.1", mPort, url.getFile()).openConnection();
					}
				} : null;
			}
		});
		assertTrue(login("your_app_key").contains("{\"code\":0,\"openId\":\"cgamebt"));
		// A key the server rejects gives 403, which reaches the page as code -1 with the
		// connection's error message.
		assertTrue(login("other_key").contains("{\"code\":-1,\"msg\":\"Server returned HTTP response code: 403"));
	}

	@Test
	public void logout() {
		start();
		mBridge.logout();
		assertEquals("javascript:CommonMrSdk.logoutResult('{\"code\":0}')", js());
	}

	@Test
	public void payUnpaidThenPaid() {
		start();
		mBridge.pay("{\"price\":6,\"cno\":\"C100\"}");
		assertTrue(js().contains("{\"code\":-1,\"msg\":\"未支付\"}"));
		// paid is static, so it is reset right after the call; the call is synchronous because
		// runOnUiThread runs at once on the UI thread.
		CGamexSDK.paid = true;
		mBridge.pay("{\"price\":6,\"cno\":\"C100\"}");
		CGamexSDK.paid = false;
		assertEquals("javascript:CommonMrSdk.payResult('{\"code\":0}')", js());
		assertTrue(ShadowLog.getLogs().toString().contains("orderid=C100"));
	}

	@Test
	public void roleReportReachesSdk() {
		start();
		mBridge.sendRoleLevelData("{\"roleid\":\"r1\",\"roleName\":\"hero\",\"roleLevel\":\"10\",\"serverId\":\"1\",\"serverName\":\"s1\"}");
		assertTrue(ShadowLog.getLogs().toString().contains("submitGameInfo r1 hero 10 1 s1"));
	}

	// https 请求转到本机验签服务器
	private String login(String appKey) throws Exception {
		mPort = new CheckTokenServer(appKey).start();
		start();
		mBridge.login();
		// Polls up to 100 rounds of 50 ms, about 5 seconds, idling the main looper so the result
		// posted after the background request runs.
		for (int i = 0; i < 100 && js() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return js();
	}
}
