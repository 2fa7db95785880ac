/*
 * Two device queries that swallow failures: the secure Android ID, or an empty string when it is
 * missing or unreadable, and whether an active network is connected.
 */
package com.draritro.webgame.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * 设备信息
 */
public final class DeviceInfo {

	public static String getDeviceId(Context context) {
		try {
			String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (id != null) {
				return id;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static boolean isOnline(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// No active network yields a null info, and so false.
			return info != null && info.isConnected();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
