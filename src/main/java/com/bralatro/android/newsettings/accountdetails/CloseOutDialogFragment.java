/*
 * Dialog wrapper whose getFragment returns a new AccountCloseoutFragment each time it is called,
 * used as the dialog's content.
 */
package com.bralatro.android.newsettings.accountdetails;

import com.bralatro.android.fragments.account.AccountCloseoutFragment;
import com.bralatro.android.newsettings.SettingsDialogFragment;

public class CloseOutDialogFragment extends SettingsDialogFragment<AccountCloseoutFragment> {
    public CloseOutDialogFragment() {
    }

    @Override
    public AccountCloseoutFragment getFragment() {
        return new AccountCloseoutFragment();
    }
}
