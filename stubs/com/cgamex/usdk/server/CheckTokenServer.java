package com.cgamex.usdk.server;

// 替身：渠道账号服务器 check_token.php
import com.callaren.cgamebt.utils.MD5;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class CheckTokenServer {
	private String mAppKey;

	public CheckTokenServer(String appKey) {
		mAppKey = appKey;
	}

	public int start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api/check_token.php", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String query = "&" + exchange.getRequestURI().getRawQuery();
				String sign = MD5.stringToMD5(param(query, "appid") + param(query, "userid") + param(query, "token") + mAppKey);
				int status = sign.equals(param(query, "sign")) ? 200 : 403;
				byte[] body = ("{\"code\":" + status + "}").getBytes();
				exchange.sendResponseHeaders(status, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		return server.getAddress().getPort();
	}

	private static String param(String query, String name) {
		return query.replaceAll(".*&" + name + "=([^&]*).*", "$1");
	}
}
