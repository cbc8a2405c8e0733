/*
 * Immutable order number that the bridge takes from the pay JSON's cno field.
 */
package com.callaren.common.entity.response;

public class ThirdResponsePayData {
	private String mCno;

	public ThirdResponsePayData(String cno) {
		mCno = cno;
	}

	public String getCno() {
		return mCno;
	}
}
