/*
 * Reads and appends text files by name in the app's private files directory; errors are printed,
 * not thrown.
 */
package com.draritro.mobilelog.upload;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 应用私有目录中的日志文件读写
 */
public final class UploadFile {

	/** 读取全部内容，文件不存在时为 "" */
	public static String read(String path, Context context) {
		try {
			File file = context.getFileStreamPath(path);
			if (!file.exists()) {
				return "";
			}
			FileInputStream in = context.openFileInput(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Bytes are collected first and decoded as UTF-8 once at the end, so a multi-byte
			// character split across two 4096-byte reads still decodes.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, so callers must treat null as a read failure, distinct
		// from the empty string for a missing file.
		return null;
	}

	/** 追加写入 */
	public static void write(String path, String text, Context context) {
		try {
			// MODE_APPEND creates the file if it is absent and adds the text after any existing
			// content.
			FileOutputStream out = context.openFileOutput(path, Context.MODE_APPEND);
			out.write(text.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
