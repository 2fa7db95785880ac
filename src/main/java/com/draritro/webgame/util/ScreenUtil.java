/*
 * Reports whether the activity's current configuration is portrait; landscape or an undefined
 * orientation gives false.
 */
package com.draritro.webgame.util;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * 屏幕方向
 */
public final class ScreenUtil {

	public static boolean isPortrait(Activity activity) {
		return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}
}
