/*
 * Receives the result of showLoginWindow. On code "0" it stores sign as the activity's token,
 * which the SDK payment listeners later send, and then shows the floating window.
 */
package com.draritro.webgame.activity;

import com.draritro.webgame.callback.LoginCallback;
import com.draritro.webgame.external.WebGameConnect;

/**
 * 登录结果：成功时保存 token 并显示浮标
 */
final class LoginCallbackListener implements LoginCallback {
	private GameMenuActivity activity;

	LoginCallbackListener(GameMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void callback(String code, String uid, String timestamp, String sign) {
		System.out.println("login callback code=" + code + " uid=" + uid);
		// Any other code leaves token unchanged and shows no floating window.
		if ("0".equals(code)) {
			activity.token = sign;
			WebGameConnect.getInstance().showFloatWindow(activity, true, activity.appId, activity.channelId);
		}
	}
}
