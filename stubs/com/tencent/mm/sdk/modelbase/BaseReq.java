// Stand-in for the WeChat SDK.
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
	public String openId;
	private final int type;

	public BaseReq(int type) { this.type = type; }

	public int getType() { return type; }
}
