/*
 * Builds the picker for the default stop-loss type on the order ticket. getFragment reads the GSLO
 * feature access level and GSLO availability. It passes both to the order settings to get the
 * option labels and the matching footer texts. It marks the saved option as selected by its
 * position in the label list and tags the picker with STOP_LOSS_BY_DEFAULT_TYPE.
 */
package com.bralatro.android.newsettings.orderticket;

import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.FeatureAccessLevel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.SettingsDialogFragment;

import java.util.List;

public class StopLossDefaultDialogFragment extends SettingsDialogFragment {

    @Override
    public BaseFragment getFragment() {

        SettingsPickerFragment fragment = new SettingsPickerFragment();

        FeatureAccessLevel featureAccess = AppModel.instance.account.getGSLOFeatureAccess();

        List<String> displayValues = AppModel.instance.settings.order.getStopLossByDefaultTypeValues(featureAccess, AppConfigurationUtil.instance.isGsloAvailable());
        List<String> footerValues = AppModel.instance.settings.order.getStopLossByDefaultTypeFooterValues(featureAccess, AppConfigurationUtil.instance.isGsloAvailable());

        // The selection is a position, not a key. If the saved string is absent from the list
        // built for this access level and availability, indexOf yields -1, and -1 is what the
        // picker receives as its current value.
        final int currentValue = displayValues.indexOf(AppModel.instance.settings.order.getStopLossByDefaultTypeString());

        fragment.setTitleHeader(StringLiterals.instance.STOP_LOSS_BY_DEFAULT_SUBTITLE.toString());
        fragment.setFooterText(footerValues.toArray(new String[footerValues.size()]));
        fragment.setCurrentValue(currentValue);
        fragment.setDisplayValues(displayValues.toArray(new String[displayValues.size()]));
        fragment.setSettingDetailType(SettingsDetailType.STOP_LOSS_BY_DEFAULT_TYPE);

        return fragment;
    }
}
