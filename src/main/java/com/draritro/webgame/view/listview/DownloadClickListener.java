/*
 * Handles a tap on a list item's download control by building a local APK path from the download
 * URL and recording two analytics events. If the file is already there it installs it, otherwise
 * it starts a download. The adapter supplies the context and the fromId and gameId strings, and
 * itemData supplies id, icon and name. When installing, it stores the package name and ids in
 * preferences. When downloading, it also sends an activation request carrying the player's channel
 * type. Any exception, such as a missing map key or a non-numeric id, is caught and printed, and
 * the click does nothing more.
 */
package com.draritro.webgame.view.listview;

import android.os.Environment;
import android.view.View;

import com.cnzz.mobile.android.sdk.MobileProbe;
import com.draritro.mobilelog.external.MobileLog;
import com.draritro.webgame.service.download.ApkDownloader;
import com.draritro.webgame.data.model.GameConfig;
import com.draritro.webgame.data.model.ChannelInfo;
import com.draritro.webgame.data.model.AccountInfo;
import com.draritro.webgame.data.AppConfig;
import com.draritro.webgame.manager.AccountManager;
import com.draritro.webgame.prefs.PrefsStore;
import com.draritro.webgame.util.ApkUtils;
import com.draritro.webgame.util.Logger;
import com.draritro.webgame.task.ActivationTask;

import java.io.File;
import java.util.Map;

final class DownloadClickListener implements View.OnClickListener {
	@SuppressWarnings("rawtypes")
	private Map itemData;
	private Object downloadUrl;
	private SelfAdapter adapter;

	@SuppressWarnings("rawtypes")
	DownloadClickListener(SelfAdapter adapter, Object downloadUrl, Map itemData) {
		this.adapter = adapter;
		this.downloadUrl = downloadUrl;
		this.itemData = itemData;
	}

	@Override
	public final void onClick(View view) {
		try {
			String durl = downloadUrl.toString();
			Logger.debug("SelfAdapter", "downLoadUrl=" + durl);
			// The path is <external storage>/<package name>/apk/<last URL segment>, so a URL
			// ending in "/files/game.apk" gives "game.apk". A URL with no slash makes lastIndexOf
			// return -1, and the whole URL becomes the file name.
			String apkPath = Environment.getExternalStorageDirectory() + File.separator + adapter.context.getPackageName() + File.separator + "apk"
					+ File.separator + durl.substring(durl.lastIndexOf("/") + 1);

			String id = itemData.get("id").toString();
			String icon = itemData.get("icon").toString();
			String name = itemData.get("name").toString();
			Logger.debug("SelfAdapter",
					"cnzz统计:点击直接下载数_" + id + "_" + adapter.fromId + "_" + adapter.gameId);
			MobileProbe.onEvent(adapter.context,
					"点击直接下载数_" + id + "_" + adapter.fromId + "_" + adapter.gameId, 1L);
			MobileLog.onEvent(adapter.context, "直接下载", 1L);

			File apkFile = new File(apkPath);
			// A regular file already at the path is installed instead of being downloaded again.
			if (apkFile.isFile() && apkFile.exists()) {
				// 执行安装apk
				adapter.installApk(apkPath);
				String packageName = ApkUtils.getApkPackageName(adapter.context,
						apkPath);
				Logger.info("SelfAdapter", "获取apk文件的包名：" + packageName);
				// These values are written under fixed keys in the AppConfig preferences file, and
				// each click overwrites the previous ones.
				PrefsStore.putString(adapter.context,
						"install_package_name", packageName, AppConfig.PREFS_NAME);
				PrefsStore.putString(adapter.context, "from_id", adapter.fromId, AppConfig.PREFS_NAME);
				PrefsStore.putString(adapter.context, "game_id", adapter.gameId, AppConfig.PREFS_NAME);
				PrefsStore.putString(adapter.context, "id", id, AppConfig.PREFS_NAME);
			} else {
				// Integer.valueOf throws NumberFormatException for a non-numeric id, and the outer
				// catch absorbs it before any download starts.
				ApkDownloader.startDownload(adapter.context, durl, apkPath,
						Integer.valueOf(id), icon, name, adapter.fromId,
						adapter.gameId);

				// "-1" stays as the channel type when the game config, account info or channel
				// info is null, because each level is checked before it is read.
				String userChannelType = "-1";
				GameConfig gameConfig = AccountManager.getGameConfig(adapter.context);
				if (gameConfig != null) {
					AccountInfo accountInfo = gameConfig
							.getAccountInfo();
					if (accountInfo != null) {
						ChannelInfo channelInfo = accountInfo.getChannelInfo();
						if (channelInfo != null) {
							userChannelType = channelInfo
									.getChannelType();
						}
					}
				}
				
				//激活信息
				new ActivationTask("6",
						userChannelType, adapter.fromId,id,
						adapter.context).execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
