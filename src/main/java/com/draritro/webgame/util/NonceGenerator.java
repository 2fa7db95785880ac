/*
 * Builds a 16-character random string, each character drawn uniformly from 36 lowercase letters
 * and digits, with a fresh Random on each call.
 */
package com.draritro.webgame.util;

import java.util.Random;

/**
 * 随机串
 */
public final class NonceGenerator {
	private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

	public static String generate() {
		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 16; i++) {
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
