package com.draritro.webgame.activity;

import android.view.View;

/** SKELETON (issue 4) */
final class NonFixedPayClickListener implements View.OnClickListener {
	NonFixedPayClickListener(GameMenuActivity activity) {
	}

	@Override
	public final void onClick(View v) {
	}
}
