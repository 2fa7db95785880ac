/*
 * Starts the launcher under Robolectric, checks that its first button is visible and labelled
 * "1.button01", and checks that clicking it starts the game menu activity.
 */
package com.draritro.mobilelog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import com.draritro.mobilelog.launcher.LauncherActivity;
import com.draritro.webgame.activity.GameMenuActivity;
import com.teltenor.game.AppTest;
import com.teltenor.game.yeahyoo.ns.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherTest extends AppTest {

	@Test
	public void launcherShowsItsButtonThatStartsTheGameMenu() {
		LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
		Button button = (Button) activity.findViewById(R.id.button01);
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals("1.button01", button.getText().toString());
		button.performClick();
		// The shadow records the started intent instead of launching it, so its component names
		// the target.
		assertEquals(GameMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
