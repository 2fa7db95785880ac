/*
 * Closes the builder's popup when the back key reaches it and consumes that key; other keys, or a
 * missing popup, pass through.
 */
package com.draritro.webgame.view.floating;

import android.view.KeyEvent;
import android.view.View;

/** 弹出菜单按返回键时关闭 */
final class PopupKeyListener implements View.OnKeyListener {
	private FloatPopupBuilder builder;

	PopupKeyListener(FloatPopupBuilder builder) {
		this.builder = builder;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && builder.pw != null) {
			builder.pw.dismiss();
			return true;
		}
		return false;
	}
}
