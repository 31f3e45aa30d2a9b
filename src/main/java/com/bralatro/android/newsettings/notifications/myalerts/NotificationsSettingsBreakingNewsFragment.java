/*
 * Breaking-news alert settings screen that reuses every click handler and the sound logic of
 * NotificationsSettingsPriceAlertsFragment. It swaps in only its own preference key, title,
 * description and the breaking-news flag of each channel model. Because the inherited
 * updateCheckboxValue calls setCheckBoxValueFor, channel clicks here write to the insights
 * breaking-news flag.
 */
package com.bralatro.android.newsettings.notifications.myalerts;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.notifications.networking.AlertChannelPreferenceDetailsModel;
import com.bralatro.android.notifications.NotificationType;

public class NotificationsSettingsBreakingNewsFragment extends NotificationsSettingsPriceAlertsFragment {
    @Override
    protected String getScreenKey() {
        // Key under which the inherited sound setting is stored and read for this screen.
        return NotificationType.BREAKING_NEWS.getSharedPrefId();
    }

    @Override
    protected String getFeatureTitleString() {
        return StringLiterals.instance.NOTIFICATIONS_ALERTS_INSIGHTSNEWS.toString();
    }

    @Override
    protected String getDescriptionString() {
        return StringLiterals.instance.NOTIFICATIONS_ALERTS_INSIGHTSNEWS_DESC.toString();
    }

    @Override
    public boolean getCheckBoxValueFor(AlertChannelPreferenceDetailsModel alertChannelModel) {
        return alertChannelModel.isInsightsBreakingNewsAlertsEnabled();
    }

    @Override
    public void setCheckBoxValueFor(AlertChannelPreferenceDetailsModel alertChannelModel, boolean value) {
        alertChannelModel.setInsightsBreakingNewsAlertsEnabled(value);
    }
}
