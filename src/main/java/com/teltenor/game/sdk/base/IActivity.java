/*
 * The app name and icons a game screen supplies to the SDK.
 */
package com.teltenor.game.sdk.base;

import android.graphics.drawable.Drawable;

/**
 * 游戏主界面提供的应用信息
 */
public interface IActivity {
	String getAppName();

	int getAppIconId();

	Drawable getAppIcon();

	Drawable getInfoIcon();
}
