/*
 * Swaps a menu button's image while it is pressed: on press or release it reads an image URL
 * stored on the view under a tag key, loads that bitmap from the file cache or else through the
 * image loader, and sets it.
 */
package com.draritro.webgame.view.floating;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.draritro.webgame.loader.BitmapFileCache;
import com.draritro.webgame.loader.image.ImageLoader;

/** 菜单按钮按下显示点击图片，松开恢复普通图片 */
final class FloatButtonTouchListener implements View.OnTouchListener {
	private Activity activity;

	FloatButtonTouchListener(FloatPopupBuilder builder, Activity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		try {
			String tag = null;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Down picks the pressed-image key, while up and cancel pick the normal one, so an
				// aborted touch also restores the image; moves change nothing.
				tag = "kkk_tag_img_2";
			} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				tag = "kkk_tag_img";
			}
			if (tag != null) {
				String url = (String) v.getTag(activity.getResources().getIdentifier(tag, "id",
						activity.getPackageName()));
				Bitmap bitmap = BitmapFileCache.loadBitmap(BitmapFileCache.dir(activity), url, ".cach");
				if (bitmap == null) {
					bitmap = ImageLoader.getInstance(activity).loadBitmap(url);
				}
				((ImageView) v).setImageBitmap(bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
