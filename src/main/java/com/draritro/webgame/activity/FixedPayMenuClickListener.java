/*
 * Fixed payment of 10 for a user the game manages itself. The order fields are MD5-signed with the
 * activity's secret key, and false is passed as the last argument where the SDK-login listeners
 * pass true.
 */
package com.draritro.webgame.activity;

import android.view.View;

import com.draritro.webgame.data.AppConfig;
import com.draritro.webgame.external.WebGameConnect;
import com.draritro.webgame.util.Md5Util;

/**
 * 5、定额支付(不使用本sdk登录接口)：游戏自己的用户，以密钥签名
 */
final class FixedPayMenuClickListener implements View.OnClickListener {
	private SecondMenuActivity activity;

	FixedPayMenuClickListener(SecondMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			String uid = "demo";
			String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
			String cpOrder = "order" + timestamp;
			String notifyUrl = AppConfig.API_ROOT + "notify";
			// The signed string joins, with no separators, the values later passed to quotaPay
			// from uid through timestamp, followed by the secret key; changing any of those
			// arguments means changing this string too.
			String sign = Md5Util.md5(uid + "1" + "一区" + "1001" + cpOrder + notifyUrl + timestamp + activity.secretKey);
			WebGameConnect.getInstance().quotaPay(activity, true, activity.appCode, activity.sdkType, uid, 10, "1",
					"一区", "1001", cpOrder, notifyUrl, timestamp, sign, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
