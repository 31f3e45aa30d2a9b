/*
 * Opens a picker of quantity designator choices taken from the order settings, with the current
 * choice preselected. The picker is tagged with the TRADING_QUANTITY_DESIGNATOR detail type.
 */
package com.bralatro.android.newsettings.orderticket;

import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.SettingsDialogFragment;

import java.util.List;

public class QuantityDesignatorDialogFragment extends SettingsDialogFragment {

    @Override
    public BaseFragment getFragment() {
        SettingsPickerFragment fragment = new SettingsPickerFragment();
        List<String> stringValues = AppModel.instance.settings.order.getQuantityDesignatorStringValues();
        String currentValue = AppModel.instance.settings.order.getQuantityDesignatorValue();
        fragment.setTitleHeader(StringLiterals.instance.SETTINGS_QD_SELECT_TEXT.toString());
        // The current value is passed as its index in the list; for example, values [A, B, C] with
        // current B give 1. A value not in the list gives -1.
        fragment.setCurrentValue(stringValues.indexOf(currentValue));
        fragment.setDisplayValues(stringValues.toArray(new String[stringValues.size()]));
        fragment.setSettingDetailType(SettingsDetailType.TRADING_QUANTITY_DESIGNATOR);
        return fragment;
    }
}
