package com.draritro.webgame.fragment;

import android.os.Handler;

/** SKELETON (issue 7) */
final class ServiceHandler extends Handler {
	ServiceHandler(ServiceFragment fragment) {
	}
}
