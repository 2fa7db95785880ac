/*
 * Immutable channel id and channel type, taken from the login answer's config.channel map.
 */
package com.draritro.webgame.data.model;

/**
 * 渠道信息
 */
public final class ChannelInfo {
	private String id;
	private String channelType;

	public ChannelInfo(String id, String channelType) {
		this.id = id;
		this.channelType = channelType;
	}

	public String getId() {
		return id;
	}

	public String getChannelType() {
		return channelType;
	}
}
