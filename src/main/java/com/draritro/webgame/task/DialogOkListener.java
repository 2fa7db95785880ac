/*
 * Click handler for the payment result dialog: dismisses the task's dialog if one is open, clears
 * the field, then finishes the task's activity.
 */
package com.draritro.webgame.task;

import android.view.View;

/**
 * 支付结果框的确定：关闭对话框并退出支付界面
 */
final class DialogOkListener implements View.OnClickListener {
	private CardPaymentTask task;

	DialogOkListener(CardPaymentTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		try {
			if (task.dialog != null) {
				task.dialog.dismiss();
				task.dialog = null;
			}
			task.activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
