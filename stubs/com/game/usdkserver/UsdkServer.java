// Stand-in for the USDK server, on 127.0.0.1; the tests start it. POST /login verifies a platform
// login that carries a token; POST /order places an order and answers with its code and "paydata".
package com.game.usdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;

public class UsdkServer {
	private final HttpServer server;
	private int orders;

	public UsdkServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::serve);
		server.start();
	}

	public void stop() { server.stop(0); }

	private synchronized void serve(HttpExchange exchange) throws IOException {
		try {
			JSONObject in = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			byte[] out = (exchange.getRequestURI().getPath().equals("/login") ? login(in) : order(in))
					.toString().getBytes("UTF-8");
			exchange.sendResponseHeaders(200, out.length);
			exchange.getResponseBody().write(out);
		} catch (JSONException e) {
			exchange.sendResponseHeaders(400, -1);
		}
		exchange.close();
	}

	private JSONObject login(JSONObject in) throws JSONException {
		String puid = in.optString("puid");
		String ptoken = in.optString("ptoken");
		if (ptoken.isEmpty()) {
			return new JSONObject().put("code", 1).put("msg", "no platform token");
		}
		return new JSONObject().put("code", 0).put("uid", "u" + Integer.toHexString(puid.hashCode()))
				.put("token", Integer.toHexString((puid + ptoken).hashCode()));
	}

	private JSONObject order(JSONObject in) throws JSONException {
		int money = in.optInt("money");
		if (money <= 0) {
			return new JSONObject().put("code", 2).put("msg", "money must be positive");
		}
		String code = "U" + ++orders;
		return new JSONObject().put("code", 0).put("orderId", code).put("paydata", new JSONObject()
				.put("cpOrderId", in.optString("cpOrderId")).put("productName", in.optString("productName"))
				.put("money", money).put("roleId", in.optString("roleId")).put("roleName", in.optString("roleName"))
				.put("exStr", in.optString("ext")).put("callBackStr", code));
	}
}
