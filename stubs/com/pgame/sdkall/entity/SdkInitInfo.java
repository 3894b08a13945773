// Stand-in for the QianYou channel SDK.
package com.pgame.sdkall.entity;

import android.content.Context;

public class SdkInitInfo {
	public Context mCtx;

	public void setmCtx(Context mCtx) { this.mCtx = mCtx; }
}
