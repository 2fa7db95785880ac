/*
 * Exercises the floating logo that WebGameConnect shows over a plain activity: its snap to the
 * right edge, tap and drag handling, the popup's buttons and removal. Each test logs in, resets
 * the shared layout params so the logo is placed afresh, shows it, and hides it afterwards so no
 * window carries over into the next test.
 */
package com.draritro.webgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draritro.webgame.activity.account.AccountActivity;
import com.draritro.webgame.activity.account.FloatWebActivity;
import com.draritro.webgame.data.AppConfig;
import com.draritro.webgame.external.WebGameConnect;
import com.draritro.webgame.view.floating.FloatLogoView;
import com.draritro.webgame.view.floating.manager.FloatWindowManager;
import com.teltenor.game.AppTest;
import com.teltenor.game.yeahyoo.ns.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

public class FloatWindowTest extends AppTest {
	private Activity activity;

	@Before
	public void showLogo() {
		login("floatuser", "pw");
		FloatWindowManager.layoutParams = null; // a fresh logo starts at the right edge
		activity = Robolectric.setupActivity(Activity.class);
		WebGameConnect.getInstance().showFloatWindow(activity, true, 533, 33);
	}

	@After
	public void hideLogo() {
		FloatWindowManager.hideLogo(activity);
	}

	private static FloatLogoView logo() {
		// The window manager's shadow lists every added view; the logo is the FloatLogoView among
		// them.
		WindowManager wm = FloatWindowManager.getWindowManager(null);
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
			if (v instanceof FloatLogoView) {
				return (FloatLogoView) v;
			}
		}
		// Null means no logo is attached.
		return null;
	}

	/** Taps the logo (past togglePopup's 500 ms guard) and returns the popup's buttons. */
	private LinearLayout tap() throws Exception {
		Thread.sleep(510);
		// Down at (5,5) and up at (7,5) travel 2 pixels, under the 10-pixel tap limit.
		logo().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		logo().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 7, 5, 0));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The buttons sit in the second child of the popup's root layout.
		return (LinearLayout) ((LinearLayout) popup.getContentView().findViewById(R.id.kkk_popup_window)).getChildAt(1);
	}

	@Test
	public void logoAtEdgeTogglesPopupOfDisplayedItems() throws Exception {
		assertTrue(logo() != null);
		// Idling 500 ms lets the delayed edge snap run, after which the fresh logo sits flush with
		// the right edge.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		int screenWidth = FloatWindowManager.getWindowManager(null).getDefaultDisplay().getWidth();
		assertEquals(screenWidth - FloatLogoView.viewWidth, FloatWindowManager.layoutParams.x);

		// Five buttons are shown, and a second tap closes the same popup.
		assertEquals(5, tap().getChildCount());
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		tap();
		assertFalse(popup.isShowing());

		Thread.sleep(510); // a drag moves the window and opens nothing
		logo().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// The finger travels -100 in x and 35 in y, far past the tap limit, so the window moves
		// left by exactly 100 and no popup opens.
		logo().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, -95, 40, 0));
		logo().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -95, 40, 0));
		assertEquals(screenWidth - FloatLogoView.viewWidth - 100, FloatWindowManager.layoutParams.x);
		assertFalse(popup.isShowing());
	}

	@Test
	public void buttonsShareOpenWebPageOrAccount() throws Exception {
		LinearLayout buttons = tap();
		buttons.getChildAt(3).performClick(); // 分享
		// Sharing goes through a chooser that wraps a text intent ending with the game's download
		// address.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppConfig.API_ROOT + "apk/game.apk"));

		buttons.getChildAt(4).performClick(); // 论坛
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(FloatWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(AppConfig.API_ROOT + "bbs", web.getStringExtra("webURL"));
		// Building the web activity from that intent checks that it titles the page 论坛 and loads
		// the given URL.
		Activity page = Robolectric.buildActivity(FloatWebActivity.class, web).setup().get();
		assertEquals("论坛", ((TextView) page.findViewById(R.id.kkk_web_title)).getText().toString());
		assertEquals(AppConfig.API_ROOT + "bbs", shadowOf((WebView) page.findViewById(R.id.kkk_web_view)).getLastLoadedUrl());

		buttons.getChildAt(0).performClick(); // 账户
		// The account button opens the account screen with the tab name 账户 in its extras.
		Intent account = shadowOf(activity).getNextStartedActivity();
		assertEquals(AccountActivity.class.getName(), account.getComponent().getClassName());
		assertEquals("账户", account.getStringExtra("floatName"));
	}

	@Test
	public void cancleFloatWindowRemovesLogo() {
		// Cancelling removes the logo view from the window manager.
		WebGameConnect.getInstance().cancleFloatWindow(activity, true);
		assertNull(logo());
	}
}
