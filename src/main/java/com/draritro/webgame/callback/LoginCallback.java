/*
 * Login-window callback; LoginCallbackListener treats code "0" as success and keeps sign as the
 * session token.
 */
package com.draritro.webgame.callback;

/**
 * 登录回调接口
 */
public interface LoginCallback {
	void callback(String code, String uid, String timestamp, String sign);
}
