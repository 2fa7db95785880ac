/*
 * Fetches the customer service list for a from_id and game_id while a progress dialog is shown,
 * then hands the answer's info value to the given Handler as Message.obj.
 */
package com.draritro.webgame.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.draritro.webgame.net.NetworkClient;
import com.draritro.webgame.util.Logger;

import java.util.Map;

/**
 * 获取客服服务列表，交给 Handler
 */
public final class ServiceInfoTask extends AsyncTask {
	private static final String TAG = "ServiceInfoTask";
	private Activity activity;
	private String fromId;
	private String gameId;
	private Handler handler;
	private ProgressDialog progressDialog;

	public ServiceInfoTask(Activity activity, String fromId, String gameId, Handler handler) {
		this.activity = activity;
		this.fromId = fromId;
		this.gameId = gameId;
		this.handler = handler;
	}

	@Override
	protected final void onPreExecute() {
		try {
			Logger.log(TAG, "开始执行异步线程");
			progressDialog = ProgressDialog.show(activity, null, null);
			progressDialog.setContentView(activity.getResources().getIdentifier("kkk_progressbar_dialog", "layout",
					activity.getPackageName()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		Logger.log(TAG, "执行异步操作中");
		// The address is fixed here rather than built from AppConfig.API_ROOT as in the other
		// tasks.
		return NetworkClient.post("https://api.webgame.example/?ct=user&ac=get_service_list", "from_id", fromId,
				"game_id", gameId);
	}

	@Override
	protected final void onPostExecute(Object result) {
		try {
			Logger.log(TAG, "result=" + result);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			Map map = (Map) result;
			// Only an answer with code "0" sends a message. On failure the dialog is closed and
			// the handler receives nothing.
			if (map != null && "0".equals(map.get("code"))) {
				// obtainMessage takes a pooled Message already targeted at this handler.
				Message message = handler.obtainMessage();
				message.obj = map.get("info");
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
