/*
 * Reads the shared logo view and layout params from FloatWindowManager, changes those params in
 * place and pushes them to the window manager; it does nothing until both exist.
 */
package com.draritro.webgame.view.floating.manager;

import android.app.Activity;
import android.view.WindowManager;

import com.draritro.webgame.view.floating.FloatLogoView;

/** 把浮标移到最近的屏幕左右边缘，并保持在屏幕内 */
final class DelayedLogoTask implements Runnable {
	private Activity activity;

	DelayedLogoTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			WindowManager windowManager = FloatWindowManager.getWindowManager(activity);
			WindowManager.LayoutParams params = FloatWindowManager.layoutParams;
			if (FloatWindowManager.logoView == null || params == null) {
				return;
			}
			int screenWidth = windowManager.getDefaultDisplay().getWidth();
			int screenHeight = windowManager.getDefaultDisplay().getHeight();
			// Snaps by the logo's centre: on a 1080-wide screen with a 100-wide logo, x 400 has
			// its centre at 450 < 540 and goes to 0, while x 600 goes to 980.
			params.x = params.x + FloatLogoView.viewWidth / 2 < screenWidth / 2 ? 0
					: screenWidth - FloatLogoView.viewWidth;
			// Clamps y into the range from 0 to screenHeight - viewHeight, e.g. at most 1820 on a
			// 1920-high screen with a 100-high logo.
			params.y = Math.max(0, Math.min(params.y, screenHeight - FloatLogoView.viewHeight));
			windowManager.updateViewLayout(FloatWindowManager.logoView, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
