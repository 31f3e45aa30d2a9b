/*
 * Supplies the number entry dialog with a new non-widget number entry fragment on each getFragment
 * call.
 */
package com.bralatro.android.newsettings.orderticket;

import com.bralatro.android.newsettings.SettingsDialogFragment;

public class NumberEntryDialogFragment extends SettingsDialogFragment<SettingsDetailsNumberEntryFragmentNonWidget>
{
    @Override
    public SettingsDetailsNumberEntryFragmentNonWidget getFragment()
    {
        return new SettingsDetailsNumberEntryFragmentNonWidget();
    }
}
