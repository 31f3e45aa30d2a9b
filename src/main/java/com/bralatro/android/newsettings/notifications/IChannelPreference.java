package com.bralatro.android.newsettings.notifications;

import com.bralatro.android.newsettings.notifications.networking.AlertChannelPreferenceDetailsModel;

/**
 * Turns one channel preference model into a switch value and ties the channel to the screen it
 * belongs to.
 */
interface IChannelPreference {
    /**
     * Tells whether a channel preference should be enabled or no.
     * @param alertChannelPreferenceDetailsModel A channel preference model. See {@link AlertChannelPreferenceDetailsModel}.
     * @return TRUE if the switch always to be on, FALSE otherwise.
     */
    boolean getValueFrom(AlertChannelPreferenceDetailsModel alertChannelPreferenceDetailsModel);

    /**
     * To know which screen type this channel is used for.
     * @return A {@link com.bralatro.android.newsettings.notifications.NotificationSettingsFeature} constant value.
     */
    NotificationSettingsFeature getScreenType();
}
