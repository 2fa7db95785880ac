/*
 * Shows a dialog built from the kkk_dialog layout, found by name, that asks the user to install
 * the payment service. Its OK button gets a TenpayInstallListener holding this object, and its
 * cancel button is hidden, leaving OK as the only button. The fields are package-private, so
 * classes in this package can reach the dialog and activity.
 */
package com.draritro.webgame.task;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * 财付通服务未安装时的提示框：确定即安装
 */
public final class TenpayInstallDialog {
	Dialog dialog;
	Activity activity;

	public TenpayInstallDialog(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		try {
			dialog = new Dialog(activity);
			dialog.setContentView(id("kkk_dialog", "layout"));
			((TextView) dialog.findViewById(id("kkk_dialog_title", "id"))).setText("财付通");
			((TextView) dialog.findViewById(id("kkk_dialog_message", "id"))).setText("使用财付通支付需先安装财付通服务，点击确定安装");
			dialog.findViewById(id("kkk_dialog_ok", "id")).setOnClickListener(new TenpayInstallListener(this));
			dialog.findViewById(id("kkk_dialog_cancle", "id")).setVisibility(View.GONE);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * getIdentifier returns 0 for an unknown name; the view lookup or layout call that follows
	 * then throws, and show ends in its catch.
	 */
	private int id(String name, String type) {
		return activity.getResources().getIdentifier(name, type, activity.getPackageName());
	}
}
