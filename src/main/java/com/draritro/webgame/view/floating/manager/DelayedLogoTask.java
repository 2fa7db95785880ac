package com.draritro.webgame.view.floating.manager;

import android.app.Activity;

/** SKELETON (issue 5) */
final class DelayedLogoTask implements Runnable {
	DelayedLogoTask(Activity activity) {
	}

	@Override
	public final void run() {
	}
}
