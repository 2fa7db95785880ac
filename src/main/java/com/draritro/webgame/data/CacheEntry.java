/*
 * Immutable pair of account name and password, which AccountTask writes to the SD-card cache after
 * a successful password change.
 */
package com.draritro.webgame.data;

/**
 * SD卡缓存的账号和密码
 */
public final class CacheEntry {
	private String name;
	private String password;

	public CacheEntry(String name, String password) {
		this.name = name;
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}
}
