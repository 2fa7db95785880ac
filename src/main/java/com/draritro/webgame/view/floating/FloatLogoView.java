package com.draritro.webgame.view.floating;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.LinearLayout;

/** SKELETON (issue 5) */
public class FloatLogoView extends LinearLayout {
	public static int viewWidth;
	public static int viewHeight;

	public FloatLogoView(Activity activity, String fromId, String gameId) {
		super(activity);
	}

	public void setWindowParams(WindowManager.LayoutParams params) {
	}
}
