/*
 * Handler for the account center; its constructor ignores the AccountActivity argument, and it
 * adds no message handling.
 */
package com.draritro.webgame.activity.account;

import android.os.Handler;

/**
 * 账户中心界面的 Handler
 */
final class AccountHandler extends Handler {
	AccountHandler(AccountActivity activity) {
	}
}
