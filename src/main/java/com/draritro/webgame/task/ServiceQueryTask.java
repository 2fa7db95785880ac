/*
 * Fetches a list of service entries for the app on a background thread and shows them in the
 * supplied layout. onPreExecute shows a progress dialog, and doInBackground calls
 * NetworkClient.send with the app id and key. onPostExecute dismisses the dialog and reads code
 * from the returned map. Code 0 writes each entry of info into the matching child of
 * serviceContainer, and code 1 writes the server message into statusView.
 */
package com.draritro.webgame.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draritro.webgame.net.NetworkClient;
import com.draritro.webgame.util.Logger;

import java.util.List;
import java.util.Map;

/**
 * 获取服务信息并填充到容器中
 */
public final class ServiceQueryTask extends AsyncTask {
	private Activity activity;
	private String appId;
	private String appKey;
	private static final String TAG = "ConnectionTask";
	private ProgressDialog progressDialog;
	private TextView statusView;
	private LinearLayout serviceContainer;

	public ServiceQueryTask(Activity activity, String appId, String appKey, TextView statusView,
			LinearLayout serviceContainer) {

		try {
			Logger.log(TAG, "执行异步线程构造方法");
			this.activity = activity;
			this.appId = appId;
			this.appKey = appKey;
			this.statusView = statusView;
			this.serviceContainer = serviceContainer;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		try {
			Logger.log(TAG, "异步操作执行结束");

			// Dismissed first, so the spinner closes even when the result is null.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			Map map = (Map) result;
			Logger.log(TAG, "result=" + map);
			if (map != null && !"".equals(map)) {
				String code = (String) map.get("code");
				Logger.log(TAG, "code=" + code);
				if (null != code && !"".equals(code)) {
					if ("0".equals(code)) {
						List infos = (List) map.get("info");
						// Entry i goes to child i, so the container needs at least as many
						// TextView children as there are entries; each child is made visible only
						// when it is filled.
						for (int i = 0; i < infos.size(); i++) {
							TextView tv = (TextView) serviceContainer.getChildAt(i);
							tv.setVisibility(View.VISIBLE);
							tv.setText((CharSequence) infos.get(i));
						}
					} else if ("1".equals(code)) {
						statusView.setText((CharSequence) map.get("message"));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void onPreExecute() {
		try {
			Logger.log(TAG, "开始执行异步线程");
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			progressDialog = ProgressDialog.show(activity, null, null);
			progressDialog.setContentView(activity.getResources().getIdentifier("kkk_progressbar_dialog", "layout",
					activity.getPackageName()));
			super.onPreExecute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return requestServices();
	}

	private Map requestServices() {
		try {
			Logger.log(TAG, "执行异步操作中");
			// Any exception is printed and becomes a null result, which onPostExecute ignores
			// apart from closing the spinner.
			return NetworkClient.send(appId, appKey, "https://api.webgame.example/?ct=user&ac=get_services");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected final void onProgressUpdate(Object... values) {

	}
}
