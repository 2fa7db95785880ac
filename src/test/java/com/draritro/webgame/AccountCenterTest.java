/*
 * Drives the account centre screen against the test server: each test logs a user in, opens the
 * screen with a tab name and the source and game ids as extras, and checks tab switching, the
 * password form, phone bind and unbind, and that each tab survives recreation. open idles the main
 * looper and waits out the bind status dialog, so tests start from a settled screen.
 */
package com.draritro.webgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draritro.webgame.activity.account.AccountActivity;
import com.draritro.webgame.data.AppConfig;
import com.draritro.webgame.fragment.AccountFragment;
import com.draritro.webgame.fragment.BetterFragment;
import com.draritro.webgame.fragment.ServiceFragment;
import com.draritro.webgame.manager.AccountManager;
import com.draritro.webgame.net.NetworkClient;
import com.draritro.webgame.util.cache.CacheReader;
import com.teltenor.game.AppTest;
import com.teltenor.game.yeahyoo.ns.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class AccountCenterTest extends AppTest {

	/**
	 * Every caller's account gets password "pw1", and the password test relies on it as the old
	 * password.
	 */
	private AccountActivity open(String name) throws Exception {
		login(name, "pw1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)
				.putExtra("floatName", "账户").putExtra("fromId", "533").putExtra("gameId", "33");
		AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
		// Idling 900 ms of virtual time lets posted startup work run before the dialog is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the bind status asked at open
		return activity;
	}

	/**
	 * Reads a TextView's text by id; type sets the text directly, without key events.
	 */
	private static String text(AccountActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(AccountActivity activity, int id, String value) {
		((TextView) activity.findViewById(id)).setText(value);
	}

	@Test
	public void screenShowsUserTabsAndSwitchesFragments() throws Exception {
		// The name shown at the top is the logged-in account.
		AccountActivity activity = open("acc6screen");
		assertEquals("acc6screen", text(activity, R.id.kkk_username));
		LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.kkk_button_group);
		// Three tabs in the order 账户, 客服, 更多; the extra "账户" selects the first one and shows its
		// fragment.
		assertEquals(3, tabs.getChildCount());
		assertEquals("账户 客服 更多", ((TextView) tabs.getChildAt(0)).getText() + " " + ((TextView) tabs.getChildAt(1)).getText()
				+ " " + ((TextView) tabs.getChildAt(2)).getText());
		assertTrue(tabs.getChildAt(0).isSelected());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.kkk_float_fragment) instanceof AccountFragment);

		tabs.getChildAt(1).performClick();
		// Fragment transactions are posted, so the looper must idle before the new fragment can be
		// found.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tabs.getChildAt(1).isSelected() && !tabs.getChildAt(0).isSelected());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.kkk_float_fragment) instanceof ServiceFragment);

		// The back-to-game control finishes the screen.
		activity.findViewById(R.id.kkk_back_game).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void changePasswordRefusedOnMismatchOrWrongOldThenKeptForNextLogin() throws Exception {
		AccountActivity activity = open("acc6pw");
		// Opens the change form; a new and a confirm password that differ are refused with a
		// message on the form.
		activity.findViewById(R.id.kkk_account_change).performClick();
		type(activity, R.id.kkk_account_old_password, "pw1");
		type(activity, R.id.kkk_account_new_password, "pw2");
		type(activity, R.id.kkk_account_confirm_password, "pw3");
		activity.findViewById(R.id.kkk_account_submit).performClick();
		assertEquals("两次输入的新密码不一致", text(activity, R.id.kkk_account_message));

		// The new passwords now match but the old one is wrong, so the server must keep pw1.
		type(activity, R.id.kkk_account_old_password, "wrong");
		type(activity, R.id.kkk_account_confirm_password, "pw2");
		activity.findViewById(R.id.kkk_account_submit).performClick();
		// The result text appears only after the server replies, so the test polls for it.
		waitFor(() -> "密码修改失败!".equals(text(activity, R.id.kkk_account_result_text)));
		assertEquals("pw1", server.password("acc6pw"));

		// After the form is reopened, pw1 then pw2 twice succeeds; the new password must reach the
		// server, the in-memory account and the SD cache file, so the next login uses it.
		activity.findViewById(R.id.kkk_account_change).performClick();
		type(activity, R.id.kkk_account_old_password, "pw1");
		type(activity, R.id.kkk_account_new_password, "pw2");
		type(activity, R.id.kkk_account_confirm_password, "pw2");
		activity.findViewById(R.id.kkk_account_submit).performClick();
		waitFor(() -> "密码修改成功!".equals(text(activity, R.id.kkk_account_result_text)));
		assertEquals("pw2", server.password("acc6pw"));
		assertEquals("pw2", AccountManager.getInstance(activity).getData().getUserInfo().getPassword());
		assertEquals("pw2", CacheReader.getInstance(AppConfig.ROOT_PATH + activity.getPackageName() + "/"
				+ AppConfig.CACHE_FILE).load().getPassword());
	}

	@Test
	public void bindStatusShownAtOpenThenPhoneUnboundAndBound() throws Exception {
		// The phone is bound on the server before the screen opens, so the status query made at
		// open must show the unbind label.
		login("acc6phone", "pw1");
		NetworkClient.post(AppConfig.API_ROOT + "?ct=user&ac=bind_phone", "name", "acc6phone", "phone", "13800000000");
		AccountActivity activity = open("acc6phone");
		assertEquals("手机解绑定", text(activity, R.id.kkk_account_phone_label));

		// Tapping the phone row and then the bind control unbinds: the server's number is cleared
		// and both label and button switch to binding text.
		activity.findViewById(R.id.kkk_account_phone_row).performClick();
		activity.findViewById(R.id.kkk_account_bind).performClick();
		waitFor(() -> "绑定手机".equals(text(activity, R.id.kkk_account_phone_label)));
		assertEquals("", server.phone("acc6phone"));
		assertEquals("解绑定成功!", text(activity, R.id.kkk_account_bind_result));
		assertEquals("绑定手机", text(activity, R.id.kkk_account_bind));

		// A new number typed into the same form binds it, and the texts switch back.
		type(activity, R.id.kkk_account_phone, "13900000000");
		activity.findViewById(R.id.kkk_account_bind).performClick();
		waitFor(() -> "手机解绑定".equals(text(activity, R.id.kkk_account_phone_label)));
		assertEquals("13900000000", server.phone("acc6phone"));
		assertEquals("手机绑定成功!", text(activity, R.id.kkk_account_bind_result));
		assertEquals("解绑定手机", text(activity, R.id.kkk_account_bind));
	}

	@Test
	public void eachTabComesBackWhenTheScreenIsRecreated() throws Exception {
		// One login serves all three rounds; each round opens the screen on a different tab.
		login("acc6restore", "pw1");
		String[] tabs = { "账户", "客服", "更多" };
		Class[] fragments = { AccountFragment.class, ServiceFragment.class, BetterFragment.class };
		for (int i = 0; i < tabs.length; i++) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)
					.putExtra("floatName", tabs[i]).putExtra("fromId", "533").putExtra("gameId", "33");
			ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class, intent).setup();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
			controller.recreate(); // as after a rotation: the fragment manager rebuilds the shown tab
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
			// The fragment shown after recreate must match the tab the extras chose; for example,
			// 更多 brings back BetterFragment.
			assertTrue(tabs[i], fragments[i].isInstance(controller.get().getSupportFragmentManager()
					.findFragmentById(R.id.kkk_float_fragment)));
		}
	}
}
