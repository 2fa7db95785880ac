package com.draritro.webgame.loader.download;

import android.content.Context;
import android.os.Handler;

/** SKELETON (issue 5) */
public final class FileDownloader {
	public FileDownloader(Context context, Handler handler, int what) {
	}

	public void download(String[] urls) {
	}
}
