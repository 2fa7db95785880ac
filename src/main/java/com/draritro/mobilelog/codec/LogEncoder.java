/*
 * Turns text into one line of Base64 over its UTF-8 bytes, because NO_WRAP adds no line breaks;
 * any failure returns an empty string.
 */
package com.draritro.mobilelog.codec;

import android.util.Base64;

/**
 * 日志记录编码（Base64，一条记录一行）
 */
public final class LogEncoder {

	public static String encode(String text) {
		try {
			return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
