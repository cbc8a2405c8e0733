/*
 * Runs one HTTP GET of the first URL off the UI thread, parses the body as a JSON object and
 * reports on the UI thread; null means failure, sent as code -1 with the exception's message.
 */
package com.callaren.cgamebt.model;

import android.os.AsyncTask;

import com.callaren.common.callback.MrCallback;
import com.callaren.common.entity.MrError;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class WebModel extends AsyncTask<String, Void, JSONObject> {
	private MrCallback<JSONObject> mCallback;
	private String mError;

	public WebModel(MrCallback<JSONObject> callback) {
		mCallback = callback;
	}

	@Override
	protected JSONObject doInBackground(String... urls) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(urls[0]).openConnection();
			// The \\A delimiter makes Scanner read the whole stream as one token; an empty body
			// throws and fails.
			return new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
		} catch (Exception e) {
			mError = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONObject json) {
		if (json != null) {
			mCallback.onSuccess(json);
		} else {
			mCallback.onFail(new MrError(-1, mError));
		}
	}
}
