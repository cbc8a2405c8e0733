/*
 * Mutable holder whose only getter is getOpenId, which MrThirdLoginPresent reads.
 */
package com.callaren.common.entity.pojo;

public class TencentLoginInfo {
	private String mLoginType;
	private String mOpenId;

	public void setLoginType(String loginType) {
		mLoginType = loginType;
	}

	public String getOpenId() {
		return mOpenId;
	}

	public void setOpenId(String openId) {
		mOpenId = openId;
	}
}
