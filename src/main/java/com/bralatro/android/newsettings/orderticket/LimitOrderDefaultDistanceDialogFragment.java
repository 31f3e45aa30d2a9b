/*
 * Builds a numeric picker for the default limit order distance under the percent subtitle. Its
 * upper limit is the model's fixed maximum, and it starts at the stored distance in points.
 */
package com.bralatro.android.newsettings.orderticket;

import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.setting.BaseOrderSettingsModel;
import com.bralatro.android.newsettings.SettingsDialogFragment;

public class LimitOrderDefaultDistanceDialogFragment extends SettingsDialogFragment<SettingsPickerFragment>
{
    @Override
    public SettingsPickerFragment getFragment()
    {
        SettingsPickerFragment rootFragment = new SettingsPickerFragment();
        rootFragment.setTitleHeader(StringLiterals.instance.LIMIT_DISTANCE_IN_PERCENT_SUBTITLE.toString());
        rootFragment.setMaxValue(Integer.valueOf(BaseOrderSettingsModel.MAX_LIMIT_ORDER_DISTANCE));
        // Unlike the list pickers in this package, no display values are set here; the picker gets
        // only a maximum and a current value.
        rootFragment.setCurrentValue(Integer.valueOf(AppModel.instance.settings.order.getLimitDistanceInPoints()));
        rootFragment.setSettingDetailType(SettingsDetailType.LIMIT_ORDER_DEFAULT_DISTANCE);
        return rootFragment;
    }
}
