package com.draritro.webgame.loader.image;

import android.content.Context;
import android.graphics.Bitmap;

/** SKELETON (issue 5) */
public final class ImageLoader {
	public static ImageLoader getInstance(Context context) {
		return new ImageLoader();
	}

	public Bitmap loadBitmap(String url) {
		return null;
	}
}
