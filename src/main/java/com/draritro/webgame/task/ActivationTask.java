/*
 * Runs StatisticsApi.send off the main thread with the fields given at construction and logs the
 * outcome. The task's result is a Boolean, false when sending fails or throws.
 */
package com.draritro.webgame.task;

import android.content.Context;
import android.os.AsyncTask;

import com.draritro.webgame.net.api.StatisticsApi;
import com.draritro.webgame.util.Logger;

/**
 * 激活统计任务
 */
public final class ActivationTask extends AsyncTask {
	private static final String TAG = "ActivationTask";
	private String type;
	private String id;
	private String appId;
	private String x;
	private Context context;

	public ActivationTask(String type, String id, String appId, String x, Context context) {
		this.type = type;
		this.id = id;
		this.appId = appId;
		this.x = x;
		// Used for DeviceInfo.getDeviceId during the background call.
		this.context = context;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		try {
			boolean sent = StatisticsApi.send(type, id, appId, x, context);
			Logger.log(TAG, "激活统计 type=" + type + " result=" + sent);
			return sent;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
