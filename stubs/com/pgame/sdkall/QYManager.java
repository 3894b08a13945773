// Stand-in for the QianYou channel SDK: a guest sign-in; billing answers unpaid unless a test
// calls setPaid(true); the rest drive the SDKListener or record their calls.
package com.pgame.sdkall;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.SDKListener;

import java.util.ArrayList;
import java.util.List;

public class QYManager {
	private static final QYManager INSTANCE = new QYManager();
	public final List<String> calls = new ArrayList<>();
	public final List<RoleInfos> roleInfos = new ArrayList<>();
	public QYPayInfo payInfo;
	public SDKListener listener;
	private SdkInitInfo initInfo;
	private boolean paid;

	public static QYManager getInstace() { return INSTANCE; }
	public void setPaid(boolean paid) { this.paid = paid; }

	public void init(SdkInitInfo info, SDKListener listener) {
		calls.add("init");
		initInfo = info;
		this.listener = listener;
		listener.onInit(0);
	}

	public void login() {
		calls.add("login");
		CallbackInfo info = new CallbackInfo();
		info.timestamp = System.currentTimeMillis();
		info.userId = Integer.toHexString((Build.FINGERPRINT + initInfo.mCtx.getPackageName()).hashCode());
		info.platformUserId = "guest_" + info.userId;
		info.sign = Integer.toHexString((info.userId + info.timestamp).hashCode());
		listener.onLogin(info, 0);
	}

	public void pay(QYPayInfo info) {
		calls.add("pay");
		payInfo = info;
		listener.onPay(paid ? 0 : -1);
	}

	public void sdkSwitchUser() { listener.onLogout(0); }
	public void sdkRoleInfo(RoleInfos info) { roleInfos.add(info); }

	public void sdkExit() {
		calls.add("sdkExit");
		listener.onExit(0);
	}

	public void sdkDestroy() { calls.add("sdkDestroy"); }
	public void onStart(Activity activity) { calls.add("onStart"); }
	public void onPause(Activity activity) { calls.add("onPause"); }
	public void onResume(Activity activity) { calls.add("onResume"); }
	public void onStop(Activity activity) { calls.add("onStop"); }
	public void onNewIntent(Activity activity, Intent intent) { calls.add("onNewIntent"); }
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		calls.add("onActivityResult");
	}
}
