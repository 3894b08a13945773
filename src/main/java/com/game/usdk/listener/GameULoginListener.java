package com.game.usdk.listener;

import com.game.usdk.model.GameUUser;

public interface GameULoginListener {
	/** user: as the USDK server returned it. */
	void loginSuccess(GameUUser user);

	void loginFail(int code, String msg);
}
