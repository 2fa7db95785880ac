/*
 * Channel SDK adapter that wraps WebGameConnect for login, payment, a floating window and exit,
 * all tied to the current Unity activity. initSdk can replace the default fromId with a value from
 * meta-data. login stores the uid, timestamp and sign, and pay, getExtraValue and onResume rely on
 * that stored uid. A successful login should therefore come before those calls. Results go back to
 * the game as numeric SdkCallback codes.
 */
package com.teltenor.game.sdk.yeahyoo.ns;

import android.util.Log;

import com.draritro.webgame.callback.LoginCallback;
import com.draritro.webgame.external.WebGameConnect;
import com.teltenor.game.sdk.SdkRoot;
import com.teltenor.game.sdk.SdkTypeConstant;
import com.teltenor.game.sdk.base.IGameSdk;
import com.teltenor.game.sdk.base.SdkCallback;
import com.unity3d.player.UnityPlayer;

import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSdk implements IGameSdk {
	private int fromId = 1143;
	private int gameId = 67;
	private String clientSecret = "CLIENT_SECRET";

	private String mUid = null;
	private String mSign;
	private String mTimestamp;

	@Override
	public int getSdkType() {
		return SdkTypeConstant.SdkType_Yeahyoo;
	}

	@Override
	public void initSdk(String info) {

		try {
			String metaFromId = SdkRoot.getMetaData("fromid");

			if (metaFromId != null && metaFromId.length() > 0) {

				// The first character of the "fromid" meta-data is dropped, so "x1200" gives 1200.
				// A one-character value leaves an empty string, valueOf throws, and the default
				// 1143 is kept.
				fromId = Integer.valueOf(metaFromId.substring(1));

			}
		} catch (Exception e) {

		}
	}

	@Override
	public void login(String info) {
		// The login window is opened through runOnUiThread, so login returns before the user has
		// finished logging in.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				try {
					WebGameConnect.getInstance().showLoginWindow(
							UnityPlayer.currentActivity, true, fromId, gameId,
							new LoginCallback() {

								@Override
								public void callback(String code, String uid,
										String timestamp, String sign) {

									System.out.println("code=" + code);

									System.out.println("uid=" + uid);

									System.out.println("timestamp=" + timestamp);

									System.out.println("sign=" + sign);

									// Code "0" keeps the uid, timestamp and sign and reports 10.
									// Code "1" reports 12 and code "2" reports 11, while any other
									// code reports nothing. A null code throws here.
									if (code.equals("0")) {
										mUid = uid;
										mTimestamp = timestamp;
										mSign = sign;
										SdkCallback.doLoginCallback(10, "登录成功");

									} else if (code.equals("1")) {

										SdkCallback.doLoginCallback(12, "登录失败");

									} else if (code.equals("2")) {

										SdkCallback.doLoginCallback(11, "退出登录");
									}

								}
							});

				} catch (Exception e) {

					Log.i("kkK", "sdk login error=" + e.getMessage());
				}

			}
		});

	}

	@Override
	public void logout() {

	}

	@Override
	public void pay(String info) {

		try {
			JSONObject jobj = new JSONObject(info);

			final String tradeNo = jobj.getString("tradeNo");

			// The amount is read only so that a missing or non-integer "mount" throws
			// JSONException, which is reported as dialog callback 3.
			jobj.getInt("mount");

			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					String notifyUrl = "http://web001.api.example/pay/NewSecondPayCllback";

					String timestamp = String.valueOf(System
							.currentTimeMillis());

					String areaId = "areaId";

					String areaName = "areaName";

					String roleId = "roleId";

					String orderId = tradeNo;

					// Joins uid, area id, area name, role id, trade number, notify URL, timestamp
					// and client secret with no separators. Changing this order changes the
					// resulting sign.
					String source = mUid + areaId + areaName + roleId + tradeNo
							+ notifyUrl + timestamp + clientSecret;

					String sign = encodeByMD5(source);

					WebGameConnect.getInstance().noQuotaPay(
							UnityPlayer.currentActivity, true, fromId, gameId,
							mUid, areaId, areaName, roleId, orderId, notifyUrl,
							timestamp, sign, true);

				}
			});

		} catch (JSONException e) {
			SdkCallback.doDialogCallback(3,
					"初始化参数设置错误!");
		}

	}

	/**
	 * Hashes str with MD5, using the platform default byte encoding, and returns 32 lowercase hex
	 * characters. A null input returns null, and any digest failure is rethrown as a
	 * RuntimeException.
	 */
	public static String encodeByMD5(String str) {
		if (str == null) {
			return null;
		}
		try {
			MessageDigest messageDigest = MessageDigest
					.getInstance(ALGORITHM);
			messageDigest.update(str.getBytes());
			return getFormattedText(messageDigest.digest());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static final String ALGORITHM = "MD5";

	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	private static String getFormattedText(byte[] bytes) {
		int len = bytes.length;
		StringBuilder buf = new StringBuilder(len * 2);
		for (int j = 0; j < len; j++) {
			// Each byte gives its high nibble and then its low nibble. The 0x0f mask removes sign
			// extension, so the byte -1 (0xff) becomes "ff".
			buf.append(HEX_DIGITS[(bytes[j] >> 4) & 0x0f]);
			buf.append(HEX_DIGITS[bytes[j] & 0x0f]);
		}
		return buf.toString();
	}

	@Override
	public void enterUI(String info) {

	}

	@Override
	public void exitSdk() {

	}

	@Override
	public String getExtraValue(int valueType) {

		String value = null;
		switch (valueType) {
		// Type 101 returns "uid&timestamp", and type 102 returns the MD5 of
		// "uid&timestamp&clientSecret". Any other type returns null. Before a login, both use the
		// text "null" in place of the uid and the timestamp.
		case 101: {

			value = mUid + "&" + mTimestamp;
		}
			break;
		case 102: {
			value = encodeByMD5(mUid + "&" + mTimestamp + "&" + clientSecret);
		}
		}
		return value;
	}

	@Override
	public void onResume() {

		// The floating window is shown only after a successful login has set mUid to a non-empty
		// value.
		if (mUid != null && !"".equals(mUid)) {

			WebGameConnect.getInstance().showFloatWindow(
					UnityPlayer.currentActivity, true, fromId, gameId);
		}

	}

	@Override
	public void onPause() {

		// Cancels the floating window on every pause, whether or not anyone has logged in.
		WebGameConnect.getInstance().cancleFloatWindow(
				UnityPlayer.currentActivity, true);
	}

	@Override
	public void onDestroy() {
		WebGameConnect.getInstance().exit(UnityPlayer.currentActivity, true,
				fromId, gameId);
	}

}
