/*
 * Logs a user in. onPreExecute shows a progress dialog, doInBackground posts the credentials with
 * the device id, and onPostExecute closes the dialog and handles the answer on the main thread. On
 * code "0" it saves the session, the user and the cached credentials, reports success to
 * WebGameConnect and closes the activity. Otherwise it shows the server's message or a network
 * error.
 */
package com.draritro.webgame.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.TextView;

import com.draritro.webgame.data.AppConfig;
import com.draritro.webgame.data.CacheEntry;
import com.draritro.webgame.data.model.GameConfig;
import com.draritro.webgame.external.WebGameConnect;
import com.draritro.webgame.manager.AccountManager;
import com.draritro.webgame.net.NetworkClient;
import com.draritro.webgame.user.UserInfo;
import com.draritro.webgame.user.UserStorage;
import com.draritro.webgame.util.DeviceInfo;
import com.draritro.webgame.util.Logger;
import com.draritro.webgame.util.cache.CacheReader;

import java.io.File;
import java.util.Map;

/**
 * 登录任务：成功时保存会话、用户和SD卡缓存并回调游戏，失败时显示服务器的消息
 */
public final class LoginTask extends AsyncTask {
	private static final String TAG = "LoginTask";
	private Activity activity;
	private TextView messageView;
	private String fromId;
	private String gameId;
	private String name;
	private String password;
	private ProgressDialog progressDialog;

	public LoginTask(Activity activity, TextView messageView, String fromId, String gameId, String name,
			String password) {
		this.activity = activity;
		this.messageView = messageView;
		this.fromId = fromId;
		this.gameId = gameId;
		this.name = name;
		this.password = password;
	}

	@Override
	protected final void onPreExecute() {
		try {
			Logger.log(TAG, "开始登录 name=" + name);
			progressDialog = ProgressDialog.show(activity, null, null);
			// The layout is looked up by name at run time. If setting it throws, the exception is
			// caught and the dialog stays up without it.
			progressDialog.setContentView(activity.getResources().getIdentifier("kkk_progressbar_dialog", "layout",
					activity.getPackageName()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return NetworkClient.post(AppConfig.API_ROOT + "?ct=user&ac=login", "name", name, "password", password,
				"from_id", fromId, "game_id", gameId, "device", DeviceInfo.getDeviceId(activity));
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
			// A null map means the request or parsing failed, and no callback is sent in this
			// case.
			if (map == null) {
				messageView.setText("网络连接失败，请稍后再试");
			} else if ("0".equals(map.get("code"))) {
				Map answer = (Map) map.get("user");
				UserInfo user = new UserInfo();
				user.setId((String) answer.get("id"));
				user.setName((String) answer.get("name"));
				// The password comes from the input, not the answer, because the answer carries
				// none and it is saved and cached below.
				user.setPassword(password);
				user.setPhone((String) answer.get("phone"));
				user.setToken((String) answer.get("token"));
				// timestamp and sign come from the top level of the answer, not from the user
				// object.
				user.setTimestamp((String) map.get("timestamp"));
				user.setSign((String) map.get("sign"));
				AccountManager.getInstance(activity).setData(GameConfig.fromAnswer(map, user));
				UserStorage.save(activity, user);
				CacheReader.getInstance(AppConfig.ROOT_PATH + activity.getPackageName() + File.separator
						+ AppConfig.CACHE_FILE).save(new CacheEntry(user.getName(), password), activity);
				// Reports success to the game with the answer's top-level uid, timestamp and sign.
				// finish comes after this, so the activity closes only once everything is saved
				// and the callback is made. If the answer lacks a user object, an earlier line
				// throws into the catch and neither step happens.
				WebGameConnect.getInstance().dispatchCallback("0", (String) map.get("uid"),
						(String) map.get("timestamp"), (String) map.get("sign"));
				activity.finish();
			} else {
				messageView.setText((String) map.get("message"));
				WebGameConnect.getInstance().dispatchCallback("1", "", "", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
