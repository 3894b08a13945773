package com.game.usdk;

public class GameUSDKCheckList {
	/** When true, LoggerU.i writes to the log. */
	public static boolean isDebug = false;
}
