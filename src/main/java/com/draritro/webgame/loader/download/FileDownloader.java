/*
 * Fetches URLs with NetworkClient and writes each body to a file. download calls save for every
 * URL in turn on one new thread, then sends one empty message with the given what whether or not
 * the saves worked. The image loader and the APK downloader also call save directly.
 */
package com.draritro.webgame.loader.download;

import android.content.Context;
import android.os.Handler;

import com.draritro.webgame.loader.BitmapFileCache;
import com.draritro.webgame.net.NetworkClient;

import java.io.File;
import java.io.FileOutputStream;

/** 后台下载文件到SD卡图片缓存目录，完成后通知 handler */
public final class FileDownloader {
	private Context context;
	private Handler handler;
	private int what;

	public FileDownloader(Context context, Handler handler, int what) {
		// Keeps the application context, so the worker thread holds no activity.
		this.context = context.getApplicationContext();
		this.handler = handler;
		this.what = what;
	}

	public void download(final String[] urls) {
		new Thread() {
			@Override
			public void run() {
				for (String url : urls) {
					save(context, url);
				}
				if (handler != null) {
					handler.sendEmptyMessage(what);
				}
			}
		}.start();
	}

	/** 下载一个文件存入缓存，返回其内容（失败为 null） */
	public static byte[] save(Context context, String url) {
		return save(url, BitmapFileCache.file(BitmapFileCache.dir(context), url, ""));
	}

	/** 下载一个文件写到 file，返回其内容（失败为 null） */
	public static byte[] save(String url, File file) {
		byte[] data = NetworkClient.fetch(url);
		try {
			if (data != null) {
				// Creates the cache directory on first use. Nothing is written when fetch returned
				// null, so a failed download leaves any earlier file in place.
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				out.write(data);
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A write failure returns null even though the bytes arrived, so callers treat it as a
			// failed download.
			return null;
		}
		return data;
	}
}
