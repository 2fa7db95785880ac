package com.draritro.webgame.task;

import android.view.View;

/** SKELETON (issue 4) */
final class DialogOkListener implements View.OnClickListener {
	DialogOkListener(CardPaymentTask task) {
	}

	@Override
	public final void onClick(View v) {
	}
}
