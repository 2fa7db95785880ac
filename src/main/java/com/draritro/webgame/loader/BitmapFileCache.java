/*
 * Maps an image URL to one file under the app's image cache directory and decodes that file, so
 * the image loader and downloader agree on the path for each URL.
 */
package com.draritro.webgame.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.draritro.webgame.data.AppConfig;

import java.io.File;

/** 读取SD卡图片缓存（ROOT_PATH + 包名 + "/img/" 下以url文件名命名的文件） */
public final class BitmapFileCache {

	/** 图片缓存目录 */
	public static String dir(Context context) {
		return AppConfig.ROOT_PATH + context.getPackageName() + File.separator + "img/";
	}

	/** 缓存文件：目录 + url的文件名 + 后缀 */
	public static File file(String dir, String url, String ext) {
		// Only the text after the last '/' names the file. For example, ".../a/b.png" with ext ""
		// gives dir + "b.png". URLs with the same tail share a file, and a URL without '/' is used
		// whole.
		return new File(dir + url.substring(url.lastIndexOf("/") + 1) + ext);
	}

	/** 解码缓存文件，不存在时返回 null */
	public static Bitmap loadBitmap(String dir, String url, String ext) {
		try {
			File file = file(dir, url, ext);
			// A missing path gives null, and decodeFile also gives null for bytes it cannot
			// decode.
			if (file.isFile()) {
				return BitmapFactory.decodeFile(file.getPath());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
