package com.cgamex.usdk.api;

// 替身：渠道SDK的初始化配置
public class SDKConfig {
	Long mAppId;
	String mAppKey;

	public void setAppId(Long appId) {
		mAppId = appId;
	}

	public void setAppKey(String appKey) {
		mAppKey = appKey;
	}

	public void setOrientation(int orientation) {
	}
}
