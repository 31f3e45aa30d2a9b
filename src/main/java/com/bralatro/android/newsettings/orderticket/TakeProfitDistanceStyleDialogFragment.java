/*
 * Builds the picker for how take-profit distance is expressed. The option labels come from the
 * order settings, and the saved label is looked up in that list to mark the current choice. The
 * picker is tagged TAKE_PROFIT_DISTANCE_TYPE, which ties its choice to that setting.
 */
package com.bralatro.android.newsettings.orderticket;

import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.SettingsDialogFragment;

import java.util.List;

public class TakeProfitDistanceStyleDialogFragment extends SettingsDialogFragment {

    @Override
    public BaseFragment getFragment() {
        SettingsPickerFragment fragment = new SettingsPickerFragment();

        List<String> displayValues = AppModel.instance.settings.order.getTakeProfitDistanceTypeValues();

        // A saved label that is missing from the list yields -1 here, and -1 is passed on
        // unchanged as the current value.
        final int currentValue = displayValues.indexOf(AppModel.instance.settings.order.getTakeProfitDistanceTypeString());

        fragment.setTitleHeader(StringLiterals.instance.TAKE_PROFIT_DISTANCE_STYLE_DESCRIPTION.toString());
        fragment.setDisplayValues(displayValues.toArray(new String[displayValues.size()]));
        fragment.setCurrentValue(currentValue);
        fragment.setSettingDetailType(SettingsDetailType.TAKE_PROFIT_DISTANCE_TYPE);

        return fragment;
    }
}
