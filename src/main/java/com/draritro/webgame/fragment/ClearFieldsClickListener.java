/*
 * Shows the fragment's clearPanel, empties the new and confirm password inputs, then calls
 * resetForm.
 */
package com.draritro.webgame.fragment;

import android.view.View;

final class ClearFieldsClickListener implements View.OnClickListener {
    private AccountFragment accountFragment;

    ClearFieldsClickListener(AccountFragment accountFragment) {
        this.accountFragment = accountFragment;
    }

    @Override
    public final void onClick(View v) {
        accountFragment.showPanel(accountFragment.clearPanel);
        accountFragment.newPasswordInput.setText("");
        accountFragment.confirmPasswordInput.setText("");
        // resetForm runs after the two inputs are emptied, so it sees them blank.
        accountFragment.resetForm();
    }
}
