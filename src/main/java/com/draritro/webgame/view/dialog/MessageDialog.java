/*
 * Shows a one-button message dialog built from a layout and view ids looked up by name in the
 * activity's package, and returns the shown dialog, or null if any lookup or cast fails.
 */
package com.draritro.webgame.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 提示对话框：标题、内容与确定按钮
 */
public final class MessageDialog {

	public static Dialog show(Activity activity, String title, String message) {
		try {
			final Dialog dialog = new Dialog(activity);
			// Name lookup lets the host app supply these resources; a missing name gives id 0,
			// which fails here or below and lands in the catch.
			dialog.setContentView(activity.getResources().getIdentifier("kkk_dialog", "layout", activity.getPackageName()));
			((TextView) dialog.findViewById(activity.getResources().getIdentifier("kkk_dialog_title", "id", activity.getPackageName()))).setText(title);
			((TextView) dialog.findViewById(activity.getResources().getIdentifier("kkk_dialog_message", "id", activity.getPackageName()))).setText(message);
			ImageView ok = (ImageView) dialog.findViewById(activity.getResources().getIdentifier("kkk_dialog_ok", "id", activity.getPackageName()));
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			// Hiding the cancel view leaves OK as the only button shown, and OK only dismisses.
			dialog.findViewById(activity.getResources().getIdentifier("kkk_dialog_cancle", "id", activity.getPackageName())).setVisibility(View.GONE);
			dialog.show();
			return dialog;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
