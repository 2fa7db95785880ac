/*
 * Turns the result codes of account operations into changes on an AccountFragment's screen. Each
 * Message.what value picks a panel through showPanel, then sets the result text and the button
 * label. Successful outcomes are also counted with both MobileProbe and MobileLog. The handler
 * reads and writes the fragment's package-private views directly, so messages must be delivered on
 * the thread that owns those views.
 */
package com.draritro.webgame.fragment;

import android.os.Handler;
import android.os.Message;

import com.cnzz.mobile.android.sdk.MobileProbe;
import com.draritro.mobilelog.external.MobileLog;
import com.draritro.webgame.data.CacheEntry;
import com.draritro.webgame.manager.AccountManager;
import com.draritro.webgame.util.Logger;

final class AccountHandler extends Handler {
    /**
     * Every case dereferences this fragment, and most cases call getActivity(), so they assume the
     * fragment is still attached when the message arrives.
     */
    private AccountFragment accountFragment;

    AccountHandler(AccountFragment accountFragment) {
        this.accountFragment = accountFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        // The message line is cleared before the switch, so any earlier hint disappears for every
        // code, including values outside 1–7, which change nothing else.
        accountFragment.messageView.setText("");
        switch (message.what) {
            case 1: // password changed
                accountFragment.showPanel(accountFragment.passwordResultPanel);
                accountFragment.passwordResultText.setText("密码修改成功!");
                ////////////////////////////////////////////以下cnzz统计//////////////////////////////////////////////////////////
                Logger.debug("AccountFragment", "cnzz统计:修改密码成功数");
                // Successes are counted twice, once for each analytics library, each time with a
                // count of 1. The failure cases record nothing.
                MobileProbe.onEvent(accountFragment.getActivity(), "修改密码成功数", 1L);
                MobileLog.onEvent(accountFragment.getActivity(), "修改密码成功", 1L);
                ////////////////////////////////////////////以上cnzz统计//////////////////////////////////////////////////////////
                break;
            case 2: // password change failed
                accountFragment.showPanel(accountFragment.passwordResultPanel);
                accountFragment.passwordResultText.setText("密码修改失败!");
                break;
            case 3: // phone bound
                accountFragment.showPanel(accountFragment.phoneBindPanel);
                // The button label and result text are written after resetPhonePanel, so any value
                // it puts into these two views is replaced.
                accountFragment.resetPhonePanel();
                // After a successful bind the button offers unbinding (解绑定手机). After a failed bind
                // or a successful unbind it offers binding. After a failed unbind it keeps
                // offering unbinding.
                accountFragment.bindButton.setText("解绑定手机");
                accountFragment.bindResultText.setText("手机绑定成功!");
                ////////////////////////////////////////////以下cnzz统计//////////////////////////////////////////////////////////
                Logger.debug("AccountFragment", "cnzz统计:绑定成功数");
                MobileProbe.onEvent(accountFragment.getActivity(), "绑定成功数", 1L);
                MobileLog.onEvent(accountFragment.getActivity(), "绑定手机成功", 1L);
                ////////////////////////////////////////////以上cnzz统计//////////////////////////////////////////////////////////
                break;
            case 4: // phone binding failed
                accountFragment.showPanel(accountFragment.phoneBindPanel);
                accountFragment.resetPhonePanel();
                accountFragment.bindButton.setText("绑定手机");
                accountFragment.bindResultText.setText("手机绑定失败!!");
                break;
            case 5: // bind status refreshed
                // message.obj must be non-null, because its string form is the status code. This
                // case switches no panel.
                String bindStatusCode = message.obj.toString();
                // "1001" sets the unbind label with the kkk_tit_phone_normal icon and "1002" sets
                // the bind label with kkk_tit_phone. Any other code leaves both views unchanged.
                if (bindStatusCode.equals("1001")) {
                    accountFragment.phoneStatusLabel.setText("手机解绑定");
                    // The drawable is resolved by name at runtime, and getIdentifier returns 0
                    // when the package has no such name.
                    accountFragment.phoneIcon.setImageResource(accountFragment.getActivity().getResources().getIdentifier("kkk_tit_phone_normal", "drawable", accountFragment.getActivity().getPackageName()));
                } else if (bindStatusCode.equals("1002")) {
                    accountFragment.phoneStatusLabel.setText("绑定手机");
                    accountFragment.phoneIcon.setImageResource(accountFragment.getActivity().getResources().getIdentifier("kkk_tit_phone", "drawable", accountFragment.getActivity().getPackageName()));
                }
                break;
            case 6: // phone unbound
                accountFragment.showPanel(accountFragment.phoneBindPanel);
                accountFragment.resetPhonePanel();
                accountFragment.bindButton.setText("绑定手机");
                accountFragment.bindResultText.setText("解绑定成功!");
                // The current account name is read from AccountManager's user info and saved
                // through accountStore, paired with an empty string as the entry's second field.
                String account = AccountManager.getInstance(accountFragment.getActivity()).getData().getUserInfo().getName();
                accountFragment.accountStore.save(new CacheEntry(account, ""), accountFragment.getActivity());
                ////////////////////////////////////////////以下cnzz统计//////////////////////////////////////////////////////////
                Logger.debug("AccountFragment", "cnzz统计:解绑成功数");
                MobileProbe.onEvent(accountFragment.getActivity(), "解绑成功数", 1L);
                MobileLog.onEvent(accountFragment.getActivity(), "解绑手机成功", 1L);
                ////////////////////////////////////////////以上cnzz统计//////////////////////////////////////////////////////////
                break;
            case 7: // phone unbinding failed
                accountFragment.showPanel(accountFragment.phoneBindPanel);
                accountFragment.resetPhonePanel();
                // Unlike case 4, the result text is set before the button label here, but the two
                // writes touch different views, so the order has no effect.
                accountFragment.bindResultText.setText("解绑定失败!!");
                accountFragment.bindButton.setText("解绑定手机");
                break;
        }
    }
}
