// Stand-in for the QianYou channel SDK.
package com.pgame.sdkall.entity;

public class CallbackInfo {
	public int platfromId;
	public long timestamp;
	public String userId;
	public String platformUserId;
	public String sign;
}
