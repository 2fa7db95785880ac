/*
 * Turns strings into ciphertext text and back. Both directions build a fresh Cipher through
 * cipher, so one key string always gives the same AES key.
 */
package com.draritro.webgame.user;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加解密（AES，密钥取 key 的字节摘要），密文为 URL 安全的 Base64，可直接放入 URL 参数
 */
public final class CryptoUtil {

	private Cipher cipher(int mode, String key) throws Exception {
		// MD5 yields 16 bytes, so the cipher is AES-128 whatever the length of the key text.
		byte[] raw = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(raw, "AES"));
		return cipher;
	}

	public String encrypt(String text, String key) {
		try {
			byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8"));
			// Padding rounds up to whole 16-byte blocks. For example, a 5-byte text gives 16
			// bytes, which become 24 Base64 characters with the '=' padding kept.
			return Base64.encodeToString(data, Base64.NO_WRAP | Base64.URL_SAFE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 空串或无法解密时返回 null */
	public String decrypt(String text, String key) {
		try {
			if (text == null || text.length() == 0) {
				return null;
			}
			byte[] data = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP | Base64.URL_SAFE));
			return new String(data, "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
