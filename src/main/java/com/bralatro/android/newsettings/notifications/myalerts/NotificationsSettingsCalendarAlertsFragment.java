/*
 * Calendar alert settings screen built on NotificationsSettingsPriceAlertsFragment. It keeps the
 * inherited channel clicks, server sends and sound rules, and changes only the key, texts and
 * model flag. The inherited channel handlers therefore read and write calendarAlertsEnabled of the
 * clicked channel.
 */
package com.bralatro.android.newsettings.notifications.myalerts;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.notifications.networking.AlertChannelPreferenceDetailsModel;
import com.bralatro.android.notifications.NotificationType;

public class NotificationsSettingsCalendarAlertsFragment extends NotificationsSettingsPriceAlertsFragment {
    @Override
    protected String getScreenKey() {
        return NotificationType.CALENDAR_EVENT.getSharedPrefId();
    }

    @Override
    protected String getFeatureTitleString() {
        return StringLiterals.instance.NOTIFICATIONS_ALERTS_CALENDAR.toString();
    }

    @Override
    protected String getDescriptionString() {
        return StringLiterals.instance.NOTIFICATIONS_ALERTS_CALENDAR_DESC.toString();
    }

    @Override
    public boolean getCheckBoxValueFor(AlertChannelPreferenceDetailsModel alertChannelModel) {
        // This flag is the one isChannelEnabledFor reports for CALENDAR_EVENT.
        return alertChannelModel.isCalendarAlertsEnabled();
    }

    @Override
    public void setCheckBoxValueFor(AlertChannelPreferenceDetailsModel alertChannelModel, boolean value) {
        alertChannelModel.setCalendarAlertsEnabled(value);
    }
}
