package com.game.usdk.model;

import android.os.Bundle;

/** The app manifest's meta-data. */
public class GameUParams {
	private final Bundle metaData;

	public GameUParams(Bundle metaData) { this.metaData = metaData; }

	/** Meta-data numbers come back as Integer, so as a string. */
	public String getString(String key) {
		Object value = metaData.get(key);
		return value == null ? null : String.valueOf(value);
	}
}
