/*
 * A draggable floating logo: a press records the finger and window positions, each move shifts the
 * window by the finger's travel, and a release within 10 pixels counts as a tap that toggles the
 * popup menu. setWindowParams must be called with the window's layout params before any touch,
 * since every touch reads or writes them.
 */
package com.draritro.webgame.view.floating;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.draritro.webgame.view.floating.manager.FloatWindowManager;

/** 浮标：拖动移动窗口，轻点切换弹出菜单 */
public class FloatLogoView extends LinearLayout {
	/**
	 * Static size taken from the background drawable; each new instance overwrites it, and other
	 * classes read it to place the logo.
	 */
	public static int viewWidth;
	public static int viewHeight;
	private Activity activity;
	private String fromId;
	private String gameId;
	private WindowManager.LayoutParams windowParams;
	/** 按下时手指的屏幕位置与窗口位置 */
	private float downX, downY;
	private int startX, startY;

	public FloatLogoView(Activity activity, String fromId, String gameId) {
		super(activity);
		this.activity = activity;
		this.fromId = fromId;
		this.gameId = gameId;
		setBackgroundResource(activity.getResources().getIdentifier("kkk_suspend_n", "drawable",
				activity.getPackageName()));
		viewWidth = getBackground().getIntrinsicWidth();
		viewHeight = getBackground().getIntrinsicHeight();
	}

	public void setWindowParams(WindowManager.LayoutParams params) {
		this.windowParams = params;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getRawX();
				downY = event.getRawY();
				startX = windowParams.x;
				startY = windowParams.y;
				break;
			case MotionEvent.ACTION_MOVE:
				// Example: with window x at 1000 and a press at raw x 5, a move to -95 gives x
				// 900.
				windowParams.x = startX + (int) (event.getRawX() - downX);
				windowParams.y = startY + (int) (event.getRawY() - downY);
				FloatWindowManager.getWindowManager(activity).updateViewLayout(this, windowParams);
				break;
			case MotionEvent.ACTION_UP:
				// 移动很小视为点击
				if (Math.abs(event.getRawX() - downX) < 10 && Math.abs(event.getRawY() - downY) < 10) {
					FloatWindowManager.togglePopup(activity, new int[] { windowParams.x, windowParams.y },
							this, fromId, gameId);
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Consuming every event, the down included, keeps the move and up events coming to this
		// view.
		return true;
	}
}
