/*
 * Sends form-encoded POSTs and plain GETs through HttpURLConnection. post builds the body from
 * name/value pairs and opens the connection through open, which rewrites the API root and sets
 * timeouts. It then reads the whole answer with read and turns its JSON object into nested Map and
 * List values with toJava. Every failure, from I/O to a non-JSON answer, is logged and becomes
 * null.
 */
package com.draritro.webgame.net;

import com.draritro.webgame.data.AppConfig;
import com.draritro.webgame.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 网络请求：以表单 POST 提交，解析 JSON 应答为 Map（列表为 List，对象为 Map），失败返回 null
 */
public final class NetworkClient {
	private static final String TAG = "NetworkClient";

	/**
	 * The app id and key travel as app_id and app_key here, unlike the payment overload below.
	 */
	public static Map send(String appId, String appKey, String url) {
		return post(url, "app_id", appId, "app_key", appKey);
	}

	/**
	 * Here appId is posted as from_id and appKey as game_id, and amount is sent as its decimal
	 * text.
	 */
	public static Map send(String appId, String appKey, String userName, int amount, String cardNumber,
			String cardPassword, String cardSerial, String channel, String orderId, String faceValue,
			String carrier, String remark, String callbackUrl, String sign, String timestamp, String url) {
		return post(url, "from_id", appId, "game_id", appKey, "uid", userName, "amount", String.valueOf(amount),
				"card_no", cardNumber, "card_pwd", cardPassword, "card_serial", cardSerial, "channel", channel,
				"order_id", orderId, "face_value", faceValue, "carrier", carrier, "remark", remark,
				"notify_url", callbackUrl, "sign", sign, "timestamp", timestamp);
	}

	public static Map send(String appId, String appKey, String userName, int amount, String cardNumber,
			String cardPassword, String cardSerial, String channel, String orderId, String faceValue,
			String carrier, String callbackUrl, String sign, String timestamp, String url) {
		return send(appId, appKey, userName, amount, cardNumber, cardPassword, cardSerial, channel, orderId,
				faceValue, carrier, "", callbackUrl, sign, timestamp, url);
	}

	/** 提交表单：参数为 名, 值, 名, 值 ... */
	public static Map post(String url, String... namesAndValues) {
		try {
			StringBuilder form = new StringBuilder();
			// Entries are read two at a time. With an odd count the last name has no value and is
			// dropped; for example, five entries give two pairs.
			for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
				if (form.length() > 0) {
					form.append('&');
				}
				// A null value is sent as an empty field, such as "remark=". Only values are
				// URL-encoded in UTF-8, so names must already be form-safe; a space in a value
				// becomes '+'.
				String value = namesAndValues[i + 1] == null ? "" : namesAndValues[i + 1];
				form.append(namesAndValues[i]).append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
			HttpURLConnection conn = open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// HttpURLConnection throws here for error statuses, and the catch turns that into
			// null.
			String answer = new String(read(conn.getInputStream()), "UTF-8");
			Logger.log(TAG, "answer=" + answer);
			// The answer must be a JSON object; an array or plain text throws and yields null.
			return (Map) toJava(new JSONObject(answer));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** GET 下载，失败返回 null */
	public static byte[] fetch(String url) {
		try {
			return read(open(url).getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static HttpURLConnection open(String url) throws Exception {
		// A URL that starts with the API_ROOT prefix is sent to whatever apiRoot() returns,
		// keeping the rest of the URL.
		if (url.startsWith(AppConfig.API_ROOT)) {
			url = AppConfig.apiRoot() + url.substring(AppConfig.API_ROOT.length());
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Allows 10 s to connect and 20 s for each read; a stall past either limit throws.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		return conn;
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/**
	 * Recursively turns JSONObject into HashMap and JSONArray into ArrayList. Other values, such
	 * as strings, numbers and JSONObject.NULL, are returned as org.json parsed them.
	 */
	private static Object toJava(Object value) throws Exception {
		if (value instanceof JSONObject) {
			JSONObject obj = (JSONObject) value;
			Map map = new HashMap();
			for (Iterator keys = obj.keys(); keys.hasNext();) {
				String key = (String) keys.next();
				map.put(key, toJava(obj.get(key)));
			}
			return map;
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				list.add(toJava(array.get(i)));
			}
			return list;
		}
		return value;
	}
}
