/*
 * Shows the account's prime close-out thresholds as a read-only list dialog. getFragment creates a
 * SettingsInfoListFragment and passes it a header plus three label/value rows from
 * AppModel.instance.settings.account. The value strings are read when getFragment runs, so the
 * dialog shows the settings as they were at that moment.
 */
package com.bralatro.android.newsettings.accountdetails;

import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.SettingsAdapterBaseData;
import com.bralatro.android.newsettings.SettingsDialogFragment;

import java.util.ArrayList;

public class PrimeCloseOutDialogFragment extends SettingsDialogFragment<SettingsInfoListFragment> {

    @Override
    public SettingsInfoListFragment getFragment() {
        SettingsInfoListFragment fragment = new SettingsInfoListFragment();
        // setData must run before the fragment's view is created, because onCreateView reads the
        // header and rows only once to build its adapter.
        fragment.setData(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME.toString(), generateData());
        return fragment;
    }

    /**
     * The order of the add calls sets the row order handed to the fragment: close-out level, then
     * warning level, then reset level.
     */
    private ArrayList<SettingsAdapterBaseData> generateData() {
        AccountSettingsModel settings = AppModel.instance.settings.account;
        ArrayList<SettingsAdapterBaseData> list = new ArrayList<>();

        SettingsAdapterBaseData closeOutLevel = new SettingsAdapterBaseData(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME_LEVEL.toString(),
                settings.getPrimeCloseOutLevelString());
        list.add(closeOutLevel);

        SettingsAdapterBaseData warningLevel = new SettingsAdapterBaseData(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME_WARNING.toString(),
                settings.getPrimeWarningLevelString());
        list.add(warningLevel);

        SettingsAdapterBaseData resetLevel = new SettingsAdapterBaseData(StringLiterals.instance.ACCOUNT_DETAILS_ACCOUNT_CLOSE_OUT_PRIME_RESET.toString(),
                settings.getPrimeResetLevelString());
        list.add(resetLevel);

        return list;
    }
}
