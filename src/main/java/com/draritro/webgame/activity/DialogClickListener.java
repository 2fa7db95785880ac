package com.draritro.webgame.activity;

import android.view.View;

/** SKELETON (issue 4) */
final class DialogClickListener implements View.OnClickListener {
	DialogClickListener(GameMenuActivity activity) {
	}

	@Override
	public final void onClick(View v) {
	}
}
