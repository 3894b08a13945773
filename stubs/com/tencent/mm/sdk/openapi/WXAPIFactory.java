// Stand-in for the WeChat SDK: handleIntent reads the extras that the README lists.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
	/**
	 * Ignores appId and checkSignature, which the WeChat SDK uses, for instance to check
	 * signatures.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return (intent, handler) -> {
			if (intent.hasExtra("wx_req_type")) {
				BaseReq req = new BaseReq(intent.getIntExtra("wx_req_type", 0));
				req.openId = intent.getStringExtra("wx_openid");
				handler.onReq(req);
			} else if (intent.hasExtra("wx_resp_errcode")) {
				BaseResp resp = new BaseResp(intent.getIntExtra("wx_resp_type", 0));
				resp.errCode = intent.getIntExtra("wx_resp_errcode", 0);
				handler.onResp(resp);
			} else {
				return false;
			}
			return true;
		};
	}
}
