/*
 * Click handler that opens GameMenuActivity from the launcher activity it was built with, and
 * keeps that activity for its own lifetime.
 */
package com.draritro.mobilelog.launcher;

import android.content.Intent;
import android.view.View;

import com.draritro.webgame.activity.GameMenuActivity;

/**
 * 启动游戏菜单
 */
final class StartClickListener implements View.OnClickListener {
	private LauncherActivity activity;

	StartClickListener(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, GameMenuActivity.class));
	}
}
