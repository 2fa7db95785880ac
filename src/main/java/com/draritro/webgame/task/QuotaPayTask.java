/*
 * Fixed-amount payment check. The fee is posted as decimal text and put in the intent as an int;
 * for example, 10 gives "fee=10" in the form and int extra 10, alongside from_activity and
 * payType4quota.
 */
package com.draritro.webgame.task;

import android.app.Activity;

/**
 * 定额支付校验（未使用本sdk登录）
 */
public final class QuotaPayTask extends PayCheckTask {
	public QuotaPayTask(Activity activity, String appId, String gameId, String uid, int fee, String areaId,
			String areaName, String roleId, String callbackInfo, String notifyUrl, String timestamp, String sign) {
		super(activity, appId, gameId, uid, String.valueOf(fee), areaId, areaName, roleId, callbackInfo, notifyUrl,
				timestamp, sign);
		intent.putExtra("fee", fee);
		intent.putExtra("from_activity", "fromThirdActivity");
		intent.putExtra("pay_type", "payType4quota");
	}
}
