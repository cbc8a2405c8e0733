package com.cgamex.usdk.api;

// 替身：渠道SDK的角色信息
public class GameInfo {
	String mRoleId;
	String mRoleName;
	String mRoleLevel;
	String mServerId;
	String mServerName;

	public void setRoleId(String roleId) {
		mRoleId = roleId;
	}

	public void setRoleName(String roleName) {
		mRoleName = roleName;
	}

	public void setRoleLevel(String roleLevel) {
		mRoleLevel = roleLevel;
	}

	public void setServerId(String serverId) {
		mServerId = serverId;
	}

	public void setServerName(String serverName) {
		mServerName = serverName;
	}
}
