/*
 * Process-wide singleton the game starts from. init reads the app manifest's meta-data into params
 * and builds a new QianYouPlatformSDK adapter, then runs the adapter's onCreate and its init with
 * the game's listener. Before init, getParams and getPlatform give null, and each init replaces
 * both.
 */
package com.game.usdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.game.usdk.listener.GameUInitListener;
import com.game.usdk.model.GameUParams;
import com.game.usdk.platform.Platform;
import com.game.usdk.platform.QianYouPlatformSDK;
import com.game.usdk.xutils.tools.log.LoggerU;

/** The game's entry: init, then getPlatform() for the other calls. */
public class GameUSDK {
	private static GameUSDK instance;
	private GameUParams params;
	private Platform platform;

	public static synchronized GameUSDK getInstance() {
		if (instance == null) {
			instance = new GameUSDK();
		}
		return instance;
	}

	public GameUParams getParams() { return params; }
	public Platform getPlatform() { return platform; }

	public void init(Activity activity, GameUInitListener listener) {
		Bundle metaData = null;
		try {
			metaData = activity.getPackageManager()
					.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			LoggerU.e(e.toString());
		}
		// Without meta-data, params stay null. Platform.post reads usdk_server from them, so its
		// requests then fail with code -1.
		params = metaData == null ? null : new GameUParams(metaData);
		platform = new QianYouPlatformSDK(activity);
		platform.onCreate(null);
		platform.init(activity, listener);
	}
}
