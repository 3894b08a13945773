/*
 * Receives WeChat SDK callbacks. onCreate reads the WeChat app id from manifest metadata, creates
 * an IWXAPI and passes the launching intent to it. The API then dispatches to onReq or onResp on
 * this Activity. onNewIntent repeats the dispatch when an intent reaches an existing instance.
 * onResp shows a toast for the result and closes the Activity.
 */
package com.game.xianfengdg.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.platformpgame.gamesdk.manager.UserManager;
import com.platformpgame.gamesdk.util.ApplicationHelper;
import com.sqw.zytl.cycq.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ppgame_activity_weixin);
        
        // The same key is read through two helpers and both are printed; only the first value
        // creates the API.
        String appId = ApplicationHelper.getMetaData(this).getString("com_pgame_weixin_appId");
        System.out.println("com_pgame_weixin_appId=="+appId);
        String weixinAppId = ApplicationHelper.getAppInfo(this).metaData.getString("com_pgame_weixin_appId");
        System.out.println("com_weixin_appId=="+weixinAppId);
        
        api = WXAPIFactory.createWXAPI(this, appId, false);

        api.handleIntent(getIntent(), this);    
    }

	private IWXAPI api;
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newer intent.
		setIntent(intent);
        api.handleIntent(intent, this);
	}


	
	@Override
	public void onReq(BaseReq req) {
		Toast.makeText(this, "onReq  openid = "+req.openId, Toast.LENGTH_SHORT).show();
		
		switch (req.getType()) {
		// Request type 6 shows a second toast; all other types only show the openid toast.
		case 6:
			Toast.makeText(this, "Launch From Weixin", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResp(BaseResp resp) {
		System.out.println("errCode:::::"+resp.errCode);
		System.out.println("type:::::"+resp.getType());
		String result = null;
		// Three known error codes get their own text, and any other code gets a generic one.
		// finish then runs in every case.
		switch (resp.errCode) {		
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "发送被拒绝";
			break;
		case BaseResp.ErrCode.ERR_OK:
			result = "发送成功";
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "发送取消";
			break;
		default:
			result = "发送返回";
			break;
		}
		
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		finish();
	}
	
	public void submitShareSuccess(final String platform){
		// submitShareSuccess runs on a new background thread, with a UserManager built from this
		// Activity and a null second argument.
		new Thread(){
			@Override
			public void run() {
				System.out.println("submitShareSuccess");
				UserManager userManager = new UserManager(WXEntryActivity.this, null);
				userManager.submitShareSuccess(platform);
			}
		}.start();
		
	}
	
}
