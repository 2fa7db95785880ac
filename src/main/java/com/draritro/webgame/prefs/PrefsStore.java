/*
 * Reads and writes single strings in a private SharedPreferences file named by the caller.
 */
package com.draritro.webgame.prefs;

import android.content.Context;

/**
 * SharedPreferences 读写
 */
public final class PrefsStore {

	public static String getString(Context context, String key, String prefsName) {
		// A missing key reads as "".
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void putString(Context context, String key, String value, String prefsName) {
		// commit writes synchronously, so the value is stored by the time this returns.
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
