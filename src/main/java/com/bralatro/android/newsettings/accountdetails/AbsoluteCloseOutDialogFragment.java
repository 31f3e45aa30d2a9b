/*
 * Dialog listing the absolute close-out settings: getFragment builds a SettingsInfoListFragment
 * titled with the absolute close-out text and fills it with two rows, close-out level then warning
 * level, read from the account settings in AppModel at the moment it is called.
 */
package com.bralatro.android.newsettings.accountdetails;

import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.SettingsAdapterBaseData;
import com.bralatro.android.newsettings.SettingsDialogFragment;

import java.util.ArrayList;

public class AbsoluteCloseOutDialogFragment extends SettingsDialogFragment<SettingsInfoListFragment>
{
    public SettingsInfoListFragment getFragment()
    {
        SettingsInfoListFragment fragment = new SettingsInfoListFragment();
        fragment.setData(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_ABSOLUTE.toString(), this.generateData());

        return fragment;
    }

    private ArrayList<SettingsAdapterBaseData> generateData()
    {
        // Read each time getFragment runs, so every new dialog view shows the account values
        // current at that moment.
        AccountSettingsModel accountDetails = AppModel.instance.settings.account;

        ArrayList<SettingsAdapterBaseData> result = new ArrayList<>();
        // The row order sets the display order: level first, then warning.
        result.add(new SettingsAdapterBaseData(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_ABSOLUTE_LEVEL.toString(),
                accountDetails.getStandardCloseOutLevelString()));
        result.add(new SettingsAdapterBaseData(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_ABSOLUTE_WARNING.toString(),
                accountDetails.getStandardWarningLevelString()));

        return result;
    }


}
