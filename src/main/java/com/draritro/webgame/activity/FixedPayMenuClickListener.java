package com.draritro.webgame.activity;

import android.view.View;

/** SKELETON (issue 4) */
final class FixedPayMenuClickListener implements View.OnClickListener {
	FixedPayMenuClickListener(SecondMenuActivity activity) {
	}

	@Override
	public final void onClick(View v) {
	}
}
