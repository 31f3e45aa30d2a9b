/*
 * Builds the dialog content for the stop-entry default distance: a SettingsPickerFragment ranging
 * from 0 to MAX_LIMIT_ORDER_DISTANCE, starting at the stored distance and saving to
 * SE_ORDER_DEFAULT_DISTANCE.
 */
package com.bralatro.android.newsettings.orderticket;

import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.setting.BaseOrderSettingsModel;
import com.bralatro.android.newsettings.SettingsDialogFragment;

public class StopEntryDefaultDistanceDialogFragment extends SettingsDialogFragment {

    @Override
    public BaseFragment getFragment() {
        SettingsPickerFragment distancePickerFragment = new SettingsPickerFragment();
        distancePickerFragment.setTitleHeader(StringLiterals.instance.STOP_ENTRY_DISTANCE_IN_PERCENT_SUBTITLE.toString());
        distancePickerFragment.setMaxValue(Integer.valueOf(BaseOrderSettingsModel.MAX_LIMIT_ORDER_DISTANCE));
        // intValue drops any fraction, so 2.7 starts at 2; with no display values, the choice is
        // saved as that number's string.
        distancePickerFragment.setCurrentValue(AppModel.instance.settings.order.getStopEntryDistanceNumber().intValue());
        distancePickerFragment.setSettingDetailType(SettingsDetailType.SE_ORDER_DEFAULT_DISTANCE);
        return distancePickerFragment;
    }
}
