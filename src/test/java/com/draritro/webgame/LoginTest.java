/*
 * Drives the login window against the test server from three entry points: the game menu,
 * WebGameConnect with a callback, and a saved user or SD cache file. The helpers open the window
 * from the intent a screen last started, type credentials and submit, and reach the same cache
 * file path the app uses.
 */
package com.draritro.webgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.draritro.webgame.activity.GameMenuActivity;
import com.draritro.webgame.activity.login.LoginActivity;
import com.draritro.webgame.data.AppConfig;
import com.draritro.webgame.data.CacheEntry;
import com.draritro.webgame.external.WebGameConnect;
import com.draritro.webgame.manager.AccountManager;
import com.draritro.webgame.user.UserInfo;
import com.draritro.webgame.user.UserStorage;
import com.draritro.webgame.util.cache.CacheReader;
import com.teltenor.game.AppTest;
import com.teltenor.game.yeahyoo.ns.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;

public class LoginTest extends AppTest {

	/** Opens the login window `from` started last. */
	public static LoginActivity open(Activity from) {
		return Robolectric.buildActivity(LoginActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/** Types the account and password and clicks login. */
	public static LoginActivity type(LoginActivity window, String name, String password) {
		((EditText) window.findViewById(R.id.kkk_login_account)).setText(name);
		((EditText) window.findViewById(R.id.kkk_login_password)).setText(password);
		// The click starts a server request, so callers wait for the result instead of asserting
		// at once.
		window.findViewById(R.id.kkk_login_button).performClick();
		return window;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static CacheReader cache(Activity a) {
		return CacheReader.getInstance(AppConfig.ROOT_PATH + a.getPackageName() + File.separator + AppConfig.CACHE_FILE);
	}

	@Test
	public void twoAccountsLogInFromGameMenu() throws Exception {
		// Server counters are read up front, so later checks see only the records this test adds.
		int activations = server.count("3");
		int exits = server.count("4");
		GameMenuActivity menu = Robolectric.setupActivity(GameMenuActivity.class);
		LoginActivity first = type(open(menu), "menu_a", "pa");
		waitFor(first::isFinishing);
		// The menu keeps the login result in a private field, read here by reflection to confirm
		// that the first login reached it.
		Field token = GameMenuActivity.class.getDeclaredField("token");
		token.setAccessible(true);
		assertNotNull(token.get(menu));
		int sent = server.count("3");

		// The menu's button opens a second login window; after it, the stored user and the cache
		// file both hold the second account.
		menu.findViewById(R.id.button01).performClick();
		LoginActivity second = type(open(menu), "menu_b", "pb");
		waitFor(second::isFinishing);
		assertEquals("menu_b", AccountManager.getGameConfig(menu).getUserInfo().getName());
		assertEquals("pb", cache(menu).load().getPassword());
		// activation went with the first window only (tasks run in order, so it is done by now)
		assertTrue(sent > activations);
		assertEquals(sent, server.count("3"));

		// Pressing back must add a record of the second counted kind, which arrives
		// asynchronously.
		menu.onBackPressed();
		waitFor(() -> server.count("4") > exits);
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		String uid = login("refused_a", "right").getUserInfo().getId();
		Activity game = Robolectric.setupActivity(Activity.class);
		// A one-element array lets the lambda store the callback's "code|id" result.
		String[] got = new String[1];
		WebGameConnect.getInstance().showLoginWindow(game, true, 533, 33, (code, id, timestamp, sign) -> got[0] = code + "|" + id);
		LoginActivity window = type(open(game), "refused_a", "wrong");
		waitFor(() -> got[0] != null);
		// A wrong password reports code 1 with an empty id, shows 密码错误 and leaves the window open
		// for another try.
		assertEquals("1|", got[0]);
		assertEquals("密码错误", text(window, R.id.kkk_login_message));
		assertFalse(window.isFinishing());

		// Retrying in the same window succeeds, reports code 0 with the user id the login helper
		// returned, and closes the window.
		type(window, "refused_a", "right");
		waitFor(window::isFinishing);
		assertEquals("0|" + uid, got[0]);
	}

	@Test
	public void savedUserAndSdCacheSync() throws Exception {
		Activity game = Robolectric.setupActivity(Activity.class);
		UserInfo user = new UserInfo();
		user.setName("sync_a");
		user.setPassword("pa");
		// A user saved in preferences is written to the SD cache when the window is shown, and it
		// fills the account field.
		UserStorage.save(game, user);
		WebGameConnect.getInstance().showLoginWindow(game, true, 533, 33, null);
		assertEquals("sync_a", cache(game).load().getName());
		assertEquals("sync_a", text(open(game), R.id.kkk_login_account));

		// no saved user: the SD cache goes back into the preferences and fills the window
		game.getSharedPreferences("yeah_user", 0).edit().clear().commit();
		cache(game).save(new CacheEntry("sync_b", "pb"), game);
		WebGameConnect.getInstance().showLoginWindow(game, true, 533, 33, null);
		LoginActivity window = open(game);
		assertEquals("sync_b", text(window, R.id.kkk_login_account));
		assertEquals("pb", text(window, R.id.kkk_login_password));
	}
}
