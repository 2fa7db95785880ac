/*
 * Game-menu click handler that shows a fixed title and message through MessageDialog on the stored
 * GameMenuActivity.
 */
package com.draritro.webgame.activity;

import android.view.View;

import com.draritro.webgame.view.dialog.MessageDialog;

/**
 * 4、弹出对话框
 */
final class DialogClickListener implements View.OnClickListener {
	private GameMenuActivity activity;

	DialogClickListener(GameMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MessageDialog.show(activity, "提示", "这是一个对话框");
	}
}
