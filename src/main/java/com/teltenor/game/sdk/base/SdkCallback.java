/*
 * Sends result strings to the Unity object "SdkRoot"; for example, code 0 and text "ok" reach
 * LoginCallback as "0|ok".
 */
package com.teltenor.game.sdk.base;

import com.unity3d.player.UnityPlayer;

/**
 * 把结果发给 Unity 脚本：消息为 "代码|文字"
 */
public final class SdkCallback {
	public static final String UNITY_OBJECT = "SdkRoot";

	public static void doLoginCallback(int code, String text) {
		UnityPlayer.UnitySendMessage(UNITY_OBJECT, "LoginCallback", code + "|" + text);
	}

	public static void doDialogCallback(int code, String text) {
		UnityPlayer.UnitySendMessage(UNITY_OBJECT, "DialogCallback", code + "|" + text);
	}
}
