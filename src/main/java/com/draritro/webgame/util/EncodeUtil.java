/*
 * URL-encodes text as UTF-8, and hands back the input unchanged if encoding throws.
 */
package com.draritro.webgame.util;

import java.net.URLEncoder;

/**
 * URL 编码（UTF-8）
 */
public final class EncodeUtil {

	public static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}
}
