/*
 * Fixed-amount payment for a user who logged in through this SDK. The uid comes from
 * AccountManager's session, the amount from the editText01 field, and the token saved by
 * LoginCallbackListener is passed in the sign position.
 */
package com.draritro.webgame.activity;

import android.view.View;
import android.widget.EditText;

import com.draritro.webgame.data.AppConfig;
import com.draritro.webgame.external.WebGameConnect;
import com.draritro.webgame.manager.AccountManager;
import com.teltenor.game.yeahyoo.ns.R;

/**
 * 3、定额支付(使用本sdk登录接口)：以已登录的用户、输入框中的金额下单
 */
final class FixedPayClickListener implements View.OnClickListener {
	private GameMenuActivity activity;

	FixedPayClickListener(GameMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			String uid = AccountManager.getInstance(activity).getData().getUserInfo().getId();
			// A blank or non-numeric amount throws NumberFormatException; the catch below prints
			// it, and no payment starts.
			int fee = Integer.parseInt(((EditText) activity.findViewById(R.id.editText01)).getText().toString());
			// The order id is "order" plus this seconds value; for example, 12345 ms gives
			// "order12".
			String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
			WebGameConnect.getInstance().quotaPay(activity, true, activity.appId, activity.channelId, uid, fee, "1",
					"一区", "1001", "order" + timestamp, AppConfig.API_ROOT + "notify", timestamp, activity.token, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
