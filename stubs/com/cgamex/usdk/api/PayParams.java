package com.cgamex.usdk.api;

// 替身：渠道SDK的支付参数
public class PayParams {
	String mOrderId;

	public void setPrice(int price) {
	}

	public void setOrderId(String orderId) {
		mOrderId = orderId;
	}

	public void setServerId(String serverId) {
	}

	public void setServerName(String serverName) {
	}

	public void setRoleId(String roleId) {
	}

	public void setRoleName(String roleName) {
	}

	public void setRoleLevel(String roleLevel) {
	}

	public void setExt1(String ext1) {
	}

	public void setExt2(String ext2) {
	}
}
