/*
 * Global constants: the API root with its runtime override through apiRoot(), the preference file
 * name, and paths on external storage. ROOT_PATH is computed once, when the class first loads, and
 * ends with a slash.
 */
package com.draritro.webgame.data;

import android.os.Environment;

/**
 * 全局配置
 */
public final class AppConfig {
	/** 接口根地址；系统属性 webgame.api 可指向别处（如本机的替身服务器） */
	public static final String API_ROOT = "https://api.webgame.example/";
	/** SharedPreferences 名称 */
	public static final String PREFS_NAME = "webgame_prefs";
	/** SD卡根目录 */
	public static final String ROOT_PATH = Environment.getExternalStorageDirectory() + "/";
	/** SD卡上记住的账号缓存文件 */
	public static final String CACHE_FILE = "account.dat";
	/** 财付通安装包 */
	public static final String TENPAY_APK_NAME = "tenpay.apk";

	public static String apiRoot() {
		return System.getProperty("webgame.api", API_ROOT);
	}
}
