/*
 * Writes every UserInfo field into the private yeah_user preferences with one editor and commits
 * synchronously. name and password are encrypted with CryptoUtil under KEY; the rest are stored as
 * they are.
 */
package com.draritro.webgame.user;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 把用户保存到 yeah_user 配置（账号与密码加密）
 */
public final class UserStorage {
	/**
	 * Reading name or password back needs this same key string.
	 */
	private static final String KEY = "REPLACE_WITH_KEY";

	public static void save(Context context, UserInfo user) {
		CryptoUtil des = new CryptoUtil();
		SharedPreferences.Editor editor = context.getSharedPreferences("yeah_user", Context.MODE_PRIVATE).edit();
		// If encrypt returns null, as it does for a null name, putString with null removes the key
		// instead of storing a value.
		editor.putString("name", des.encrypt(user.getName(), KEY));
		editor.putString("password", des.encrypt(user.getPassword(), KEY));
		// Null fields likewise remove their keys, so saving a user leaves none of these keys
		// holding an earlier user's values.
		editor.putString("id", user.getId());
		editor.putString("initFromid", user.getInitFromId());
		editor.putString("dateline", user.getDateline());
		editor.putString("phone", user.getPhone());
		editor.putString("email", user.getEmail());
		editor.putString("score", user.getScore());
		editor.putString("isview", user.getIsView());
		editor.putString("type", user.getType());
		editor.putString("weiboId", user.getWeiboId());
		editor.putString("token", user.getToken());
		editor.putString("secret", user.getSecret());
		editor.putString("status", user.getStatus());
		editor.putString("mobile", user.getMobile());
		editor.putString("isauto", user.getIsAuto());
		editor.putString("phonetype", user.getPhoneType());
		editor.putString("operators", user.getOperators());
		editor.putString("net", user.getNet());
		editor.putString("sysversion", user.getSysVersion());
		editor.putString("ishasSD", user.getHasSD());
		editor.putString("screen", user.getScreen());
		editor.putString("timestamp", user.getTimestamp());
		editor.putString("sign", user.getSign());
		editor.putString("activateFlag", user.getActivateFlag());
		editor.commit();
	}
}
