package com.teltenor.game.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltenor.game.sdk.SdkRoot;
import com.teltenor.game.sdk.base.PluginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start's run under Robolectric (see AppStart). */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
	private static final String[] LAUNCHERS = { "com.draritro.mobilelog.launcher.LauncherActivity",
			"com.draritro.webgame.activity.GameMenuActivity", "com.draritro.webgame.activity.SecondMenuActivity",
			"com.teltenor.game.sdk.base.PluginActivity" };

	@Test
	public void start() throws Exception {
		String name = System.getProperty("start.activity");
		Class<? extends Activity> launcher = null;
		for (String candidate : LAUNCHERS) {
			if (candidate.endsWith("." + name) || candidate.equals(name)) {
				launcher = Class.forName(candidate).asSubclass(Activity.class);
			}
		}
		if (launcher == null) {
			throw new IllegalArgumentException("not a launcher activity: " + name);
		}
		Activity activity = Robolectric.buildActivity(launcher).setup().get();
		show(activity);
		if (activity instanceof PluginActivity) {
			System.out.println("Unity: SdkRoot.initSdk(\"\")");
			SdkRoot.initSdk("");
			System.out.println("Unity: SdkRoot.login(\"\")");
			SdkRoot.login("");
			showStarted(activity);
			System.out.println("Unity: SdkRoot.pay(\"{\\\"tradeNo\\\":\\\"T1\\\",\\\"mount\\\":6}\")");
			SdkRoot.pay("{\"tradeNo\":\"T1\",\"mount\":6}");
			showStarted(activity);
			System.out.println("Unity: SdkRoot.pay(\"bad\")");
			SdkRoot.pay("bad");
			System.out.println("Unity: SdkRoot.getExtraValue(101) = " + SdkRoot.getExtraValue(101));
			System.out.println("Unity: SdkRoot.getNetworkType() = " + SdkRoot.getNetworkType());
			System.out.println("Unity: SdkRoot.getAppName() = " + SdkRoot.getAppName());
		} else {
			showStarted(activity);
		}
	}

	private static void showStarted(Activity activity) throws Exception {
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next;
		while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
			Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			show(Robolectric.buildActivity(cls, next).setup().get());
		}
	}

	private static void show(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
		print(activity.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
