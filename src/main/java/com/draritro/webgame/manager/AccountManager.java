/*
 * Process-wide holder for the GameConfig of the current login. LoginTask stores it with setData
 * after a successful answer, and getGameConfig reads it back; it is null until setData runs.
 */
package com.draritro.webgame.manager;

import android.content.Context;

import com.draritro.webgame.data.model.GameConfig;

/**
 * 当前登录的会话（登录应答的游戏配置与用户）
 */
public final class AccountManager {
	private static AccountManager instance;
	private GameConfig data;

	public static synchronized AccountManager getInstance(Context context) {
		if (instance == null) {
			instance = new AccountManager();
		}
		return instance;
	}

	public static GameConfig getGameConfig(Context context) {
		return getInstance(context).getData();
	}

	public GameConfig getData() {
		return data;
	}

	public void setData(GameConfig data) {
		this.data = data;
	}
}
