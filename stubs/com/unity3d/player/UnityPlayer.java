/*
 * Stand-in for the Unity engine's player class (the engine is not part of this project):
 * it holds the current activity and prints each message that would go to the game's scripts.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String obj, String method, String msg) {
		System.out.println("UnitySendMessage " + obj + "." + method + "(" + msg + ")");
	}
}
