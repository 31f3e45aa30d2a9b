/*
 * Builds a picker for the default stop-entry triggering side. The option labels, a matching list
 * of descriptions used as footer text, and the stored selection all come from the order settings.
 * The picker is then tagged with the stop-entry triggering detail type.
 */
package com.bralatro.android.newsettings.orderticket;

import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.SettingsDialogFragment;

import java.util.List;

public class DefaultStopEntryTriggeringFragment extends SettingsDialogFragment
{
    @Override
    public BaseFragment getFragment()
    {
        SettingsPickerFragment rootFragment = new SettingsPickerFragment();

        List<String> displayValues = AppModel.instance.settings.order.getStopOrderTriggeringDefaultStopEntryTriggeringSideStringList();
        List<String> footerValues = AppModel.instance.settings.order.getStopOrderTriggeringDefaultStopEntryTriggeringSideDescriptionStringList();
        // The getter's int is passed straight through as the current position, with no lookup in
        // displayValues.
        int selectedIndex = AppModel.instance.settings.order.getStopOrderTriggeringDefaultStopEntryTriggeringSide();
        rootFragment.setTitleHeader(StringLiterals.instance.SETTINGS_SE_TRIGGERING_DESCRIPTION_FULL.toString());
        rootFragment.setFooterText(footerValues.toArray(new String[footerValues.size()]));
        rootFragment.setDisplayValues(displayValues.toArray(new String[displayValues.size()]));
        rootFragment.setCurrentValue(selectedIndex);
        rootFragment.setSettingDetailType(SettingsDetailType.STOP_ENTRY_TRIGGERING_TYPE);
        return rootFragment;
    }
}
