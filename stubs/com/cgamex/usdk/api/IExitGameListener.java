package com.cgamex.usdk.api;

// 替身：渠道SDK的退出回调
public interface IExitGameListener {
	void onSdkExit();
}
