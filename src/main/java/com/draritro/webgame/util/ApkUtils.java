/*
 * Reads the package name declared inside the APK archive at a file path through the package
 * manager, and returns null when the archive cannot be parsed.
 */
package com.draritro.webgame.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * apk 文件信息
 */
public final class ApkUtils {

	/** apk 的包名，无法读取时为 null */
	public static String getApkPackageName(Context context, String path) {
		try {
			PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
			if (info != null) {
				return info.packageName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
