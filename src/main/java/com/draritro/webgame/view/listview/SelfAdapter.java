package com.draritro.webgame.view.listview;

import android.content.Context;

/** SKELETON (issue 8) */
public class SelfAdapter {
	Context context;
	String fromId;
	String gameId;

	void installApk(String path) {
	}
}
