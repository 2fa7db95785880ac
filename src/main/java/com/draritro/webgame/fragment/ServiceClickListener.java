/*
 * Opens the online-support entry (在线客服) through the ServiceFragment, then counts the click with
 * both analytics libraries.
 */
package com.draritro.webgame.fragment;

import android.view.View;

import com.cnzz.mobile.android.sdk.MobileProbe;
import com.draritro.mobilelog.external.MobileLog;
import com.draritro.webgame.util.Logger;

final class ServiceClickListener implements View.OnClickListener {
    private ServiceFragment serviceFragment;

    ServiceClickListener(ServiceFragment serviceFragment) {
        this.serviceFragment = serviceFragment;
    }

    @Override
    public final void onClick(View v) {
        // This name is the only one for which openService appends the encrypted u, k and s
        // parameters to the URL. The returned flag is ignored.
        serviceFragment.openService("在线客服");

        ////////////////////////////////////////////以下cnzz统计//////////////////////////////////////////////////////////
        Logger.debug("ServiceFragment", "cnzz统计:在线客服");
        MobileProbe.onEvent(serviceFragment.getActivity(), "在线客服", 1L);
        MobileLog.onEvent(serviceFragment.getActivity(), "在线客服点击", 1L);
        ////////////////////////////////////////////以上cnzz统计//////////////////////////////////////////////////////////
    }
}
