/*
 * Opens the game-guide entry (游戏攻略) through the ServiceFragment, then counts the click with both
 * analytics libraries.
 */
package com.draritro.webgame.fragment;

import android.view.View;

import com.cnzz.mobile.android.sdk.MobileProbe;
import com.draritro.mobilelog.external.MobileLog;
import com.draritro.webgame.util.Logger;

final class StrategyClickListener implements View.OnClickListener {
    private ServiceFragment serviceFragment;

    StrategyClickListener(ServiceFragment serviceFragment) {
        this.serviceFragment = serviceFragment;
    }

    @Override
    public final void onClick(View v) {
        // The returned flag is ignored, so the events below are recorded even when no link is
        // configured or the gourl is "#".
        serviceFragment.openService("游戏攻略");

        ////////////////////////////////////////////以下cnzz统计//////////////////////////////////////////////////////////
        Logger.debug("ServiceFragment", "cnzz统计:攻略");
        MobileProbe.onEvent(serviceFragment.getActivity(), "攻略", 1L);
        MobileLog.onEvent(serviceFragment.getActivity(), "攻略点击", 1L);
        ////////////////////////////////////////////以上cnzz统计//////////////////////////////////////////////////////////
    }
}
