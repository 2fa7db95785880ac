/*
 * Open-amount payment for a user who logged in through this SDK: like the fixed variant but with
 * no fee, using the session uid and the token saved at login.
 */
package com.draritro.webgame.activity;

import android.view.View;

import com.draritro.webgame.data.AppConfig;
import com.draritro.webgame.external.WebGameConnect;
import com.draritro.webgame.manager.AccountManager;

/**
 * 2、非定额支付(使用本sdk登录接口)：以已登录的用户下单
 */
final class NonFixedPayClickListener implements View.OnClickListener {
	private GameMenuActivity activity;

	NonFixedPayClickListener(GameMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			// Any exception from reading the session user or from the pay call is printed, and the
			// click does nothing more.
			String uid = AccountManager.getInstance(activity).getData().getUserInfo().getId();
			String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
			WebGameConnect.getInstance().noQuotaPay(activity, true, activity.appId, activity.channelId, uid, "1",
					"一区", "1001", "order" + timestamp, AppConfig.API_ROOT + "notify", timestamp, activity.token, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
