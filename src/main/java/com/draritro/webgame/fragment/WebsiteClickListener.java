/*
 * Opens the official-site entry (游戏官网) through the ServiceFragment, then counts the click with
 * both analytics libraries.
 */
package com.draritro.webgame.fragment;

import android.view.View;

import com.cnzz.mobile.android.sdk.MobileProbe;
import com.draritro.mobilelog.external.MobileLog;
import com.draritro.webgame.util.Logger;

final class WebsiteClickListener implements View.OnClickListener {
    private ServiceFragment serviceFragment;

    WebsiteClickListener(ServiceFragment serviceFragment) {
        this.serviceFragment = serviceFragment;
    }

    @Override
    public final void onClick(View v) {
        // The returned flag is ignored, so the events below are recorded even if serviceList is
        // still null and nothing opens.
        serviceFragment.openService("游戏官网");

        ////////////////////////////////////////////以下cnzz统计//////////////////////////////////////////////////////////
        Logger.debug("ServiceFragment", "cnzz统计:官网");
        MobileProbe.onEvent(serviceFragment.getActivity(), "官网", 1L);
        MobileLog.onEvent(serviceFragment.getActivity(), "官网点击", 1L);
        ////////////////////////////////////////////以上cnzz统计//////////////////////////////////////////////////////////
    }
}
