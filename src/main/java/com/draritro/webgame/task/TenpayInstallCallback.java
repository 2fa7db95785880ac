package com.draritro.webgame.task;

import android.os.Handler;

/** SKELETON (issue 4) */
final class TenpayInstallCallback extends Handler {
	TenpayInstallCallback(TenpayInstallListener listener) {
	}
}
