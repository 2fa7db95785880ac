/*
 * Handles the "contact us" button of a ServiceFragment. A ContactsActivity is started, and the
 * click counted, only when openService reports that it opened no web page.
 */
package com.draritro.webgame.fragment;

import android.content.Intent;
import android.view.View;

import com.cnzz.mobile.android.sdk.MobileProbe;
import com.draritro.mobilelog.external.MobileLog;
import com.draritro.webgame.activity.account.ContactsActivity;
import com.draritro.webgame.util.Logger;

final class ContactsClickListener implements View.OnClickListener {
    private ServiceFragment serviceFragment;

    ContactsClickListener(ServiceFragment serviceFragment) {
        this.serviceFragment = serviceFragment;
    }

    @Override
    public final void onClick(View v) {
        // openService returns true when the configured gourl is "#", when no entry named 联系我们 has
        // a non-empty gourl, when serviceList is null, or when an exception occurs. It returns
        // false after launching FloatWebActivity.
        boolean showContacts = serviceFragment.openService("联系我们");
        if(showContacts) {
            Intent intent = new Intent(serviceFragment.getActivity(), ContactsActivity.class);
            // Request code 1 is the same one openService uses for the web page.
            serviceFragment.startActivityForResult(intent, 1);

            ////////////////////////////////////////////以下cnzz统计//////////////////////////////////////////////////////////
            Logger.debug("ServiceFragment", "cnzz统计:联系我们");
            MobileProbe.onEvent(serviceFragment.getActivity(), "联系我们", 1L);
            MobileLog.onEvent(serviceFragment.getActivity(), "联系我们点击", 1L);
            ////////////////////////////////////////////以上cnzz统计//////////////////////////////////////////////////////////
        }
    }
}
