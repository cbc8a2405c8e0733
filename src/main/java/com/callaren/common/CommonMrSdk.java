/*
 * Process-wide singleton that keeps the latest pay order data, set by the JS bridge before each
 * pay; thirdLogin just passes the login info to the given presenter.
 */
package com.callaren.common;

import android.content.Context;

import com.callaren.common.entity.pojo.TencentLoginInfo;
import com.callaren.common.entity.response.ThirdResponsePayData;
import com.callaren.common.present.login.MrThirdLoginPresent;

public class CommonMrSdk {
	/**
	 * Created at class load, so getInstance never returns null.
	 */
	private static CommonMrSdk mInstance = new CommonMrSdk();
	private ThirdResponsePayData mThirdResponsePayData;

	public static CommonMrSdk getInstance() {
		return mInstance;
	}

	public void thirdLogin(Context context, MrThirdLoginPresent present, TencentLoginInfo loginInfo) {
		present.thirdLogin(loginInfo);
	}

	public ThirdResponsePayData getThirdResponsePayData() {
		return mThirdResponsePayData;
	}

	public void setThirdResponsePayData(ThirdResponsePayData payData) {
		mThirdResponsePayData = payData;
	}
}
