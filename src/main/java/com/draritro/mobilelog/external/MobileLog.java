/*
 * Public entry point for event logging. init stores the app id, the game id and the debug switch
 * in static fields. onEvent passes each event, with those ids, to EventRecorder for the local
 * file. onExit uploads the file's contents from a background thread and deletes the file only when
 * the server answers code 0. Calling onEvent before init records empty ids.
 */
package com.draritro.mobilelog.external;

import android.content.Context;

import com.draritro.mobilelog.data.store.LogFileStore;
import com.draritro.mobilelog.log.Logger;
import com.draritro.mobilelog.upload.EventRecorder;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * 事件日志：记录到本地文件，退出时上报
 */
public final class MobileLog {
	private static final String TAG = "MobileLog";
	/** 上报地址；系统属性 webgame.api 可指向别处 */
	private static final String API_ROOT = "https://api.webgame.example/";
	private static String appId = "";
	private static String gameId = "";

	public static void init(String mAppId, String mGameId, boolean debug) {
		appId = mAppId;
		gameId = mGameId;
		Logger.debug = debug;
	}

	/**
	 * The record carries the context's simple class name, the count as text and the time in whole
	 * seconds; for example, 12345 ms becomes "12".
	 */
	public static void onEvent(Context context, String name, long count) {
		new EventRecorder().recordEvent(gameId, appId, context.getClass().getSimpleName(), name,
				String.valueOf(count), String.valueOf(System.currentTimeMillis() / 1000), LogFileStore.FILE_NAME, context);
	}

	/** 后台上报已保存的记录，成功后清空文件 */
	public static void onExit(final Context context) {
		new Thread() {
			@Override
			public void run() {
				try {
					String data = EventRecorder.loadLogData(LogFileStore.FILE_NAME, context);
					// Null or empty data skips the request entirely, so no connection is opened.
					if (data == null || data.length() == 0) {
						return;
					}
					String url = System.getProperty("webgame.api", API_ROOT) + "?ct=log&ac=upload";
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					out.write(("data=" + URLEncoder.encode(data, "UTF-8")).getBytes("UTF-8"));
					out.close();
					InputStream in = conn.getInputStream();
					// The \A delimiter makes next() return the whole response as one token; an
					// empty body throws, and the catch below keeps the file in place.
					String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
					in.close();
					Logger.log(TAG, "answer=" + answer);
					// optString turns a numeric 0 into "0" as well, so both forms match; any other
					// answer or any exception keeps the records for a later onExit.
					if ("0".equals(new JSONObject(answer).optString("code"))) {
						context.deleteFile(LogFileStore.FILE_NAME);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
