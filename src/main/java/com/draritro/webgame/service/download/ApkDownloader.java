package com.draritro.webgame.service.download;

import android.content.Context;

/** SKELETON (issue 8) */
public final class ApkDownloader {
	public static void startDownload(Context context, String url, String path, int id, String icon, String name,
			String fromId, String gameId) {
	}
}
