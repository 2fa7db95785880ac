/*
 * One floating-menu entry parsed from a float_items map: name, type, page URL, two picture URLs
 * and a display flag, all kept as the strings read. TabClickListener passes one to AccountActivity
 * when its tab is chosen.
 */
package com.draritro.webgame.data.model;

/**
 * 浮标菜单项
 */
public final class FloatItem {
	private String name;
	private String type;
	private String url;
	private String picUrl;
	private String clickPicUrl;
	private String displayFlag;

	public FloatItem(String name, String type, String url, String picUrl, String clickPicUrl, String displayFlag) {
		this.name = name;
		this.type = type;
		this.url = url;
		this.picUrl = picUrl;
		this.clickPicUrl = clickPicUrl;
		this.displayFlag = displayFlag;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getClickPicUrl() {
		return clickPicUrl;
	}

	public String getDisplayFlag() {
		return displayFlag;
	}
}
