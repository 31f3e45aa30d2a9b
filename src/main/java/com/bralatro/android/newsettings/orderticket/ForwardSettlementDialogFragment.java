/*
 * Builds a picker for the forwards expiry setting. The labels come from the order settings, and
 * the current choice is found by matching the stored expiry type string against them. The picker
 * is tagged FORWARDS_TYPE_EDIT.
 */
package com.bralatro.android.newsettings.orderticket;

import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.SettingsDialogFragment;

import java.util.List;

public class ForwardSettlementDialogFragment extends SettingsDialogFragment
{
    @Override
    public BaseFragment getFragment()
    {
        SettingsPickerFragment rootFragment = new SettingsPickerFragment();

        List<String> displayValues = AppModel.instance.settings.order.getForwardsExpiryStringValuesList();

        // Matching is by equal strings, so a stored string that is absent from the list yields -1.
        int selectedValue = displayValues.indexOf(AppModel.instance.settings.order.getForwardsExpiryTypeString());

        rootFragment.setTitleHeader(StringLiterals.instance.SETTINGS_FORWARDS_DESCRIPTION.toString());
        rootFragment.setDisplayValues(displayValues.toArray(new String[displayValues.size()]));
        rootFragment.setCurrentValue(selectedValue);
        rootFragment.setSettingDetailType(SettingsDetailType.FORWARDS_TYPE_EDIT);

        return rootFragment;
    }
}
