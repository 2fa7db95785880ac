/*
 * Gated logging: debug and info print only after setDebug(true), since the static flag starts
 * false, and log forwards to debug.
 */
package com.draritro.webgame.util;

import android.util.Log;

/**
 * 日志
 */
public final class Logger {
	private static boolean debug = false;

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static void debug(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}

	public static void info(String tag, String msg) {
		if (debug) {
			Log.i(tag, msg);
		}
	}

	public static void log(String tag, String msg) {
		debug(tag, msg);
	}
}
