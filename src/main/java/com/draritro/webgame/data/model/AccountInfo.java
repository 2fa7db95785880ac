/*
 * Immutable holder of channel and download info, built by GameConfig.fromAnswer from the login
 * answer.
 */
package com.draritro.webgame.data.model;

/**
 * 账号的渠道与下载信息
 */
public final class AccountInfo {
	private ChannelInfo channelInfo;
	private DownloadInfo downloadInfo;

	public AccountInfo(ChannelInfo channelInfo, DownloadInfo downloadInfo) {
		this.channelInfo = channelInfo;
		this.downloadInfo = downloadInfo;
	}

	public ChannelInfo getChannelInfo() {
		return channelInfo;
	}

	public DownloadInfo getDownloadInfo() {
		return downloadInfo;
	}
}
