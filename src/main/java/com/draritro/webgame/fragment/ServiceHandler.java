/*
 * Receives the service list that ServiceInfoTask's answer carries in Message.obj, stores it on the
 * fragment and has the fragment show or hide its layouts to match.
 */
package com.draritro.webgame.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/** 客服碎片的 Handler：收到服务列表后按列表显示各层 */
final class ServiceHandler extends Handler {
	private ServiceFragment serviceFragment;

	ServiceHandler(ServiceFragment serviceFragment) {
		this.serviceFragment = serviceFragment;
	}

	@Override
	public final void handleMessage(Message message) {
		try {
			// If obj is not a List, the cast throws before the assignment, the exception is
			// caught, and the fragment keeps its previous list.
			serviceFragment.serviceList = (List) message.obj;
			serviceFragment.applyLayoutVisibility(serviceFragment.serviceList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
