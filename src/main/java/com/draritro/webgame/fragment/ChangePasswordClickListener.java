/*
 * Opens the change-password panel of an AccountFragment and fills the account and password inputs
 * from the cache file, when one can be loaded. It then records a click event with both analytics
 * libraries.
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

final class ChangePasswordClickListener implements View.OnClickListener {
    private AccountFragment accountFragment;

    ChangePasswordClickListener(AccountFragment accountFragment) {
        this.accountFragment = accountFragment;
    }

    @Override
    public final void onClick(View v) {
        accountFragment.showPanel(accountFragment.changePasswordPanel);

        // The path joins AppConfig.ROOT_PATH, the app's package name, a separator and
        // AppConfig.CACHE_FILE. For package com.example.game it is ROOT_PATH + "com.example.game"
        // + "/" + CACHE_FILE. PhoneBindClickListener builds the same path.
        String cacheFilePath = AppConfig.ROOT_PATH + accountFragment.getActivity().getPackageName() + File.separator + AppConfig.CACHE_FILE;
        CacheReader reader = CacheReader.getInstance(cacheFilePath);
        CacheEntry entry = reader.load();
        // When load returns null the inputs keep whatever text they already hold.
        if (entry != null) {
            String account = entry.getName();
            String password = entry.getPassword();
            accountFragment.accountInput.setText(account);
            accountFragment.passwordInput.setText(password);
        }

        ////////////////////////////////////////////以下cnzz统计//////////////////////////////////////////////////////////
        Logger.debug("AccountFragment", "cnzz统计:修改密码");
        // The click is recorded every time, whether or not cached credentials were found.
        MobileProbe.onEvent(accountFragment.getActivity(), "修改密码", 1L);
        MobileLog.onEvent(accountFragment.getActivity(), "修改密码点击", 1L);
        ////////////////////////////////////////////以上cnzz统计//////////////////////////////////////////////////////////
    }
}
