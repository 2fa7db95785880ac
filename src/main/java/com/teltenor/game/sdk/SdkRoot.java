/*
 * Static bridge between a Unity game and a pluggable channel SDK: the static methods here log at
 * debug level and forward to the IGameSdk registered through setGameSdk. The activity, plugin and
 * SDK are held in static fields, and they must be set before the methods that depend on them are
 * called. initSdk, login, pay, enterUI, exitSdk and getExtraValue dereference iSdk without a null
 * check, while the lifecycle hooks skip a null SDK. The package and network helpers read from
 * UnityPlayer.currentActivity or the plugin, and they return null, 1 or -1 on failure instead of
 * throwing.
 */
package com.teltenor.game.sdk;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.teltenor.game.sdk.base.IActivity;
import com.teltenor.game.sdk.base.IGameSdk;
import com.teltenor.game.sdk.base.PluginActivity;
import com.unity3d.player.UnityPlayer;

public class SdkRoot {
	public final static String Tag = "SdkRoot";
	public final static int LogLevel_Error = 0;
	public final static int LogLevel_Warn = 1;
	public final static int LogLevel_Debug = 2;
	/**
	 * Starts at debug, so every forwarding call logs its arguments until setLogLevel changes the
	 * level. Only the exact value LogLevel_Debug turns this logging on.
	 */
	public static int logLevel = LogLevel_Debug;
	private static IActivity iActivity;
	private static PluginActivity plugin;
	private static IGameSdk iSdk;

	private SdkRoot() {
	}

	/**
	 * The four app getters delegate to iActivity and throw NullPointerException if setActivity has
	 * not been called.
	 */
	public static String getAppName() {
		return iActivity.getAppName();
	}

	public static int getAppIconId() {
		return iActivity.getAppIconId();
	}

	public static Drawable getAppIcon() {
		return iActivity.getAppIcon();
	}

	public static Drawable getInfoIcon() {
		return iActivity.getInfoIcon();
	}

	public static void setLogLevel(int mLogLevel) {
		logLevel = mLogLevel;
	}

	public static void setPlugin(PluginActivity mPlugin) {
		plugin = mPlugin;
	}

	public static PluginActivity getPlugin() {
		return plugin;
	}

	public static void setActivity(IActivity mActivity) {
		iActivity = mActivity;
	}

	public static void setGameSdk(IGameSdk mSdk) {
		iSdk = mSdk;
	}

	public static IGameSdk getGameSdk() {
		return iSdk;
	}

	public static void setSdkType(int sdkType) {
		if (logLevel == LogLevel_Debug) {
			Log.i(Tag, "call Android Jni setSdkType:::sdkType=" + sdkType);
		}
		switch (sdkType) {
		}
	}

	public static void initSdk(String info) {
		if (logLevel == LogLevel_Debug) {
			Log.i(Tag, "call Android Jni initSdk:::info=" + info);
		}
		iSdk.initSdk(info);
	}

	public static void login(String info) {
		if (logLevel == LogLevel_Debug) {
			Log.i(Tag, "call Android Jni login:::info=" + info);
		}
		iSdk.login(info);
	}

	public static void logout() {
		if (logLevel == LogLevel_Debug) {
			Log.i(Tag, "call Android Jni logout");
		}
		iSdk.logout();
	}

	public static void pay(String info) {
		if (logLevel == LogLevel_Debug) {
			Log.i(Tag, "call Android Jni pay:::info=" + info);
		}
		iSdk.pay(info);
	}

	public static void enterUI(String info) {
		if (logLevel == LogLevel_Debug) {
			Log.i(Tag, "call Android Jni enterUI:::info=" + info);
		}
		iSdk.enterUI(info);
	}

	public static void exitSdk() {
		if (logLevel == LogLevel_Debug) {
			Log.i(Tag, "call Android Jni exitSdk");
		}
		iSdk.exitSdk();
	}

	public static String getExtraValue(int valueType) {
		if (logLevel == LogLevel_Debug) {
			Log.i(Tag, "call Android Jni getExtraValue:::valueType=" + valueType);
		}
		return iSdk.getExtraValue(valueType);
	}

	/**
	 * Returns 0 for mobile data and 1 for Wi-Fi. It returns -1 when there is no plugin, no
	 * connectivity service or no active network, and for any other network type.
	 */
	public static int getNetworkType() {
		if (plugin != null) {
			ConnectivityManager cm =  (ConnectivityManager) plugin.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(cm != null) {
				NetworkInfo info =  cm.getActiveNetworkInfo();
				if(info != null) {
					int type = info.getType();
					switch(type) {
					case ConnectivityManager.TYPE_MOBILE:
						return 0;
					case ConnectivityManager.TYPE_WIFI:
						return 1;
					}
				}
			}
		}
		return  -1;
	}
	
	/**
	 * Returns the host package's versionName, and gives null if any lookup step throws.
	 */
	public static String getVersionName(String keyName) {
		String value = null;
		try {
			PackageInfo packageInfo = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0);
			value = packageInfo.versionName;
		} catch (Exception e) {

		}
					   
		return  value;
	}

	public static String getMetaData(String keyName) {
		String value = null;
		try {
			// Reads meta-data from the current activity's manifest entry, not from the
			// application. If there is no metaData bundle, the NullPointerException is caught
			// inside the try and the method returns null.
			ActivityInfo appInfo = UnityPlayer.currentActivity.getPackageManager().
	                getActivityInfo(UnityPlayer.currentActivity.getComponentName(), PackageManager.GET_META_DATA);
			value = appInfo.metaData.getString(keyName);
			Log.i(Tag, "getMetaData=" + value);
		} catch (Exception e) {

		}

		return value;
	}

	/**
	 * Defaults to 1. The first character of the "publisher" meta-data is dropped before parsing,
	 * so "p25" gives 25. A one-character value, a missing key or a non-numeric remainder leaves
	 * the result at 1.
	 */
	public static int getPublisherId() {
		int publisherId = 1;
		String sPublisherId = getMetaData("publisher");
		if (sPublisherId != null && sPublisherId.length() > 1) {
			try {
				publisherId = Integer.parseInt(sPublisherId.substring(1));
			} catch (Exception e) {
			}
		}
		return publisherId;
	}

	/**
	 * The lifecycle hooks check for null, so they can run before any game SDK is registered.
	 */
	public static void onResume() {
		if (iSdk != null) {
			iSdk.onResume();
		}
	}

	public static void onPause() {
		if(iSdk != null) {
			iSdk.onPause();
		}
	}

	public static void onDestroy() {
		if(iSdk != null) {
			iSdk.onDestroy();
		}
	}
}
