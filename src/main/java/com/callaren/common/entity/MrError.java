/*
 * Immutable code and message for MrCallback.onFail; WebModel uses code -1 for every failure.
 */
package com.callaren.common.entity;

public class MrError {
	private int mCode;
	private String mMsg;

	public MrError(int code, String msg) {
		mCode = code;
		mMsg = msg;
	}

	public int getCode() {
		return mCode;
	}

	public String getMsg() {
		return mMsg;
	}
}
