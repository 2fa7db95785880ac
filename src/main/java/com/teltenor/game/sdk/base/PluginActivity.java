/*
 * The Unity game activity registers itself with SdkRoot twice, as activity and as provider of app
 * info, installs a new GameSdk, and forwards resume, pause and destroy after the Unity player has
 * handled each.
 */
package com.teltenor.game.sdk.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.teltenor.game.sdk.SdkRoot;
import com.teltenor.game.sdk.yeahyoo.ns.GameSdk;
import com.unity3d.player.UnityPlayerActivity;

/**
 * Unity 启动的游戏界面：向 SdkRoot 注册自己和渠道 sdk，并转发生命周期
 */
public class PluginActivity extends UnityPlayerActivity implements IActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration runs after super.onCreate, so SdkRoot receives an activity that is already
		// set up.
		SdkRoot.setActivity(this);
		SdkRoot.setPlugin(this);
		SdkRoot.setGameSdk(new GameSdk());
	}

	@Override
	protected void onResume() {
		super.onResume();
		SdkRoot.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SdkRoot.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SdkRoot.onDestroy();
	}

	@Override
	public String getAppName() {
		return getApplicationInfo().loadLabel(getPackageManager()).toString();
	}

	@Override
	public int getAppIconId() {
		return getApplicationInfo().icon;
	}

	@Override
	public Drawable getAppIcon() {
		return getApplicationInfo().loadIcon(getPackageManager());
	}

	@Override
	public Drawable getInfoIcon() {
		// The info icon is the launcher icon itself.
		return getAppIcon();
	}
}
