/*
 * Posted work that dismisses AccountActivity's loading dialog if one exists, clears the field, and
 * then builds the views; because the field is cleared, a second run skips the dismiss.
 */
package com.draritro.webgame.activity.account;

/**
 * 关闭加载对话框并初始化视图
 */
final class ShowLoadingRunnable implements Runnable {
	private AccountActivity activity;

	ShowLoadingRunnable(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
				activity.loadingDialog = null;
			}
			activity.initViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
