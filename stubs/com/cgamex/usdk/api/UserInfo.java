package com.cgamex.usdk.api;

import java.io.Serializable;

// 替身：渠道SDK的登录用户
public class UserInfo implements Serializable {
	private String mUserId;
	private String mToken;

	public UserInfo(String userId, String token) {
		mUserId = userId;
		mToken = token;
	}

	public String getUserId() {
		return mUserId;
	}

	public String getToken() {
		return mToken;
	}
}
