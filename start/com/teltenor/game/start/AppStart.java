package com.teltenor.game.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import platform.PlatformServer;

/**
 * Starts the app the way this machine can host it: the server stand-in runs on 127.0.0.1, the
 * API setting points at it, and Robolectric launches the launcher activity named by the first
 * argument (LauncherActivity, GameMenuActivity, SecondMenuActivity or PluginActivity) and prints
 * what its screen shows. Not a test: the test command does not run it.
 */
public final class AppStart {

	public static void main(String[] args) {
		PlatformServer server = PlatformServer.start();
		System.setProperty("webgame.api", server.url());
		System.setProperty("start.activity", args.length > 0 ? args[0] : "LauncherActivity");
		Result result = JUnitCore.runClasses(StartRun.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		server.stop();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
