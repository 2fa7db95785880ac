package com.draritro.webgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.draritro.webgame.activity.account.AccountActivity;
import com.draritro.webgame.data.AppConfig;
import com.teltenor.game.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Properties;

public class MoreTabTest extends AppTest {
	private AccountActivity activity;
	private ListView list;

	private int id(String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	private void openMoreTab() throws Exception {
		login("more", "pw");
		Intent start = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)
				.putExtra("floatName", "更多").putExtra("fromId", "533").putExtra("gameId", "33");
		activity = Robolectric.buildActivity(AccountActivity.class, start).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		waitFor(() -> (list = (ListView) activity.findViewById(id("kkk_better_list"))) != null
				&& list.getAdapter() != null && list.getChildCount() == 2);
	}

	private File apk(String name) {
		return new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/apk/" + name);
	}

	private void assertInstallerOpened(File file) {
		Intent installer = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals(file.getAbsolutePath(), installer.getData().getPath());
	}

	@Test
	public void moreTabListsGamesAndDownloadsOneThenInstallerOpens() throws Exception {
		openMoreTab();
		assertEquals("游戏1", ((TextView) list.getChildAt(0).findViewById(id("kkk_better_name"))).getText().toString());
		assertEquals("游戏2", ((TextView) list.getChildAt(1).findViewById(id("kkk_better_name"))).getText().toString());
		final File file = apk("game1.apk");
		final int activations = server.count("6");
		list.getChildAt(0).findViewById(id("kkk_better_download")).performClick();
		waitFor(() -> file.isFile() && server.count("6") > activations && shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals("stand-in apk", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		assertInstallerOpened(file);
	}

	@Test
	public void downloadedApkInstallsAtOnceAndIsKept() throws Exception {
		openMoreTab();
		File file = apk("game2.apk");
		file.getParentFile().mkdirs();
		Properties config = new Properties(); // a real apk: this build's own resources.ap_
		config.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
		Files.copy(new File(config.getProperty("android_resource_apk")).toPath(), file.toPath());
		list.getChildAt(1).findViewById(id("kkk_better_download")).performClick();
		assertInstallerOpened(file);
		SharedPreferences prefs = activity.getSharedPreferences(AppConfig.PREFS_NAME, 0);
		assertEquals("533", prefs.getString("from_id", null));
		assertEquals("33", prefs.getString("game_id", null));
		assertEquals("2", prefs.getString("id", null));
		assertEquals("com.teltenor.game.yeahyoo.ns", prefs.getString("install_package_name", null));
	}
}
