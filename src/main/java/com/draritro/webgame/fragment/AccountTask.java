/*
 * Runs one account request off the UI thread. The constructor builds a name/value form led by the
 * session user's name, onPreExecute shows a progress dialog, and doInBackground posts the form to
 * the user endpoint with the action. onPostExecute updates the fragment and messages the handler:
 * 5 carries the bind status, 1/2 mean password changed or not, 3/4 bind, and 6/7 other actions
 * such as unbind_phone. A successful bind or unbind starts a fresh bind_status task.
 */
package com.draritro.webgame.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;

import com.draritro.webgame.data.AppConfig;
import com.draritro.webgame.data.CacheEntry;
import com.draritro.webgame.manager.AccountManager;
import com.draritro.webgame.net.NetworkClient;
import com.draritro.webgame.user.UserInfo;
import com.draritro.webgame.user.UserStorage;
import com.draritro.webgame.util.Logger;

import java.util.Map;

/** 账户操作任务（修改密码、绑定/解绑手机、绑定状态），结果以消息 1-7 发给 AccountHandler */
final class AccountTask extends AsyncTask {
	private static final String TAG = "AccountTask";
	private AccountFragment fragment;
	private Activity activity;
	private Handler handler;
	private String action;
	private String[] form;
	private ProgressDialog progressDialog;

	AccountTask(AccountFragment fragment, Handler handler, String action, String... values) {
		this.fragment = fragment;
		this.activity = fragment.getActivity();
		this.handler = handler;
		this.action = action;
		// Example: modify_password with values password, old, new_password, new gives the six
		// entries name, user, password, old, new_password, new.
		form = new String[values.length + 2];
		form[0] = "name";
		// The session user is read at construction; if it is unavailable, the constructor throws
		// to the caller before any dialog appears.
		form[1] = AccountManager.getInstance(activity).getData().getUserInfo().getName();
		System.arraycopy(values, 0, form, 2, values.length);
	}

	@Override
	protected final void onPreExecute() {
		try {
			// The dialog is created with no title or message, and its content is replaced by the
			// progress layout found by name.
			progressDialog = ProgressDialog.show(activity, null, null);
			progressDialog.setContentView(activity.getResources().getIdentifier("kkk_progressbar_dialog", "layout",
					activity.getPackageName()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		Logger.log(TAG, "user/" + action);
		return NetworkClient.post(AppConfig.API_ROOT + "?ct=user&ac=" + action, form);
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
			// done needs a non-null map with code "0", so a null result from the post counts as
			// failure.
			boolean done = map != null && "0".equals(map.get("code"));
			if ("bind_status".equals(action)) {
				if (done) {
					// Only status "1001" marks the phone as bound; a failed query changes nothing
					// and sends no message.
					fragment.phoneBound = "1001".equals(map.get("status"));
					fragment.bindButton.setText(fragment.phoneBound ? "解绑定手机" : "绑定手机");
					handler.obtainMessage(5, map.get("status")).sendToTarget();
				}
			} else if ("modify_password".equals(action)) {
				if (done) {
					// 新密码（form 最后一项）留给下次登录：会话用户、保存的用户、SD卡缓存
					UserInfo user = AccountManager.getInstance(activity).getData().getUserInfo();
					// The last entry is the new_password value because of the order
					// AccountFragment uses; in the six-entry example that is index 5.
					user.setPassword(form[form.length - 1]);
					UserStorage.save(activity, user);
					fragment.accountStore.save(new CacheEntry(user.getName(), user.getPassword()), activity);
				}
				// The result message is sent on failure too, so the handler can report either
				// outcome.
				handler.sendEmptyMessage(done ? 1 : 2);
			} else {
				// 先发结果消息，再查绑定状态，让状态结果最后落到按钮上
				handler.sendEmptyMessage("bind_phone".equals(action) ? (done ? 3 : 4) : (done ? 6 : 7));
				if (done) {
					new AccountTask(fragment, handler, "bind_status").execute();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
