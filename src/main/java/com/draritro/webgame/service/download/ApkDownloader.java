/*
 * Downloads an APK to the given path with FileDownloader.save on an AsyncTask worker. Then, on the
 * main thread, it opens the system installer for that file if the download returned data.
 */
package com.draritro.webgame.service.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.draritro.webgame.loader.download.FileDownloader;
import com.draritro.webgame.util.Logger;

import java.io.File;

/** 后台下载 apk 到 SD 卡，下载完成后打开安装界面 */
public final class ApkDownloader {
	private static final String TAG = "ApkDownloader";

	public static void startDownload(final Context context, final String url, final String path, int id, String icon,
			String name, String fromId, String gameId) {
		Logger.log(TAG, "开始下载 " + name + " : " + url);
		new AsyncTask() {
			@Override
			protected Object doInBackground(Object... params) {
				// Yields Boolean true only when save returned bytes, which also means the write to
				// path succeeded.
				return FileDownloader.save(url, new File(path)) != null;
			}

			@Override
			protected void onPostExecute(Object result) {
				Logger.log(TAG, "下载结束 result=" + result);
				if (Boolean.TRUE.equals(result)) {
					installApk(context, path);
				}
			}
		}.execute();
	}

	/** 打开系统安装界面 */
	public static void installApk(Context context, String path) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
			// Needed because context may not be an activity, and such a context cannot start an
			// activity without a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
