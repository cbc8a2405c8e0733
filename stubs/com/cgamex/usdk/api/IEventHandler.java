package com.cgamex.usdk.api;

import android.os.Bundle;

// 替身：渠道SDK的事件回调
public interface IEventHandler {
	void handleEvent(int evt, Bundle args);
}
