/*
 * Posts one stats event with the device id and reports whether the server accepted it: true only
 * for a non-null answer whose code is the string "0".
 */
package com.draritro.webgame.net.api;

import android.content.Context;

import com.draritro.webgame.data.AppConfig;
import com.draritro.webgame.net.NetworkClient;
import com.draritro.webgame.util.DeviceInfo;

import java.util.Map;

/**
 * 统计/激活上报
 */
public final class StatisticsApi {

	public static boolean send(String type, String accountId, String appId, String x, Context context) {
		Map map = NetworkClient.post(AppConfig.API_ROOT + "?ct=stat&ac=send", "type", type, "account_id", accountId,
				"app_id", appId, "x", x, "device", DeviceInfo.getDeviceId(context));
		return map != null && "0".equals(map.get("code"));
	}
}
