/*
 * Role report parsed from the page's JSON; keys are case-sensitive and differ from MrPayEntity's
 * (roleName here, rolename there), and a missing key yields "".
 */
package com.callaren.common.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class MrRoleEntity extends JSONObject {
	public MrRoleEntity(String json) throws JSONException {
		super(json);
	}

	public String getRoleid() {
		return optString("roleid");
	}

	public String getRoleName() {
		return optString("roleName");
	}

	public String getRoleLevel() {
		return optString("roleLevel");
	}

	public String getServerId() {
		return optString("serverId");
	}

	public String getServerName() {
		return optString("serverName");
	}
}
