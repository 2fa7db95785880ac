/*
 * Handles a tap on one floating-menu button. It first records an analytics event through
 * MobileProbe and MobileLog when the button's trimmed name matches one of four known labels, then
 * picks one of three actions. The share item opens the system share chooser with text built from
 * the app label and a download URL read from the game config. An item with a usable URL opens it
 * in FloatWebActivity, and any other item opens AccountActivity with the item and the ids given at
 * construction. FloatPopupBuilder creates one listener per button, so each instance is bound to a
 * single FloatItem and Activity.
 */
package com.draritro.webgame.view.floating;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cnzz.mobile.android.sdk.MobileProbe;
import com.draritro.mobilelog.external.MobileLog;
import com.draritro.webgame.manager.AccountManager;
import com.draritro.webgame.activity.account.AccountActivity;
import com.draritro.webgame.activity.account.FloatWebActivity;
import com.draritro.webgame.data.model.AccountInfo;
import com.draritro.webgame.data.model.DownloadInfo;
import com.draritro.webgame.data.model.FloatItem;
import com.draritro.webgame.data.model.GameConfig;
import com.draritro.webgame.util.Logger;

final class FloatButtonListener implements View.OnClickListener {

	private FloatItem item;
	private Activity activity;
	private String fromId;
	private String gameId;
	private FloatPopupBuilder popupBuilder;

	FloatButtonListener(FloatPopupBuilder popupBuilder,FloatItem item, Activity activity, String fromId,
			String gameId) {
		this.popupBuilder = popupBuilder;
		this.item = item;
		this.activity = activity;
		this.fromId = fromId;
		this.gameId = gameId;
	}

	@Override
	public final void onClick(View v) {

		// One Intent is filled differently by each of the three branches below, and it is started
		// only inside them.
		Intent i = new Intent();
		
		if(item.getName().trim().equals("账户")){
			Logger.debug("FloatPopupWindow","cnzz统计:账户(浮标)");
			MobileProbe.onEvent(activity, "账户(浮标)", 1L);
			MobileLog.onEvent(activity, "账户(浮标)点击", 1L);
		}else if(item.getName().trim().equals("客服")){
			Logger.debug("FloatPopupWindow","cnzz统计:客服(浮标)");
			MobileProbe.onEvent(activity, "客服(浮标)", 1L);
			MobileLog.onEvent(activity, "客服(浮标)点击", 1L);
		}else if(item.getName().trim().equals("分享")){
			Logger.debug("FloatPopupWindow","cnzz统计:分享(浮标)");
			MobileProbe.onEvent(activity, "分享(浮标)", 1L);
			MobileLog.onEvent(activity, "分享(浮标)点击", 1L);
		}else if(item.getName().trim().equals("更多")){
			Logger.debug("FloatPopupWindow","cnzz统计:更多(浮标)");
			MobileProbe.onEvent(activity, "更多(浮标)", 1L);
			MobileLog.onEvent(activity, "更多(浮标)点击", 1L);
		}
		
		// 如果为分享
		if (item.getName().trim().equals("分享")) {
			
				// Stays empty when the config, account info or download info is null, so the
				// shared text then ends right after the download label with no address.
				String url = "";
				GameConfig gameConfig = AccountManager.getGameConfig(activity);
				if (gameConfig != null) {
					AccountInfo accountInfo = gameConfig.getAccountInfo();
					if (accountInfo != null) {
						DownloadInfo downloadInfo = accountInfo.getDownloadInfo();
						if (downloadInfo != null) {
							url = downloadInfo.getDownloadUrl();
						} 
					} 
				} 
			
			
			i.setAction(Intent.ACTION_SEND);  
			i.setType("text/plain");  
			i.putExtra(Intent.EXTRA_SUBJECT, "xx分享");  
			
			i.putExtra(  
			        Intent.EXTRA_TEXT,  
			        "发现一款有趣好玩的游戏："+FloatPopupBuilder.getAppName(activity)+"，推荐给你！下载地址："+url);  
			activity.startActivity(Intent.createChooser(i, "分享给好友"));
		}else if(item.getUrl() != null && !item.getUrl().equals("") && !item.getUrl().equals("#")){
			i.setClass(activity, FloatWebActivity.class);
			i.putExtra("webName", item.getName());
			i.putExtra("webURL", item.getUrl());
			activity.startActivity(i);
		}

		else {
			// Gets the item's name and raw URL, which may be null, empty or "#", plus the caller
			// and game ids taken at construction.
			i.setClass(activity, AccountActivity.class);
			i.putExtra("floatName", item.getName());
			i.putExtra("floatUrl", item.getUrl());
			i.putExtra("fromId", fromId);
			i.putExtra("gameId", gameId);
			activity.startActivity(i);
		}

	}

}
