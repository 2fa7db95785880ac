package com.draritro.webgame.task;

import android.app.Activity;
import android.os.AsyncTask;

/** SKELETON (issue 4) */
public final class QuotaPayTask extends AsyncTask {
	public QuotaPayTask(Activity activity, String appId, String gameId, String uid, int fee, String areaId,
			String areaName, String roleId, String callbackInfo, String notifyUrl, String timestamp, String sign) {
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return null;
	}
}
