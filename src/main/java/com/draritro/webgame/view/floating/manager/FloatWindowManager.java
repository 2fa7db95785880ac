/*
 * Keeps one floating logo and its popup menu as static state and offers show, toggle and hide
 * operations on them. showLogo adds the logo view to the window manager once with saved layout
 * parameters, schedules a delayed task, and starts downloads of any menu pictures not yet on disk.
 * hideLogo removes the logo and dismisses the popup. togglePopup ignores taps within 500 ms of the
 * last accepted one and records an analytics event. It then either dismisses a showing popup or
 * builds a new one with FloatPopupBuilder and places it beside the logo through showPopupAt. Every
 * public method catches and prints exceptions instead of throwing.
 */
package com.draritro.webgame.view.floating.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cnzz.mobile.android.sdk.MobileProbe;
import com.draritro.mobilelog.external.MobileLog;
import com.draritro.webgame.manager.AccountManager;
import com.draritro.webgame.data.AppConfig;
import com.draritro.webgame.data.model.FloatItem;
import com.draritro.webgame.data.model.GameConfig;
import com.draritro.webgame.loader.download.FileDownloader;
import com.draritro.webgame.util.Logger;
import com.draritro.webgame.view.floating.FloatLogoView;
import com.draritro.webgame.view.floating.FloatPopupBuilder;

import java.io.File;
import java.util.List;

public final class FloatWindowManager {

	/**
	 * Held only around the dismiss in togglePopup.
	 */
	private static Object popupLock = new Object();    //浮标锁
	private static final String logTag = "FloatWindowManager";
	/**
	 * Filled by getWindowManager from the first context passed to it and reused after that.
	 */
	private static WindowManager windowManager;
	static FloatLogoView logoView;
	/**
	 * Initialised when the class loads, so a toggle within 500 ms of that moment is ignored too.
	 */
	private static long lastClickTime = System.currentTimeMillis();
	private static  PopupWindow popupWindow = null;   //浮标弹出菜单
	/**
	 * Created by the first showLogo and kept across hideLogo, so a logo shown again reuses the
	 * same parameters object.
	 */
	public static WindowManager.LayoutParams layoutParams;
	
