package com.draritro.webgame.activity;

import android.view.View;

/** SKELETON (issue 4) */
final class FixedPayClickListener implements View.OnClickListener {
	FixedPayClickListener(GameMenuActivity activity) {
	}

	@Override
	public final void onClick(View v) {
	}
}
