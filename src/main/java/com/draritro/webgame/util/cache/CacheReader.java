/*
 * Keeps an account name and password in a two-line text file at a path the caller gives; each
 * getInstance call wraps that path in a new reader with no shared state.
 */
package com.draritro.webgame.util.cache;

import android.content.Context;

import com.draritro.webgame.data.CacheEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * SD卡上的账号缓存文件：第一行账号，第二行密码
 */
public final class CacheReader {
	private File file;

	private CacheReader(String path) {
		this.file = new File(path);
	}

	public static CacheReader getInstance(String path) {
		return new CacheReader(path);
	}

	public void save(CacheEntry entry, Context context) {
		try {
			// Creating the parent folders first lets the first save succeed where the folder does
			// not exist yet.
			file.getParentFile().mkdirs();
			FileWriter writer = new FileWriter(file);
			// Overwrites the whole file, so only the latest account is kept.
			writer.write(entry.getName() + "\n" + entry.getPassword());
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public CacheEntry load() {
		try {
			if (!file.isFile()) {
				return null;
			}
			BufferedReader reader = new BufferedReader(new FileReader(file));
			String name = reader.readLine();
			String password = reader.readLine();
			reader.close();
			// An empty file gives null; a file holding only "a" loads as name "a" with an empty
			// password.
			if (name == null) {
				return null;
			}
			return new CacheEntry(name, password == null ? "" : password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
