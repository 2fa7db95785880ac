/*
 * Stand-in for the Tenpay payment service helper (an outside payment service): the service is
 * never installed here, and an install installs nothing. The result sent to the handler says
 * whether the apk file was there: what INSTALL_STARTED, or INSTALL_NO_FILE.
 */
package com.tenpay.android.service;

import android.content.Context;
import android.os.Handler;

import java.io.File;

public class TenpayServiceHelper {
	public static final int INSTALL_STARTED = 0;
	public static final int INSTALL_NO_FILE = 1;

	public TenpayServiceHelper(Context context) {
	}

	public boolean isTenpayServiceInstalled() {
		return false;
	}

	public void installTenpayService(Handler handler, String apkPath) {
		handler.sendEmptyMessage(new File(apkPath).isFile() ? INSTALL_STARTED : INSTALL_NO_FILE);
	}
}
