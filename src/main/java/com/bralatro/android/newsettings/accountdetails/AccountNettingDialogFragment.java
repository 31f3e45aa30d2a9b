/*
 * Dialog wrapper whose getFragment returns a new DetailsAccountNettingValueFragment each time it
 * is called, used as the dialog's content.
 */
package com.bralatro.android.newsettings.accountdetails;

import com.bralatro.android.newsettings.SettingsDialogFragment;

public class AccountNettingDialogFragment extends SettingsDialogFragment<DetailsAccountNettingValueFragment> {
    public AccountNettingDialogFragment() {
    }

    @Override
    public DetailsAccountNettingValueFragment getFragment() {
        return new DetailsAccountNettingValueFragment();
    }
}
