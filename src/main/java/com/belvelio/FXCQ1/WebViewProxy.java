/*
 * Wraps an Android WebView so that native code can load pages and call page JavaScript, while the
 * page calls back through a bridge object registered as "mrsdk". The constructor configures the
 * settings and installs two clients: one only logs, the other times each page load and sets
 * webLoad once a page finishes. callJsFunction is the single route for native-to-JS calls.
 * Init-result callbacks that arrive before MainActivity reports init success are queued as
 * [function, data] pairs, and callQueueFunction later replays them in arrival order.
 */
package com.belvelio.FXCQ1;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvelio.FXCQ1.utils.MrH5Log;
import com.callaren.common.utils.MrCommonLogger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class WebViewProxy {
	protected static final String TAG = "WebViewProxy";
	private Activity mAct;
	private WebView mWebView;
	/**
	 * Starts false and is set true by the first onPageFinished; nothing shown resets it, so it
	 * stays true across later navigations.
	 */
	private boolean webLoad = false;

	/**
	 * 构造函数
	 * 
	 * @param act
	 * @param webView
	 */
	public WebViewProxy(Activity act, WebView webView) {
		mAct = act;
		mWebView = webView;
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(false);
		webSettings.setSupportMultipleWindows(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);
		// Long.MAX_VALUE means this code puts no cap on the app cache size.
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// 和js交互
		mWebView.addJavascriptInterface(
				new AppJavascriptInterface(mAct, this), "mrsdk");
		// Both client fields are instance initializers, which Java runs before the constructor
		// body, so they are already non-null here.
		mWebView.setWebViewClient(myWebViewClient);
		mWebView.setWebChromeClient(myWebChromeClient);
	}

	/**
	 * Returning false from the three dialog hooks leaves alert, confirm and prompt to the
	 * WebView's default handling; the other overrides only log.
	 */
	WebChromeClient myWebChromeClient = new WebChromeClient() {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			return false;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				JsResult result) {
			return false;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, JsPromptResult result) {
			return false;
		}
		
		
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			MrCommonLogger.d(TAG + "  onProgressChanged: " + newProgress);
		}

		@Override
		public void onReceivedIcon(WebView view, Bitmap icon) {
			MrCommonLogger.d(TAG + "  onReceivedIcon: ");
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			MrCommonLogger.d(TAG + "  onReceivedTitle: " + title);
		}

		@Override
		public void onReceivedTouchIconUrl(WebView view, String url,
				boolean precomposed) {
			MrCommonLogger.d(TAG + "  onReceivedTouchIconUrl: " + url);
		}
	};

	WebViewClient myWebViewClient = new WebViewClient() {
		// Set when the proxy is built and reset on every onPageStarted, so the cost logged in
		// onPageFinished is measured from the most recent page start.
		private long iStartTime = System.currentTimeMillis();

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			MrCommonLogger.d(TAG + "  onPageFinished ");
			MrCommonLogger.d(TAG + "  Webview loaded cost : "
					+ (System.currentTimeMillis() - iStartTime));
			webLoad = true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			iStartTime = System.currentTimeMillis();
			MrCommonLogger.d(TAG + "  onPageStarted");
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false makes the WebView load every URL itself, including ones that open in
			// the current page.
			return false;
		}
	};
	
	public void load(final String url) {
		mWebView.loadUrl(url);
	}

	public boolean isWebLoad() {
		return webLoad;
	}
	
	/**
	 * Wraps data in single quotes and formats it into a javascript: URL, e.g. function
	 * "CommonMrSdk.initResult" with data "ok" gives javascript:CommonMrSdk.initResult('ok'); a
	 * null data becomes the text 'null'.
	 */
	public void callJsFunction(String function, String data) {
		data = "'" + data + "'";
		String jsfunction = String.format("javascript:%s(%s)", function, data);
		
		// evaluateJavascript 仅在 API 19 及以上可用
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			// Before KITKAT the script runs by loading the javascript: URL, and any return value
			// is lost.
			mWebView.loadUrl(jsfunction);
		} else {
			// On KITKAT and later the page's return value comes back to the callback, which only
			// logs it.
			mWebView.evaluateJavascript(jsfunction, new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String value) {
					MrCommonLogger.d("js返回的结果为:" + value);
				}
			});
		}
	}
	
	// 初始化未完成前缓存的js调用
	private Queue<List<String>> queue = new LinkedList<>();

	/**
	 * Polls until the queue is empty, so each queued pair is sent exactly once and in FIFO order;
	 * with an empty queue it does nothing.
	 */
	public void callQueueFunction() {
		List<String> list = queue.poll();

		while (list != null) {
			if (list.get(0).equals("CommonMrSdk.initResult")) {
				MrH5Log.show("初始化结果回调(调用js CommonMrSdk.initResult)");
				MrH5Log.show("初始化回调参数：" + list.get(1));
			}
			callJsFunction(list.get(0), list.get(1));
			list = queue.poll();
		}

	}

	/**
	 * Success is checked when the call is made, so calls made before success wait in the queue
	 * until callQueueFunction runs, while later calls go straight to the page.
	 */
	public void jsInitResultCallback(String function, String data) {

		if (!MainActivity.isBelvelioInitSuccess()) {
			MrCommonLogger.d(
					"*******************isMaoerInitSuccess:" + MainActivity.isBelvelioInitSuccess());
			List<String> list = new ArrayList<>();
			list.add(function);
			list.add(data);
			queue.offer(list);
		} else {
			MrH5Log.show("初始化结果回调(调用js CommonMrSdk.initResult)");
			MrH5Log.show("初始化回调参数：" + data);
			callJsFunction(function, data);
		}
	}

	public WebView getWebView() {
		return mWebView;
	}

}
