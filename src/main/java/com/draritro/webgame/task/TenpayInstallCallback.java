/*
 * Handler on the main looper, so install results reach the UI thread. It shows a long toast on the
 * listener owner's activity: installing when what is INSTALL_STARTED, package not found for any
 * other value.
 */
package com.draritro.webgame.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.tenpay.android.service.TenpayServiceHelper;

/**
 * 财付通安装结果：以提示告诉用户
 */
final class TenpayInstallCallback extends Handler {
	private TenpayInstallListener listener;

	TenpayInstallCallback(TenpayInstallListener listener) {
		super(Looper.getMainLooper());
		this.listener = listener;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			Toast.makeText(listener.owner.activity, msg.what == TenpayServiceHelper.INSTALL_STARTED
					? "正在安装财付通服务" : "未找到财付通安装包", Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
