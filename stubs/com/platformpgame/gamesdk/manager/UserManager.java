// Stand-in for the pgame server's share report: records what it was handed.
package com.platformpgame.gamesdk.manager;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserManager {
	public static final List<String> SHARED = new CopyOnWriteArrayList<>();

	public UserManager(Context context, Object callback) {}

	public void submitShareSuccess(String platform) { SHARED.add(platform); }
}
