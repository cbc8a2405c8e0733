/*
 * Pay request parsed straight from the page's JSON; every getter uses optString, so a missing key
 * gives "" and numbers come back as text, e.g. "price":6 gives "6".
 */
package com.callaren.common.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class MrPayEntity extends JSONObject {
	public MrPayEntity(String json) throws JSONException {
		super(json);
	}

	public String getPrice() {
		return optString("price");
	}

	public String getServerid() {
		return optString("serverid");
	}

	public String getServerName() {
		return optString("serverName");
	}

	public String getRoleid() {
		return optString("roleid");
	}

	public String getRolename() {
		return optString("rolename");
	}

	public String getRolelevel() {
		return optString("rolelevel");
	}
}
