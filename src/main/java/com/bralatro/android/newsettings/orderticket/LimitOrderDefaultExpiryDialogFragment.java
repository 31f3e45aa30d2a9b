/*
 * Builds a picker for the default limit order expiry. It takes the expiry labels from the order
 * settings, finds the current choice by its label, and tags the picker with the limit-order
 * default-expiry detail type.
 */
package com.bralatro.android.newsettings.orderticket;

import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.SettingsDialogFragment;

import java.util.List;

public class LimitOrderDefaultExpiryDialogFragment extends SettingsDialogFragment
{
    @Override
    public BaseFragment getFragment()
    {
        SettingsPickerFragment rootFragment = new SettingsPickerFragment();
        List<String> displayValues = AppModel.instance.settings.order.getDefaultExpiryValues();
        // The index is found by label. If the stored expiry string is missing from the list,
        // indexOf gives -1, and that value goes to the picker as is.
        int selectedIndex = displayValues.indexOf(AppModel.instance.settings.order.getLimitDefaultExpiryString());

        rootFragment.setTitleHeader(StringLiterals.instance.DEFAULT_EXPIRY_SUBTITLE.toString());
        rootFragment.setCurrentValue(selectedIndex);
        rootFragment.setDisplayValues(displayValues.toArray(new String[displayValues.size()]));
        rootFragment.setSettingDetailType(SettingsDetailType.LIMIT_ORDER_DEFAULT_EXPIRY);

        return rootFragment;
    }
}
