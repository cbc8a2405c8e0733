/*
 * Finishes a third-party login synchronously: thirdLogin wraps the info's openId in a
 * ThirdResponseLoginData and calls onSuccess at once, never onFail; the context is not kept.
 */
package com.callaren.common.present.login;

import android.content.Context;

import com.callaren.common.callback.MrCallback;
import com.callaren.common.entity.pojo.TencentLoginInfo;
import com.callaren.common.entity.response.ThirdResponseLoginData;

public class MrThirdLoginPresent {
	private MrCallback<ThirdResponseLoginData> mCallback;

	public MrThirdLoginPresent(Context context, MrCallback<ThirdResponseLoginData> callback) {
		mCallback = callback;
	}

	public void thirdLogin(TencentLoginInfo loginInfo) {
		mCallback.onSuccess(new ThirdResponseLoginData(loginInfo.getOpenId()));
	}
}
