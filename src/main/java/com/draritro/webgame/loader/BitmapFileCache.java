package com.draritro.webgame.loader;

import android.graphics.Bitmap;

/** SKELETON (issue 5) */
public final class BitmapFileCache {
	public static Bitmap loadBitmap(String dir, String url, String ext) {
		return null;
	}
}
