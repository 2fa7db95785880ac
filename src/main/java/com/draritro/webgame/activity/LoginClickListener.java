/*
 * Click handler that opens the SDK login window for the game menu's app and channel ids, with a
 * LoginCallbackListener to receive the outcome.
 */
package com.draritro.webgame.activity;

import android.view.View;

import com.draritro.webgame.external.WebGameConnect;

/**
 * 1、登陆接口
 */
final class LoginClickListener implements View.OnClickListener {
	private GameMenuActivity activity;

	LoginClickListener(GameMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		WebGameConnect.getInstance().showLoginWindow(activity, true, activity.appId, activity.channelId,
				new LoginCallbackListener(activity));
	}
}
