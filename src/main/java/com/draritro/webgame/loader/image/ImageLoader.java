/*
 * Returns a bitmap for a URL by reading the file cache first and otherwise downloading into that
 * cache through FileDownloader. The download runs on its own thread, but join makes the caller
 * wait, so the call returns only once the bitmap is ready or has failed.
 */
package com.draritro.webgame.loader.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.draritro.webgame.loader.BitmapFileCache;
import com.draritro.webgame.loader.download.FileDownloader;

/** 按url加载图片：先读SD卡缓存，没有则下载（在工作线程，可在主线程调用） */
public final class ImageLoader {
	private static ImageLoader instance;
	private Context context;

	private ImageLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	public Bitmap loadBitmap(final String url) {
		Bitmap bitmap = BitmapFileCache.loadBitmap(BitmapFileCache.dir(context), url, "");
		try {
			if (bitmap == null) {
				// A one-element array lets the anonymous thread hand back its result, since it
				// cannot assign to a local.
				final byte[][] data = new byte[1][];
				Thread thread = new Thread() {
					@Override
					public void run() {
						data[0] = FileDownloader.save(context, url);
					}
				};
				thread.start();
				// If the wait is interrupted, join throws, the exception is caught, and null is
				// returned.
				thread.join();
				if (data[0] != null) {
					bitmap = BitmapFactory.decodeByteArray(data[0], 0, data[0].length);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
