/*
 * Pairs the parsed account configuration with the logged-in user, and parses that configuration
 * from the login answer.
 */
package com.draritro.webgame.data.model;

import com.draritro.webgame.user.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 登录应答中的游戏配置与用户
 */
public final class GameConfig {
	private AccountInfo accountInfo;
	private UserInfo userInfo;

	public GameConfig(AccountInfo accountInfo, UserInfo userInfo) {
		this.accountInfo = accountInfo;
		this.userInfo = userInfo;
	}

	public AccountInfo getAccountInfo() {
		return accountInfo;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	/** 由登录应答（config 与 user）生成 */
	public static GameConfig fromAnswer(Map answer, UserInfo user) {
		// fromAnswer walks answer.config.channel and answer.config.download.float_items. A missing
		// level throws NullPointerException, and a value of another type throws
		// ClassCastException; neither is caught here.
		Map config = (Map) answer.get("config");
		Map channel = (Map) config.get("channel");
		Map download = (Map) config.get("download");
		List<FloatItem> items = new ArrayList<FloatItem>();
		List list = (List) download.get("float_items");
		// Each map in float_items becomes one FloatItem in the same order; an empty list gives an
		// empty menu.
		for (int i = 0; i < list.size(); i++) {
			Map item = (Map) list.get(i);
			items.add(new FloatItem((String) item.get("name"), (String) item.get("type"), (String) item.get("url"),
					(String) item.get("pic_url"), (String) item.get("click_pic_url"), (String) item.get("display_flag")));
		}
		return new GameConfig(new AccountInfo(new ChannelInfo((String) channel.get("id"), (String) channel.get("channel_type")),
				new DownloadInfo((String) download.get("download_url"), items)), user);
	}
}