	/** 创建popupwindow */
	private static PopupWindow createPopup(Activity activity,
			int[] position, GameConfig gameConfig, String fromId, String gameId) {

		try {
			FloatPopupBuilder builder = new FloatPopupBuilder();
			// Assigns the static popupWindow as well as returning it; if the builder constructor
			// throws, the previous value is returned.
			popupWindow = builder.createPopupWindow(activity, position, gameConfig,
					fromId, gameId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return popupWindow;
	}
	
	/** 移除popup */
	public static void dismissPopup() {
		try {
			if (popupWindow != null) {
				popupWindow.dismiss();
				// Cleared so the next togglePopup builds a fresh popup instead of reusing this
				// one.
				popupWindow = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**显示浮标窗口
	 * @param activity
	 */
	public static void showLogo(Activity activity,String fromId, String gameId) {
		try {
			
			Logger.debug(logTag,"createLogoWindow");
		    WindowManager windowManager = getWindowManager(activity.getApplicationContext());
			int screenWidth = windowManager.getDefaultDisplay().getWidth();
			int screenHeight = windowManager.getDefaultDisplay().getHeight();

			// Only one logo is ever added; repeat calls skip this block but still schedule the
			// delayed task and check the images.
			if (logoView == null) {
				logoView = new FloatLogoView(activity,fromId,gameId);
				if (layoutParams == null) {
					layoutParams = new WindowManager.LayoutParams();
					layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
					layoutParams.format = PixelFormat.RGBA_8888;
					layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
							| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
					layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
					layoutParams.width = FloatLogoView.viewWidth;
					layoutParams.height = FloatLogoView.viewHeight;
					// With LEFT|TOP gravity this starts the logo at the right edge, halfway down.
					// Example: a 1080x1920 screen gives x 1080 and y 960.
					layoutParams.x = screenWidth;
					layoutParams.y = screenHeight / 2;
				}
				logoView.setWindowParams(layoutParams);		
				windowManager.addView(logoView, layoutParams);
			}
			Handler handler = new Handler();
			
			// A Handler created this way binds to the calling thread's looper, so showLogo must
			// run on a thread that has one, such as the UI thread.
			handler.postDelayed(new DelayedLogoTask(activity), 500);
			
			// 判断图片若本地不存在，则下载
			List<FloatItem> list = AccountManager
					.getGameConfig(activity).getAccountInfo().getDownloadInfo().getFloatItems();
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					String path1 = list.get(i).getPicUrl();
					String path2 = list.get(i).getClickPicUrl();
					// The local name is the last URL segment including its slash, e.g. "a/b.png"
					// maps to img + "/b.png". A path with no slash, or a null path, throws here,
					// and the outer catch ends the scan. The same check is repeated below for the
					// pressed picture.
					String fixPath1 = AppConfig.ROOT_PATH +activity.getPackageName()+ File.separator+"img"+
							File.separator+path1.substring(path1.lastIndexOf("/"));
					File picFile1 = new File(fixPath1);
					if (picFile1.exists() && picFile1.isFile()) { 
						Logger.debug(logTag,"图片已存在本地:path1="+fixPath1);
					} else {
						Logger.debug(logTag,"图片不存在本地，下载:path1="+fixPath1);
						FileDownloader fileDownloader = new FileDownloader(
								activity, null, 0);
						fileDownloader.download(new String[]{path1});
					}
					String fixPath2 = AppConfig.ROOT_PATH +activity.getPackageName()+ File.separator+"img"+
							File.separator+path2.substring(path2.lastIndexOf("/"));
					File picFile2 = new File(fixPath2);
					if (picFile2.exists() && picFile2.isFile()) {
						Logger.debug(logTag,"图片已存在本地:path1="+fixPath1);
					} else {
						Logger.debug(logTag,"图片不存在本地，下载:path1="+fixPath1);
						FileDownloader fileDownloader = new FileDownloader(
								activity, null, 0);
						fileDownloader.download(new String[]{path2});
					}
				}
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**切换显示弹出菜单 */
	public static void togglePopup(Activity activity, 
			int[] position, LinearLayout logoPopView, String fromId, String gameId) {
		try {
	
			long clickTime = System.currentTimeMillis();
			// Debounce: a tap counts only if more than 500 ms have passed since the last counted
			// tap. Example: with taps at 1000 and 1300 ms, the second is logged and dropped, and
			// lastClickTime stays at 1000.
			if (clickTime - lastClickTime > 500) {
				lastClickTime = clickTime;
				Logger.debug("FloatWindowManager","cnzz统计:浮标点击次数");
				MobileProbe.onEvent(activity, "浮标点击次数", 1L);
				MobileLog.onEvent(activity, "浮标点击", 1L);
				Logger.debug(logTag, "switchPopupWindow");
				GameConfig gameConfig = loadConfig(activity);
				// The popup is rebuilt each time it is shown, so its header side follows the half
				// the logo is on now.
				if (popupWindow != null) {

					// When the popup is showing, the logo gets the kkk_suspend_n background and
					// the popup is dismissed. popupWindow still points at the dismissed window, so
					// the next accepted tap takes the not-showing branch and rebuilds it.
					if (popupWindow.isShowing()) {
						logoPopView
								.setBackgroundResource(activity
										.getResources()
										.getIdentifier("kkk_suspend_n",
												"drawable",
												activity.getPackageName()));
						synchronized (popupLock) {
							if (popupWindow != null) {
								popupWindow.dismiss();
							}
						}
					} else {
						logoPopView.setBackgroundResource(activity
								.getResources().getIdentifier("kkk_suspend_p",
										"drawable", activity.getPackageName()));
						popupWindow = createPopup(activity, position, gameConfig,
								fromId, gameId);
						showPopupAt(activity, position, gameConfig);
					}
				} else {
					// Reached on the first toggle, or after dismissPopup or hideLogo cleared the
					// popup; behaves like the not-showing branch above.
					logoPopView.setBackgroundResource(activity.getResources()
							.getIdentifier("kkk_suspend_p", "drawable",
									activity.getPackageName()));
					popupWindow = createPopup(activity, position, gameConfig,
							fromId, gameId);
					showPopupAt(activity, position, gameConfig);
				}
			}else{
				Logger.debug(logTag,"点击太频繁，改点击无效");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**移除浮标 */
	public static void hideLogo(Context context) {
		try {
			if (logoView != null) {
				getWindowManager(context.getApplicationContext()).removeView(logoView);
				logoView = null;
				dismissPopup();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/** 将popup滑出指定位置 */
	private static void showPopupAt(Context context, int[] position,
			GameConfig gameConfig) {
		try {
			int x = position[0];
			int y = position[1]; // 点击的位置
			Logger.info(logTag, "float图片的X坐标：" + x);
			Logger.info(logTag, "float图片的Y坐标：" + y);
			int screenWidth = getWindowManager(context).getDefaultDisplay()
					.getWidth();
			Logger.debug(logTag,"screenWidth="+screenWidth);
			int ydistance = 0;
			int xdistance = 0;
			int popupX = 0;
			int popupY = 0;
			View contentView = popupWindow.getContentView();
			// Aligns the popup's vertical centre with the logo. Example: popupHeight 120,
			// viewWidth 60 and y 500 give 500 - 30 = 470.
			ydistance = position[1] - (FloatPopupBuilder.popupHeight - FloatLogoView.viewWidth) / 2;
			// Left half: the popup is placed at an x equal to the logo view width.
			if (((x) - (screenWidth / 2)) < 0) { // 首先判断是在哪一边
				xdistance = FloatLogoView.viewWidth;
				popupWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, xdistance,
						ydistance);
				popupX = xdistance;
				popupY = ydistance;
			} else {
				List<FloatItem> itemlist = gameConfig.getAccountInfo().getDownloadInfo()
						.getFloatItems();
				int buttonCount = 0;
				// Counts only items flagged "0", the same ones FloatPopupBuilder adds to the row.
				for (int i = 0; i < itemlist.size(); i++) {
					if(itemlist.get(i).getDisplayFlag().equals("0")){
						buttonCount++;
					}

				}

				// Right half: shifts left from the logo x by the total button width plus 20.
				// Example: x 1000 and 3 buttons of width 157 give 1000 - 471 - 20 = 509.
				xdistance = position[0] - buttonCount * FloatPopupBuilder.popupWidth - 20;
				popupWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, xdistance,
						ydistance);
				popupX = xdistance;
				popupY = ydistance;
			}

			Logger.info(logTag, "PopupWindow 的X坐标：" + popupX);
			Logger.info(logTag, "PopupWindow 的Y坐标：" + popupY);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns the first manager obtained and ignores later contexts; showLogo and hideLogo pass
	 * the application context.
	 */
	public static WindowManager getWindowManager(Context context) {      //  获取窗口实例
		try {
			if (windowManager == null) {
				windowManager = (WindowManager)
				context.getSystemService(Context.WINDOW_SERVICE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return windowManager;
	}	
	/**
	 * Returns null instead of throwing if the config lookup fails; togglePopup then passes that
	 * null on to the popup builders, whose own catches absorb it.
	 */
	private static GameConfig loadConfig(Context context) {
		GameConfig result = null;
		try {
			result = AccountManager
					.getGameConfig(context);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
}
