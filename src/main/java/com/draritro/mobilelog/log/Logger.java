/*
 * Logcat output behind a switch; MobileLog.init sets the static debug flag that log checks.
 */
package com.draritro.mobilelog.log;

import android.util.Log;

/**
 * 日志
 */
public final class Logger {
	public static boolean debug = false;

	public static void log(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}
}
