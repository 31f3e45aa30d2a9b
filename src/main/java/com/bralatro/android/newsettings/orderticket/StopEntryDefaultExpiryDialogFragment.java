/*
 * Builds the dialog content for the stop-entry default expiry: a SettingsPickerFragment labelled
 * with the available expiry strings. It starts at the stored expiry and saves the picked label to
 * SE_ORDER_DEFAULT_EXPIRY.
 */
package com.bralatro.android.newsettings.orderticket;

import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.SettingsDialogFragment;

import java.util.List;

public class StopEntryDefaultExpiryDialogFragment extends SettingsDialogFragment {

    @Override
    public BaseFragment getFragment() {
        SettingsPickerFragment pickerFragment = new SettingsPickerFragment();
        List<String> items = AppModel.instance.settings.order.getDefaultExpiryValues();
        String selectedValue = AppModel.instance.settings.order.getStopEntryDefaultExpiryString();
        // indexOf gives -1 when the stored string is not in the list.
        int selectedIndex = items.indexOf(selectedValue);
        pickerFragment.setTitleHeader(StringLiterals.instance.STOP_ENTRY_DEFAULT_EXPIRY_SUBTITLE.toString());
        pickerFragment.setCurrentValue(selectedIndex);
        // setDisplayValues also sets the picker's max to size - 1, so four expiry options give
        // positions 0 to 3.
        pickerFragment.setDisplayValues(items.toArray(new String[items.size()]));
        pickerFragment.setSettingDetailType(SettingsDetailType.SE_ORDER_DEFAULT_EXPIRY);

        return pickerFragment;
    }

}
