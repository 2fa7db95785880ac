/*
 * Handles the install button of a TenpayInstallDialog: it closes and clears that dialog, then asks
 * TenpayServiceHelper to install the Tenpay service from an APK under AppConfig.ROOT_PATH.
 */
package com.draritro.webgame.task;

import android.view.View;

import com.draritro.webgame.data.AppConfig;
import com.tenpay.android.service.TenpayServiceHelper;

import java.io.File;

final class TenpayInstallListener implements View.OnClickListener {

    TenpayInstallListener(TenpayInstallDialog tenpayInstallDialog) {
        owner = tenpayInstallDialog;
    }

    @Override
    public final void onClick(View view) {
        // Cleared so the owner no longer holds a dismissed dialog.
        if(owner.dialog != null) {
            owner.dialog.dismiss();
            owner.dialog = null;
        }
        TenpayServiceHelper tenpayServiceHelper = new TenpayServiceHelper(owner.activity);
        tenpayServiceHelper.installTenpayService(new TenpayInstallCallback(this), AppConfig.ROOT_PATH + owner.activity.getPackageName() + File.separator + AppConfig.TENPAY_APK_NAME);
    }

    final TenpayInstallDialog owner;
}
