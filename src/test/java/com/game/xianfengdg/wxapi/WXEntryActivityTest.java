/*
 * Robolectric tests of WXEntryActivity fed intents whose extras WXAPIFactory's handler reads.
 * wx_resp_errcode gives a response, wx_req_type gives a request, and an intent with neither is
 * ignored. The tests fix each toast and check that a response finishes the activity.
 */
package com.game.xianfengdg.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.platformpgame.gamesdk.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	private static ActivityController<WXEntryActivity> open(Intent intent) {
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
	}

	@Test
	public void responseShowsItsToastThenFinishes() {
		// codes[i] expects toasts[i]. 0, -2 and -4 are BaseResp's ERR_OK, ERR_USER_CANCEL and
		// ERR_AUTH_DENIED, and -1 is none of them.
		int[] codes = {0, -2, -4, -1};
		String[] toasts = {"发送成功", "发送取消", "发送被拒绝", "发送返回"};
		for (int i = 0; i < codes.length; i++) {
			assertTrue(open(new Intent().putExtra("wx_resp_errcode", codes[i])).get().isFinishing());
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void requestShowsOpenIdAndType6AlsoTheLaunch() {
		open(new Intent().putExtra("wx_req_type", 4).putExtra("wx_openid", "o1"));
		assertEquals("onReq  openid = o1", ShadowToast.getTextOfLatestToast());
		open(new Intent().putExtra("wx_req_type", 6));
		// Three toasts in all: the type 4 openid toast, then two for type 6, with the launch toast
		// last.
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("Launch From Weixin", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyIntentIsIgnoredAndALaterOneHandled() {
		ActivityController<WXEntryActivity> controller = open(new Intent());
		assertEquals(0, ShadowToast.shownToastCount());
		controller.newIntent(new Intent().putExtra("wx_resp_errcode", -2));
		assertEquals("发送取消", ShadowToast.getTextOfLatestToast());
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void shareSuccessReachesUserManager() throws Exception {
		open(new Intent()).get().submitShareSuccess("weixin");
		// Polls up to 100 times at 20 ms each, as the report can arrive after submitShareSuccess
		// returns.
		for (int i = 0; i < 100 && UserManager.SHARED.isEmpty(); i++) {
			Thread.sleep(20);
		}
		assertEquals(List.of("weixin"), UserManager.SHARED);
	}
}
