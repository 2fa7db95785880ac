package com.draritro.webgame.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

/** SKELETON (issue 7) */
public final class ServiceInfoTask extends AsyncTask {
	public ServiceInfoTask(Activity activity, String userId, String sessionToken, Handler handler) {
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return null;
	}
}
