/*
 * Shows the phone section of an AccountFragment, puts the cached account name into phoneText, and
 * records a bind or unbind click depending on the fragment's phoneBound flag.
 */
package com.draritro.webgame.fragment;

import android.view.View;

import com.cnzz.mobile.android.sdk.MobileProbe;
import com.draritro.mobilelog.external.MobileLog;
import com.draritro.webgame.data.AppConfig;
import com.draritro.webgame.data.CacheEntry;
import com.draritro.webgame.util.Logger;
import com.draritro.webgame.util.cache.CacheReader;

import java.io.File;

final class PhoneBindClickListener implements View.OnClickListener {
    private AccountFragment accountFragment;

    PhoneBindClickListener(AccountFragment accountFragment) {
        this.accountFragment = accountFragment;
    }

    @Override
    public final void onClick(View v) {
        accountFragment.showPanel(accountFragment.phoneSection);
        // This is the same cache path ChangePasswordClickListener reads: ROOT_PATH, package name,
        // separator, CACHE_FILE.
        String filePath = AppConfig.ROOT_PATH + accountFragment.getActivity().getPackageName() + File.separator + AppConfig.CACHE_FILE;
        CacheReader reader = CacheReader.getInstance(filePath);
        CacheEntry entry = reader.load();
        if (entry != null) {
            String account = entry.getName();
            // Only the name is used here. If nothing is cached, phoneText keeps its previous text.
            accountFragment.phoneText.setText(account);
        }

        ////////////////////////////////////////////以下cnzz统计//////////////////////////////////////////////////////////
        if (accountFragment.phoneBound) {
            Logger.debug("AccountFragment", "cnzz统计:绑定手机");
            MobileProbe.onEvent(accountFragment.getActivity(), "绑定手机", 1L);
            MobileLog.onEvent(accountFragment.getActivity(), "绑定手机点击", 1L);
        } else {
            Logger.debug("AccountFragment", "cnzz统计:解绑手机");
            MobileProbe.onEvent(accountFragment.getActivity(), "解绑手机", 1L);
            MobileLog.onEvent(accountFragment.getActivity(), "解绑手机点击", 1L);
        }
        ////////////////////////////////////////////以上cnzz统计//////////////////////////////////////////////////////////
    }
}
