/*
 * Login result; JsCallback sends its openId to the page, and subclasses set the field.
 */
package com.callaren.common.entity.response;

public class ResponseLoginData {
	protected String mOpenId;

	public String getOpenId() {
		return mOpenId;
	}
}
