// Stand-in for the QianYou channel SDK.
package com.pgame.sdkall.listener;

public interface SDKListener {
	void onInit(int code);

	void onLogin(Object entity, int code);

	void onLogout(int code);

	void onPay(int code);

	void onExit(int exitCode);
}
