/*
 * Robolectric tests that drive GameUSDK and its QianYouPlatformSDK adapter end to end. QYManager
 * records channel calls, and a UsdkServer on port 18480 answers USDK requests. The test object
 * serves as every game listener and appends each callback, with its code if any, to events. JUnit
 * makes a new instance per test, so events, server and activity are fresh. The QYManager
 * singleton's calls are cleared in setUp before init, which leaves "init" first and initSuccess as
 * the first event.
 */
package com.game.usdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.game.usdk.listener.GameUExitListener;
import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.listener.GameULoginListener;
import com.game.usdk.listener.GameULogoutListener;
import com.game.usdk.listener.GameUPayListener;
import com.game.usdk.model.GameUGameData;
import com.game.usdk.model.GameUOrder;
import com.game.usdk.model.GameUUser;
import com.game.usdk.platform.Platform;
import com.game.usdk.platform.QianYouPlatformSDK;
import com.game.usdkserver.UsdkServer;
import com.pgame.sdkall.QYManager;
import com.pgame.sdkall.entity.CallbackInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameUSDKTest implements GameUInitListener, GameULoginListener, GameUPayListener,
		GameULogoutListener, GameUExitListener {
	private final List<String> events = new ArrayList<>();
	private final QYManager qy = QYManager.getInstace();
	private final UsdkServer server = new UsdkServer(18480);
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private Platform platform;

	/**
	 * Declares throws because the UsdkServer field initializer can throw IOException while binding
	 * its port.
	 */
	public GameUSDKTest() throws Exception {
	}

	@Before
	public void setUp() {
		qy.calls.clear();
		GameUSDK.getInstance().init(activity, this);
		platform = GameUSDK.getInstance().getPlatform();
	}

	@After
	public void tearDown() {
		// Frees port 18480 for the next test's instance.
		server.stop();
	}

	@Test
	public void initWithAndWithoutParams() {
		// Clearing the meta-data makes the second init leave params null. The test expects
		// initFail and no second QYManager.init.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData = null;
		GameUSDK.getInstance().init(activity, this);
		assertEquals(List.of("init"), qy.calls);
		assertEquals(List.of("initSuccess", "initFail"), events);
	}

	@Test
	public void loginVerifiedRefusedAndFailed() throws Exception {
		platform.login(activity, this);
		await(2);
		// First event after initSuccess. The pattern matches how UsdkServer builds the uid (u plus
		// hex) and the hex token.
		assertTrue(events.get(1), events.get(1).matches("loginSuccess:u\\w+:\\w+"));
		qy.listener.onLogin(new CallbackInfo(), 0); // no token: the server refuses
		await(3);
		qy.listener.onLogin(null, 3); // loginFail, then a new login
		// Expects the refusal as code 1, then the channel's code 3 passed through, then a fresh
		// loginSuccess.
		await(5);
		assertEquals(List.of("loginFail:1", "loginFail:3"), events.subList(2, 4));
		assertTrue(events.get(4).startsWith("loginSuccess:"));
	}

	@Test
	public void payPaidUnpaidAndRefused() throws Exception {
		qy.setPaid(true);
		pay(600, "Hero");
		assertEquals("c1 600 Hero", qy.payInfo.cpOrderId + " " + qy.payInfo.money + " " + qy.payInfo.roleName);
		qy.setPaid(false);
		pay(600, "Hero");
		pay(0, "Hero");
		// An anonymous subclass calls the protected payPlatform from its initializer, with an
		// answer holding no paydata. The test expects payFail:-1 and no channel call.
		new QianYouPlatformSDK(activity) {{ payPlatform(activity, null, "U9", "{}", GameUSDKTest.this); }};
		// Traced: paid gives paySuccess and unpaid gives the channel's -1. The 0 fen order gets
		// UsdkServer's code 2 before any billing, and the empty answer gives -1, so only two pay
		// calls appear below.
		assertEquals(List.of("paySuccess", "payFail:-1", "payFail:2", "payFail:-1"), events.subList(1, 5));
		assertEquals(List.of("init", "pay", "pay"), qy.calls);
	}

	@Test
	public void reportDataByTypeAndRoleNameForOrders() throws Exception {
		// Sends types 1001 to 1004. The test expects 1001 not to reach sdkRoleInfo, and 1002, 1003
		// and 1004 to arrive with infoType 0, 1 and 2.
		for (int type = 1001; type <= 1004; type++) {
			platform.reportData(new GameUGameData(type, "r1", "R" + type, 7, "z1", "Zone", 0, 0, "", 0));
		}
		assertEquals(3, qy.roleInfos.size());
		for (int i = 0; i < 3; i++) {
			assertEquals(i + "R" + (1002 + i), qy.roleInfos.get(i).infoType + qy.roleInfos.get(i).roleName);
		}
		// With no role name on the order, the test expects the last reported name, R1004.
		pay(600, null);
		assertEquals("R1004", qy.payInfo.roleName);
	}

	@Test
	public void logout() {
		platform.logout(activity, this);
		assertEquals(List.of("initSuccess", "logoutSuccess"), events);
	}

	@Test
	public void exit() {
		platform.exit(activity, this);
		assertEquals(List.of("init", "sdkExit", "sdkDestroy"), qy.calls);
		assertEquals(List.of("initSuccess", "exitSuccess"), events);
	}

	@Test
	public void lifecycle() {
		platform.onStart();
		platform.onRestart();
		platform.onPause();
		platform.onResume();
		platform.onStop();
		platform.onNewIntent(null);
		platform.onActivityResult(1, 0, null);
		platform.onDestroy();
		// No entry is expected for onRestart, and onDestroy shows up as sdkDestroy.
		assertEquals(List.of("init", "onStart", "onPause", "onResume", "onStop", "onNewIntent",
				"onActivityResult", "sdkDestroy"), qy.calls);
	}

	private void pay(int money, String roleName) throws InterruptedException {
		platform.pay(activity, new GameUOrder("c1", "gold", money, "r1", roleName, ""), this);
		await(events.size() + 1);
	}

	/** Idles the main looper until the game has had that many events. */
	private void await(int count) throws InterruptedException {
		// Runs up to 250 rounds of 20 ms, about 5 s. Each round idles the main looper so that
		// callbacks posted from post's worker thread run. Asserting the exact count also catches
		// extra events.
		for (int i = 0; i < 250 && events.size() < count; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(events.toString(), count, events.size());
	}

	@Override public void initSuccess() { events.add("initSuccess"); }
	@Override public void initFail(int code, String msg) { events.add("initFail"); }
	@Override public void loginSuccess(GameUUser user) { events.add("loginSuccess:" + user.uid() + ":" + user.token()); }
	@Override public void loginFail(int code, String msg) { events.add("loginFail:" + code); }
	@Override public void paySuccess() { events.add("paySuccess"); }
	@Override public void payFail(int code, String msg) { events.add("payFail:" + code); }
	@Override public void logoutSuccess() { events.add("logoutSuccess"); }
	@Override public void exitSuccess() { events.add("exitSuccess"); }
}
