/*
 * Mutable holder for a channel login's id, token, name and extra data. It is filled through
 * setters, and Platform.loginVerifyToken sends the values as puid, ptoken, puname and pdata. The
 * constructor ignores its Context, so every field starts null.
 */
package com.game.usdk.model;

import android.content.Context;

/** A user the platform SDK signed in, before the USDK server verifies it. */
public class GameUPlatformUser {
	private String puid;
	private String ptoken;
	private String puname;
	private String pdata;

	public GameUPlatformUser(Context context) {}

	public String getPuid() { return puid; }
	public void setPuid(String puid) { this.puid = puid; }
	public String getPtoken() { return ptoken; }
	public void setPtoken(String ptoken) { this.ptoken = ptoken; }
	public String getPuname() { return puname; }
	public void setPuname(String puname) { this.puname = puname; }
	public String getPdata() { return pdata; }
	public void setPdata(String pdata) { this.pdata = pdata; }
}
