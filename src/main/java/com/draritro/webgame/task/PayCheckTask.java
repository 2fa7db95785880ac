/*
 * Posts a payment request's user, role, callback and signature fields to the server's pay check
 * before the pay center may open. The constructor builds the form sent in doInBackground and
 * copies most of it into an intent. Subclass constructors then add fee and pay_type, which happens
 * before execute can run. On code "0" onPostExecute starts PayCenterActivity; otherwise it shows
 * the server's message or a network error in a MessageDialog.
 */
package com.draritro.webgame.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.draritro.webgame.activity.pay.PayCenterActivity;
import com.draritro.webgame.data.AppConfig;
import com.draritro.webgame.net.NetworkClient;
import com.draritro.webgame.util.Logger;
import com.draritro.webgame.view.dialog.MessageDialog;

import java.util.Map;

/**
 * 支付校验（未使用本sdk登录）：服务器校验用户与签名，通过后打开支付中心
 */
abstract class PayCheckTask extends AsyncTask {
	private static final String TAG = "PayCheckTask";
	private Activity activity;
	private String[] form;
	private ProgressDialog progressDialog;
	/** 支付中心的参数，子类补充 fee 与 pay_type */
	Intent intent;

	PayCheckTask(Activity activity, String appId, String gameId, String uid, String fee, String areaId,
			String areaName, String roleId, String callbackInfo, String notifyUrl, String timestamp, String sign) {
		this.activity = activity;
		// Name/value pairs in post order; fee must stay last for the copy loop below.
		form = new String[] { "from_id", appId, "game_id", gameId, "uid", uid, "area_id", areaId,
				"area_name", areaName, "role_id", roleId, "callback_info", callbackInfo, "notify_url", notifyUrl,
				"timestamp", timestamp, "sign", sign, "fee", fee };
		intent = new Intent(activity, PayCenterActivity.class);
		// fee（最后一项）由子类按其类型放入
		for (int i = 0; i < form.length - 2; i += 2) {
			intent.putExtra(form[i], form[i + 1]);
		}
	}

	@Override
	protected final void onPreExecute() {
		try {
			Logger.log(TAG, "开始支付校验");
			progressDialog = ProgressDialog.show(activity, null, null);
			progressDialog.setContentView(activity.getResources().getIdentifier("kkk_progressbar_dialog", "layout",
					activity.getPackageName()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return NetworkClient.post(AppConfig.API_ROOT + "?ct=pay&ac=check", form);
	}

	@Override
	protected final void onPostExecute(Object result) {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			Map map = (Map) result;
			Logger.log(TAG, "result=" + map);
			if (map != null && "0".equals(map.get("code"))) {
				activity.startActivity(intent);
			} else {
				MessageDialog.show(activity, "提示", map == null ? "网络连接失败，请稍后再试" : map.get("message") + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
