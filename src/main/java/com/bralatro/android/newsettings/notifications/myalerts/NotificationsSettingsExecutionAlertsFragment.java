/*
 * Trade execution alert settings screen built on NotificationsSettingsPriceAlertsFragment. It
 * keeps the inherited channel clicks, server sends and sound rules, and changes only the key,
 * texts and model flag. The inherited channel handlers therefore read and write
 * executionAlertsEnabled of the clicked channel.
 */
package com.bralatro.android.newsettings.notifications.myalerts;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.notifications.networking.AlertChannelPreferenceDetailsModel;
import com.bralatro.android.notifications.NotificationType;

public class NotificationsSettingsExecutionAlertsFragment extends NotificationsSettingsPriceAlertsFragment {

    @Override
    protected String getScreenKey() {
        return NotificationType.TRADE_EXEC_ALERT.getSharedPrefId();
    }

    @Override
    protected String getFeatureTitleString() {
        return StringLiterals.instance.NOTIFICATIONS_ALERTS_EXECUTION.toString();
    }

    @Override
    protected String getDescriptionString() {
        return StringLiterals.instance.NOTIFICATIONS_ALERTS_EXECUTION_DESC.toString();
    }

    @Override
    public boolean getCheckBoxValueFor(AlertChannelPreferenceDetailsModel alertChannelModel) {
        // This flag is the one isChannelEnabledFor reports for TRADE_EXEC_ALERT.
        return alertChannelModel.isExecutionAlertsEnabled();
    }

    @Override
    public void setCheckBoxValueFor(AlertChannelPreferenceDetailsModel alertChannelModel, boolean value) {
        alertChannelModel.setExecutionAlertsEnabled(value);
    }

}
