/*
 * Payment check with no fixed amount: passes an empty fee to PayCheckTask and marks the pay center
 * intent as payType4noQuota, adding no fee extra.
 */
package com.draritro.webgame.task;

import android.app.Activity;

/**
 * 非定额支付校验（未使用本sdk登录）
 */
public final class NoQuotaPayTask extends PayCheckTask {
	public NoQuotaPayTask(Activity activity, String appId, String gameId, String uid, String areaId, String areaName,
			String roleId, String callbackInfo, String notifyUrl, String timestamp, String sign) {
		super(activity, appId, gameId, uid, "", areaId, areaName, roleId, callbackInfo, notifyUrl, timestamp, sign);
		intent.putExtra("pay_type", "payType4noQuota");
	}
}
