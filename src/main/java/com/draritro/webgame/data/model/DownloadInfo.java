/*
 * Immutable download URL and floating-menu items from config.download; the list reference is kept
 * as given, so later changes to that list show through.
 */
package com.draritro.webgame.data.model;

import java.util.List;

/**
 * 游戏下载地址与浮标菜单
 */
public final class DownloadInfo {
	private String downloadUrl;
	private List<FloatItem> floatItems;

	public DownloadInfo(String downloadUrl, List<FloatItem> floatItems) {
		this.downloadUrl = downloadUrl;
		this.floatItems = floatItems;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public List<FloatItem> getFloatItems() {
		return floatItems;
	}
}
