/*
 * Builds the floating menu popup shown next to the floating logo. createPopupWindow asks
 * createButtonLayout for a horizontal row of image buttons, one per FloatItem in the game config.
 * It then wraps that row between a header strip and a footer strip whose drawables and order
 * depend on which half of the screen the logo position falls in. Button images come from the
 * on-disk bitmap cache first and from the image loader otherwise. The first button's bitmap sets
 * the static popupWidth and popupHeight that FloatWindowManager later reads to place the popup.
 * Both methods swallow exceptions, so callers can receive a partly built row or a null popup.
 */
package com.draritro.webgame.view.floating;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.draritro.webgame.data.AppConfig;
import com.draritro.webgame.data.model.FloatItem;
import com.draritro.webgame.data.model.GameConfig;
import com.draritro.webgame.loader.BitmapFileCache;
import com.draritro.webgame.loader.image.ImageLoader;
import com.draritro.webgame.util.Logger;
import com.draritro.webgame.util.ScreenUtil;
import com.draritro.webgame.view.floating.manager.FloatWindowManager;

import java.io.File;
import java.util.List;

public final class FloatPopupBuilder {
	PopupWindow pw = null;
	private static final String logTag = "FloatPopupWindow";
	/**
	 * Static, so shared by all builders and overwritten on each build from the first button's
	 * bitmap; the 80 and 100 defaults hold only until a build reaches that step.
	 */
	public static int popupHeight = 80, popupWidth = 100;
	/** 创建菜单布局 */
	private LinearLayout createButtonLayout(Activity activity,
			GameConfig gameConfig, String fromId, String gameId) {
		LinearLayout buttonLayout = null;

		try {
			buttonLayout = new LinearLayout(activity);
			buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
			// A null anywhere in this chain throws into the catch below, which then returns the
			// row as built so far, possibly empty.
			List<FloatItem> itemlist = gameConfig.getAccountInfo().getDownloadInfo().getFloatItems();
			ViewGroup.LayoutParams layoutParams = null;
			for (int i = 0; i < itemlist.size(); i++) {		
				// 创建布局
				ImageView button = (ImageView) LayoutInflater.from(activity)
						.inflate(
								activity.getResources().getIdentifier(
										"kkk_window_button", "layout",
										activity.getPackageName()), null);
				
				// 将url作为标示
				String picUrl = itemlist.get(i).getPicUrl();
				String clickUrl = itemlist.get(i).getClickPicUrl();
				// Looks first in the img folder under ROOT_PATH and the package name, keyed by the
				// picture URL with a .cach suffix; on a miss the shared ImageLoader is asked for
				// the same URL.
				Bitmap logoBitmap = BitmapFileCache.loadBitmap(AppConfig.ROOT_PATH
						+ activity.getPackageName() + File.separator + "img/", picUrl, ".cach");
				if (logoBitmap == null) {
					ImageLoader imageLoader = ImageLoader.getInstance(activity);
					logoBitmap = imageLoader.loadBitmap(itemlist.get(i).getPicUrl());

				}
				// The plain tag and the kkk_tag_img keyed tag both hold the normal picture URL,
				// while kkk_tag_img_2 holds the pressed picture URL.
				button.setTag(picUrl);
				button.setTag(activity.getResources().getIdentifier(
						"kkk_tag_img", "id", activity.getPackageName()), picUrl);
				button.setTag(activity.getResources().getIdentifier(
						"kkk_tag_img_2", "id", activity.getPackageName()), clickUrl);
				button.setImageBitmap(logoBitmap);
				// Only the first item sizes the buttons, so every button in the row shares one
				// LayoutParams object sized from that first bitmap.
				if (i == 0) {

					DisplayMetrics dm = new DisplayMetrics();
					activity.getWindowManager().getDefaultDisplay()
							.getMetrics(dm);
					int width = dm.widthPixels;
					int height = dm.heightPixels;

					/** 适配横竖屏 */
					Logger.debug(logTag, "判断是否为竖屏="
							+ ScreenUtil.isPortrait(activity));

					// Scales the bitmap from a 720x1280 reference screen, or from 1280x720 in
					// landscape, adding 5 pixels of width per button. Example: a 100x80 bitmap on
					// a 1080x1920 portrait screen gives width (105 * 1.5) = 157 and height 80 *
					// 1.5 = 120.
					if (ScreenUtil.isPortrait(activity)) {
						popupWidth = (int) ((logoBitmap.getWidth() + 5) * ((width / 720.0)));
						popupHeight = (int) ((logoBitmap.getHeight()) * ((height / 1280.0)));
					} else {
						popupWidth = (int) ((logoBitmap.getWidth() + 5) * ((width / 1280.0)));
						popupHeight = (int) ((logoBitmap.getHeight()) * ((height / 720.0)));
					}

					layoutParams = new ViewGroup.LayoutParams(popupWidth,
							popupHeight);
				}
				button.setBackgroundResource(activity.getResources()
						.getIdentifier("kkk_window_center", "drawable",
								activity.getPackageName()));

				FloatItem listItem = itemlist.get(i);

				// Every button gets its own touch and click listeners, including those left out of
				// the row below.
				button.setOnTouchListener(new FloatButtonTouchListener(this, activity));
				button.setOnClickListener(new FloatButtonListener(this,listItem, activity, fromId, gameId));

				// 只有标记为"0"的按钮加入布局
				if (itemlist.get(i).getDisplayFlag().equals("0")) {
					buttonLayout.addView(button, layoutParams);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return buttonLayout;
	}
/**
 * Reads this app's own label from the package manager; FloatButtonListener puts it into the share
 * text.
 */
static String getAppName(Context context)  
{  
  
   PackageManager packageManager = null;  
   ApplicationInfo applicationInfo = null;  
   try {  
       packageManager = context.getApplicationContext()  
               .getPackageManager();  
       applicationInfo = packageManager.getApplicationInfo(  
               context.getPackageName(), 0);  
   } catch (PackageManager.NameNotFoundException e) {  
       applicationInfo = null;  
   }  
   String applicationName =  
       (String) packageManager.getApplicationLabel(applicationInfo);  
   return applicationName;  
}
	/**
	 * 创建浮标PopupWindow
	 */
	public PopupWindow createPopupWindow(final Activity activity,
			final int[] position, GameConfig gameConfig, String fromId, String gameId) {

		try {
			LinearLayout buttonLayout = createButtonLayout(activity,
					gameConfig, fromId, gameId);
			View contentView = LayoutInflater.from(activity).inflate(
					activity.getResources().getIdentifier("kkk_window",
							"layout", activity.getPackageName()), null);
			LinearLayout contentLayout = (LinearLayout) contentView
					.findViewById(activity.getResources().getIdentifier(
							"kkk_popup_window", "id", activity.getPackageName()));

			int screenWidth = FloatWindowManager.getWindowManager(activity)
					.getDefaultDisplay().getWidth();
			// Widths are in pixels. The strips stretch to the height of the button row.
			ViewGroup.LayoutParams header = new ViewGroup.LayoutParams(10, ViewGroup.LayoutParams.MATCH_PARENT);
			ViewGroup.LayoutParams footer = new ViewGroup.LayoutParams(3, ViewGroup.LayoutParams.MATCH_PARENT);
			ImageView headerBg = new ImageView(activity);
			ImageView footerBg = new ImageView(activity);
			// Right half of the screen, e.g. x 900 on a 1080-wide screen: the order is footer,
			// buttons, header with the _r drawables. The left half uses the mirrored order with
			// the _l drawables, so the header strip always sits on the side nearest the logo.
			if (((position[0]) - (screenWidth / 2)) > 0) {
				footerBg
						.setBackgroundResource(activity.getResources()
								.getIdentifier("kkk_window_footer_r",
										"drawable", activity.getPackageName()));
				headerBg.setBackgroundResource(activity.getResources()
						.getIdentifier("kkk_window_header_r", "drawable",
								activity.getPackageName()));
				contentLayout.addView(footerBg,
						footer);
				contentLayout.addView(buttonLayout);
				contentLayout.addView(headerBg, header);
			} else {
				headerBg.setBackgroundResource(activity.getResources()
						.getIdentifier("kkk_window_header_l", "drawable",
								activity.getPackageName()));
				footerBg
						.setBackgroundResource(activity.getResources()
								.getIdentifier("kkk_window_footer_l",
										"drawable", activity.getPackageName()));
				contentLayout.addView(headerBg, header);
				contentLayout.addView(buttonLayout);
				contentLayout.addView(footerBg,  footer);
			}

			// 实例化一个PopupWindow
			pw = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// 设置是否可以获得焦点
			pw.setFocusable(false);
			// 设置是否根据外面是否触摸关闭浮标
			pw.setOutsideTouchable(false);

			// The content view is made focusable and given a PopupKeyListener for key events,
			// while the popup window itself was set unfocusable above.
			contentView.setFocusable(true);
			contentView.setFocusableInTouchMode(true);
			contentView.setOnKeyListener(new PopupKeyListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Still null if anything above threw before the PopupWindow was constructed.
		return pw;

	}

}
