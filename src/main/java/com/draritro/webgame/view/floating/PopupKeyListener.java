package com.draritro.webgame.view.floating;

import android.view.KeyEvent;
import android.view.View;

/** SKELETON (issue 5) */
final class PopupKeyListener implements View.OnKeyListener {
	PopupKeyListener(FloatPopupBuilder builder) {
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}
}
