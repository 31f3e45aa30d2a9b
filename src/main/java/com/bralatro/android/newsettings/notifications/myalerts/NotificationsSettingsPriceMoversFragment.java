/*
 * Price-mover alert settings screen built on NotificationsSettingsPriceAlertsFragment. It reuses
 * the inherited channel clicks, server sends and sound rules unchanged, and supplies only its own
 * key, texts and model flag. The inherited channel handlers therefore read and write
 * insightsPriceMoverAlertsEnabled of the clicked channel.
 */
package com.bralatro.android.newsettings.notifications.myalerts;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.notifications.networking.AlertChannelPreferenceDetailsModel;
import com.bralatro.android.notifications.NotificationType;

public class NotificationsSettingsPriceMoversFragment extends NotificationsSettingsPriceAlertsFragment {

    @Override
    protected String getScreenKey() {
        return NotificationType.PRICE_MOVERS.getSharedPrefId();
    }

    @Override
    protected String getFeatureTitleString() {
        return StringLiterals.instance.NOTIFICATIONS_ALERTS_INSIGHTSPRICE.toString();
    }

    @Override
    protected String getDescriptionString() {
        return StringLiterals.instance.NOTIFICATIONS_ALERTS_INSIGHTSPRICE_DESC.toString();
    }

    @Override
    public boolean getCheckBoxValueFor(AlertChannelPreferenceDetailsModel alertChannelModel) {
        // This flag is the one isChannelEnabledFor reports for PRICE_MOVERS.
        return alertChannelModel.isInsightsPriceMoverAlertsEnabled();
    }

    @Override
    public void setCheckBoxValueFor(AlertChannelPreferenceDetailsModel alertChannelModel, boolean value) {
        alertChannelModel.setInsightsPriceMoverAlertsEnabled(value);
    }
}
