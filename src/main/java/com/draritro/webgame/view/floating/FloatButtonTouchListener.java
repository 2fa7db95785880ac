package com.draritro.webgame.view.floating;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/** SKELETON (issue 5) */
final class FloatButtonTouchListener implements View.OnTouchListener {
	FloatButtonTouchListener(FloatPopupBuilder builder, Activity activity) {
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
