/*
 * Click handler that closes the account center by finishing the AccountActivity it holds.
 */
package com.draritro.webgame.activity.account;

import android.view.View;

/**
 * 返回游戏
 */
final class BackClickListener implements View.OnClickListener {
	private AccountActivity activity;

	BackClickListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
