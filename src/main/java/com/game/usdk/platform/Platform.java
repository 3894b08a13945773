/*
 * Base for a channel adapter: the subclass talks to the channel SDK, and this class talks to the
 * USDK server. init and login go straight to the subclass. pay first posts the order to /order and
 * calls payPlatform only on code 0, while loginVerifyToken lets a subclass turn a channel login
 * into the game's GameUUser through /login. Every game callback from these round trips runs on the
 * main looper.
 */
package com.game.usdk.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.game.usdk.GameUSDK;
import com.game.usdk.listener.GameUExitListener;
import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.listener.GameULoginListener;
import com.game.usdk.listener.GameULogoutListener;
import com.game.usdk.listener.GameUPayListener;
import com.game.usdk.model.GameUGameData;
import com.game.usdk.model.GameUOrder;
import com.game.usdk.model.GameUPlatformUser;
import com.game.usdk.model.GameUUser;
import com.game.usdk.xutils.tools.log.LoggerU;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/** A channel adapter's base; logins are verified, and orders placed, with the USDK server. */
public abstract class Platform {
	protected Context platformContext;

	public Platform(Context context) {
		this.platformContext = context;
	}

	protected abstract void initPlatform(Context context, GameUInitListener listener);

	protected abstract void loginPlatform(Context context, GameULoginListener listener);

	/** orderAnswer: JSON holding "paydata"; code: the order's code. */
	protected abstract void payPlatform(Context context, GameUOrder order, String code, String orderAnswer,
			GameUPayListener listener);

	public void init(Context context, GameUInitListener listener) {
		initPlatform(context, listener);
	}

	public void login(Context context, GameULoginListener listener) {
		loginPlatform(context, listener);
	}

	public void pay(Context context, GameUOrder order, GameUPayListener listener) {
		// Example: a code 0 answer with orderId U1 calls payPlatform with code U1 and the whole
		// answer as JSON text. A refusal or a failed request goes to payFail instead, and the
		// channel is never asked to bill.
		post("/order", answer -> payPlatform(context, order, answer.optString("orderId"), answer.toString(), listener),
				listener::payFail, "cpOrderId", order.cpOrderId(), "productName", order.productName(),
				"money", order.money(), "roleId", order.roleId(), "roleName", order.roleName(), "ext", order.ext());
	}

	protected void loginVerifyToken(Context context, GameUPlatformUser user, GameULoginListener listener) {
		post("/login", answer -> listener.loginSuccess(new GameUUser(answer.optString("uid"), answer.optString("token"))),
				listener::loginFail, "puid", user.getPuid(), "ptoken", user.getPtoken(), "puname", user.getPuname(),
				"pdata", user.getPdata());
	}

	/** POSTs the pairs as JSON off the main thread; the answer comes back on it. */
	private void post(String path, Consumer<JSONObject> onSuccess, BiConsumer<Integer, String> onFail,
			Object... pairs) {
		// Each request gets a new thread, as Android throws NetworkOnMainThreadException for
		// network I/O on the main thread.
		new Thread(() -> {
			// Stays empty when anything below throws, including on null params, so the handler
			// sees no code and reports onFail(-1, "").
			JSONObject answer = new JSONObject();
			try {
				JSONObject body = new JSONObject();
				for (int i = 0; i < pairs.length; i += 2) {
					// pairs alternates keys and values. A null value leaves its key out, since
					// JSONObject.put removes a mapping set to null.
					body.put((String) pairs[i], pairs[i + 1]);
				}
				String server = GameUSDK.getInstance().getParams().getString("usdk_server");
				HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
				connection.setDoOutput(true);
				connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
				// A status of 400 or above makes getInputStream throw IOException, so an error
				// body is never parsed.
				answer = new JSONObject(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
			} catch (Exception e) {
				LoggerU.e("USDK server " + path + ": " + e);
			}
			// Copied to a final local because answer is reassigned, and the lambda can only
			// capture effectively final variables.
			JSONObject result = answer;
			new Handler(Looper.getMainLooper()).post(() -> {
				// Success needs code to be exactly 0. An absent code counts as -1, and an absent
				// msg becomes an empty string.
				if (result.optInt("code", -1) == 0) {
					onSuccess.accept(result);
				} else {
					onFail.accept(result.optInt("code", -1), result.optString("msg"));
				}
			});
		}).start();
	}

	public void onCreate(Bundle savedInstanceState) {}
	public void logout(Context context, GameULogoutListener listener) {}
	public void reportData(GameUGameData gameData) {}
	public void exit(Context context, GameUExitListener listener) {}
	public void onStart() {}
	public void onRestart() {}
	public void onPause() {}
	public void onResume() {}
	public void onStop() {}
	public void onDestroy() {}
	public void onNewIntent(Intent intent) {}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
