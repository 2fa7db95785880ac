/*
 * Channel SDK contract: login, pay and UI calls that carry strings, lifecycle hooks, and an
 * extra-value lookup keyed by int.
 */
package com.teltenor.game.sdk.base;

/**
 * 渠道 sdk 接口，由 SdkRoot 转发游戏脚本的调用
 */
public interface IGameSdk {
	int getSdkType();

	void initSdk(String info);

	void login(String info);

	void logout();

	void pay(String info);

	void enterUI(String info);

	void exitSdk();

	String getExtraValue(int valueType);

	void onResume();

	void onPause();

	void onDestroy();
}
