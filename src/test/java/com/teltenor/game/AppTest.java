package com.teltenor.game;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draritro.webgame.data.AppConfig;
import com.draritro.webgame.data.model.GameConfig;
import com.draritro.webgame.manager.AccountManager;
import com.draritro.webgame.net.NetworkClient;
import com.draritro.webgame.user.UserInfo;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.Callable;

import platform.PlatformServer;

/** Shared by the tests: the server stand-in runs once, and the API setting points at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static PlatformServer server;

	@BeforeClass
	public static void startServer() {
		if (server == null) {
			server = PlatformServer.start();
		}
		System.setProperty("webgame.api", server.url());
	}

	/** Runs the main looper until the condition holds, 10 s at most. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** A session as a login leaves it: the server's answer in the AccountManager. */
	protected static GameConfig login(String name, String password) {
		Map answer = NetworkClient.post(AppConfig.API_ROOT + "?ct=user&ac=login", "name", name, "password", password,
				"from_id", "533", "game_id", "33", "device", "");
		UserInfo user = new UserInfo();
		user.setName(name);
		user.setPassword(password);
		user.setId((String) answer.get("uid"));
		GameConfig config = GameConfig.fromAnswer(answer, user);
		AccountManager.getInstance(RuntimeEnvironment.getApplication()).setData(config);
		return config;
	}
}
