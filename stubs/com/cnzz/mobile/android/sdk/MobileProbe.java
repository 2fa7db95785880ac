/*
 * Stand-in for the cnzz analytics client (an outside service): it only logs each call.
 */
package com.cnzz.mobile.android.sdk;

import android.content.Context;
import android.util.Log;

public class MobileProbe {

	public static void onEvent(Context context, String event, long count) {
		Log.i("MobileProbe", "onEvent " + event + " " + count);
	}

	public static void onExit(Context context) {
		Log.i("MobileProbe", "onExit");
	}
}
