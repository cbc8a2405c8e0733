/*
 * Login result built from a third-party openId, as MrThirdLoginPresent does.
 */
package com.callaren.common.entity.response;

public class ThirdResponseLoginData extends ResponseLoginData {
	public ThirdResponseLoginData(String openId) {
		mOpenId = openId;
	}
}
