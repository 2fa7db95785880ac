package com.draritro.webgame.activity;

import android.view.View;

/** SKELETON (issue 4) */
final class NonFixedPayMenuClickListener implements View.OnClickListener {
	NonFixedPayMenuClickListener(SecondMenuActivity activity) {
	}

	@Override
	public final void onClick(View v) {
	}
}
