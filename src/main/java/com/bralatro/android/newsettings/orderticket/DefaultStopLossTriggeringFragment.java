/*
 * Builds a picker for the default stop-loss triggering side. The labels, per-option descriptions
 * and stored value come from the order settings. The current choice is found by locating the
 * stored value among the labels, and the picker is tagged with the stop-loss triggering detail
 * type.
 */
package com.bralatro.android.newsettings.orderticket;

import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.SettingsDialogFragment;

import java.util.List;

public class DefaultStopLossTriggeringFragment extends SettingsDialogFragment
{
    @Override
    public BaseFragment getFragment()
    {
        SettingsPickerFragment rootFragment = new SettingsPickerFragment();
        rootFragment.setTitleHeader(StringLiterals.instance.SETTINGS_STOP_LOSS_TRIGGERING_DESCRIPTION_FULL.toString());
        // A single standard footer string is set here, before the description list is passed
        // further down.
        rootFragment.setFooterText(StringLiterals.instance.SETTINGS_SE_TRIGGERING_STANDARD.toString());

        List<String> displayValues = AppModel.instance.settings.order.getStopOrderTriggeringDefaultStopLossTriggeringSideStringList();

        // Matching uses string equality. If the stored value is not among the labels, indexOf
        // gives -1, and that -1 reaches the picker unchanged.
        int selectedValue = displayValues.indexOf(AppModel.instance.settings.order.getStopOrderTriggeringDefaultStopLossTriggeringSideValue());
        List<String> footerValues = AppModel.instance.settings.order.getStopOrderTriggeringDefaultStopLossTriggeringSideDescriptionStringList();

        rootFragment.setDisplayValues(displayValues.toArray(new String[displayValues.size()]));
        rootFragment.setCurrentValue(selectedValue);
        rootFragment.setFooterText(footerValues.toArray(new String[footerValues.size()]));
        rootFragment.setSettingDetailType(SettingsDetailType.STOP_LOSS_TRIGGERING_TYPE);
        return rootFragment;
    }
}
