/*
 * Opens the forum entry (游戏论坛) configured in the ServiceFragment's serviceList, then counts the
 * click with both analytics libraries.
 */
package com.draritro.webgame.fragment;

import android.view.View;

import com.cnzz.mobile.android.sdk.MobileProbe;
import com.draritro.mobilelog.external.MobileLog;
import com.draritro.webgame.util.Logger;

final class ForumClickListener implements View.OnClickListener {
    private ServiceFragment serviceFragment;

    ForumClickListener(ServiceFragment serviceFragment) {
        this.serviceFragment = serviceFragment;
    }

    @Override
    public final void onClick(View v) {
        // The return value is ignored, so the events below are recorded whether or not a page was
        // opened.
        serviceFragment.openService("游戏论坛");

        ////////////////////////////////////////////以下cnzz统计//////////////////////////////////////////////////////////
        Logger.debug("ServiceFragment", "cnzz统计:论坛");
        MobileProbe.onEvent(serviceFragment.getActivity(), "论坛", 1L);
        MobileLog.onEvent(serviceFragment.getActivity(), "论坛点击", 1L);
        ////////////////////////////////////////////以上cnzz统计//////////////////////////////////////////////////////////
    }
}
