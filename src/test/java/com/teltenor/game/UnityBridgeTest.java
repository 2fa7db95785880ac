package com.teltenor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draritro.webgame.LoginTest;
import com.draritro.webgame.activity.login.LoginActivity;
import com.draritro.webgame.manager.AccountManager;
import com.draritro.webgame.user.UserInfo;
import com.teltenor.game.sdk.SdkRoot;
import com.teltenor.game.sdk.base.PluginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class UnityBridgeTest extends AppTest {
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PluginActivity plugin;

	@Before
	public void startGame() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		plugin = Robolectric.setupActivity(PluginActivity.class);
		SdkRoot.initSdk("");
	}

	@After
	public void restore() {
		System.setOut(console);
	}

	private boolean unityGot(String message) throws Exception {
		return out.toString("UTF-8").contains("UnitySendMessage SdkRoot." + message);
	}

	@Test
	public void loginReachesUnity() throws Exception {
		SdkRoot.login("");
		LoginActivity window = LoginTest.type(LoginTest.open(plugin), "unity_a", "pu");
		waitFor(() -> unityGot("LoginCallback(10|登录成功)"));
		assertTrue(window.isFinishing());
		UserInfo user = AccountManager.getGameConfig(plugin).getUserInfo();
		assertEquals(user.getId() + "&" + user.getTimestamp(), SdkRoot.getExtraValue(101));
	}

	@Test
	public void badPayJsonReachesUnity() throws Exception {
		SdkRoot.pay("{tradeNo:");
		assertTrue(unityGot("DialogCallback(3|初始化参数设置错误!)"));
	}
}
