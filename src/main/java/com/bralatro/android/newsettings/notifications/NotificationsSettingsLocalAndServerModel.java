/*
 * Combines server notification settings with per-user local flags kept in shared preferences, and
 * tells registered listeners when either changes. Callers set the server-side settings and device
 * registrations, then read per-screen channel states as a map of display label to on/off or as a
 * comma-joined summary. Each map also carries a local sound flag, read from the preferences under
 * the screen's id. The preferences file is named from the user's unique string, so each user's
 * sound and terms flags are kept apart. Setting a model, changing a sound flag or removing a
 * device notifies listeners; the terms setters do not.
 */
package com.bralatro.android.newsettings.notifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.bralatro.android.interfaces.ContextProvider;
import com.bralatro.android.interfaces.UniqueStringProvider;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.notifications.networking.AlertChannelPreferenceDetailsModel;
import com.bralatro.android.newsettings.notifications.networking.AlertDeviceRegistrationsModel;
import com.bralatro.android.newsettings.notifications.networking.NotificationSettingsChangeListener;
import com.bralatro.android.newsettings.notifications.networking.NotificationsSettingsModel;
import com.bralatro.android.notifications.NotificationType;
import com.bralatro.iphone.api.protos.attributes.AlertChannelProto;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class NotificationsSettingsLocalAndServerModel {

    private final ContextProvider contextProvider;
    final private UniqueStringProvider userNameProvider;

    /**
     * These keys live in the same per-user preferences file as the per-screen sound flags, so they
     * must not equal any screen shared-pref id.
     */
    private final String IS_ACCEPTED_TERMS_AND_CONDITIONS_FOR_THIRD_PARTY_REG_EMAIL = "IS_ACCEPTED_TERMS_AND_CONDITIONS_FOR_THIRD_PARTY_REG_EMAIL";
    private final String IS_ACCEPTED_TERMS_AND_CONDITIONS_FOR_TRADE_CONFIRMATION = "IS_ACCEPTED_TERMS_AND_CONDITIONS_FOR_TRADE_CONFIRMATION";
    private final String LOCAL_SHARED_PREFS_KEY = "NOTIFICATIONS_LOCAL_SHARED_PREFS_KEY";

    /**
     * Null until setNotificationsSettingsModel runs; getChannelPreferencesFor dereferences it, so
     * it must be set first.
     */
    private NotificationsSettingsModel notificationsSettingsModel;
    @Nullable
    private AlertDeviceRegistrationsModel alertDeviceRegistrationsModel;
    /**
     * A set, so registering the same listener twice has no extra effect, and notification order is
     * not fixed.
     */
    private HashSet<NotificationSettingsChangeListener> notificationsSettingsChangeListeners;


    public NotificationsSettingsLocalAndServerModel(ContextProvider contextProvider, UniqueStringProvider userNameProvider) {
        this.contextProvider = contextProvider;
        this.userNameProvider = userNameProvider;
        notificationsSettingsChangeListeners = new HashSet<>();
    }

    public NotificationsSettingsModel getNotificationsSettingsModel() {
        return notificationsSettingsModel;
    }

    public void setNotificationsSettingsModel(NotificationsSettingsModel notificationsSettingsModel) {
        this.notificationsSettingsModel = notificationsSettingsModel;
        notifyNotificationSettingsChangeListeners();
    }

    /**
     * Builds one entry per server channel detail, keyed by the channel's display label and valued
     * by what the screen's preference picks from that detail, then adds the local sound entry.
     * Channels with no label map to the empty key, so several of them collapse into one entry. A
     * later detail for the same channel overwrites an earlier one.
     */
    public HashMap<String, Boolean> getChannelPreferencesFor(final IChannelPreference preferenceForScreen) {
        HashMap<String, Boolean> channelPreferences = new HashMap<>();

        List<AlertChannelPreferenceDetailsModel> alertChannelPreferenceDetails = notificationsSettingsModel.getAlertChannelPreferenceDetails();
        for (AlertChannelPreferenceDetailsModel alertChannelPreferenceDetailsModel : alertChannelPreferenceDetails) {
            channelPreferences.put(getStringsFor(alertChannelPreferenceDetailsModel.getAlertChannel()), preferenceForScreen.getValueFrom(alertChannelPreferenceDetailsModel));
        }
        addLocalSettings(channelPreferences, preferenceForScreen);

        return channelPreferences;
    }

    /**
     * Joins the labels of channels that are on with ", " in the HashMap's iteration order, or
     * returns the settings-off literal when none are on. For example, with email on, push off and
     * the local sound flag on, the result is the email label and the sound label separated by a
     * comma and a space, in map order.
     */
    public String getChannelPreferencesAsStringFor(IChannelPreference prefrenceForScreen) {
        StringBuilder preferencesAsString = new StringBuilder();

        for (Map.Entry<String, Boolean> entry : getChannelPreferencesFor(prefrenceForScreen).entrySet()) {
            final String alertChannelAsString = entry.getKey();
            final Boolean isAlertChannelTurnedOn = entry.getValue();
            if (isAlertChannelTurnedOn) {
                preferencesAsString.append(alertChannelAsString).append(", ");
            }
        }
        if (preferencesAsString.length() > 0) {
            // Drops the trailing two-character separator left by the last append.
            preferencesAsString.setLength(preferencesAsString.length() - ", ".length());
        } else {
            preferencesAsString.append(StringLiterals.instance.NOTIFICATIONS_COMMON_SETTINGS_OFF.toString());
        }

        return preferencesAsString.toString();
    }

    /**
     * Mutates and returns the same map; the sound key is always added, and holds false when no
     * flag was ever stored for the screen.
     */
    private HashMap<String, Boolean> addLocalSettings(HashMap<String, Boolean> channelPreferences, IChannelPreference preference) {

        String sharedPrefIdScreen = getSharedPrefIdForScreen(preference);

        final boolean isSoundActive = isSoundActive(sharedPrefIdScreen);
        channelPreferences.put(StringLiterals.instance.NOTIFICATIONS_COMMON_ALERTCHANNEL_INPLATFORM_SOUND.toString(), isSoundActive);

        return channelPreferences;
    }

    /**
     * Maps the five listed screen types to their notification type's shared-pref id; any other
     * screen uses its own toString. Callers of setSoundActive must pass the same id for the read
     * here to match.
     */
    private String getSharedPrefIdForScreen(IChannelPreference preference) {
        String sharedPrefIdScreen;
        if (preference.getScreenType() == NotificationSettingsFeature.EXECUTION_ALERTS) {
            sharedPrefIdScreen = NotificationType.TRADE_EXEC_ALERT.getSharedPrefId();
        } else if (preference.getScreenType() == NotificationSettingsFeature.PRICE_ALERTS) {
            sharedPrefIdScreen = NotificationType.PRICE_ALERT.getSharedPrefId();
        } else if (preference.getScreenType() == NotificationSettingsFeature.CALENDAR_ALERTS) {
            sharedPrefIdScreen = NotificationType.CALENDAR_EVENT.getSharedPrefId();
        } else if (preference.getScreenType() == NotificationSettingsFeature.PRICE_MOVERS) {
            sharedPrefIdScreen = NotificationType.PRICE_MOVERS.getSharedPrefId();
        } else if (preference.getScreenType() == NotificationSettingsFeature.BREAKING_NEWS) {
            sharedPrefIdScreen = NotificationType.BREAKING_NEWS.getSharedPrefId();
        } else {
            sharedPrefIdScreen = preference.getScreenType().toString();
        }
        return sharedPrefIdScreen;
    }

    private String getStringsFor(AlertChannelProto alertChannel) {
        // Channel values not handled below fall through with this empty label.
        String channelTextToDisplay = "";
        switch (alertChannel) {
            case EMAIL_ALERT_CHANNEL:
                channelTextToDisplay = StringLiterals.instance.NOTIFICATIONS_COMMON_ALERTCHANNEL_EMAIL.toString();
                break;
            case IN_PLATFORM_ALERT_CHANNEL:
                channelTextToDisplay = StringLiterals.instance.NOTIFICATIONS_COMMON_ALERTCHANNEL_INPLATFORM.toString();
                break;
            case SMS_ALERT_CHANNEL:
                channelTextToDisplay = StringLiterals.instance.NOTIFICATIONS_COMMON_ALERTCHANNEL_SMS.toString();
                break;
            case PUSH_ALERT_CHANNEL:
                channelTextToDisplay = StringLiterals.instance.NOTIFICATIONS_COMMON_ALERTCHANNEL_PUSH.toString();
                break;
            default:
                break;
        }
        return channelTextToDisplay;
    }

    /**
     * The file name is the user's unique string, "::", then the fixed local key, so a different
     * user reads a different file.
     */
    private SharedPreferences getSHaredPrefs() {
        return contextProvider.getContext().getSharedPreferences(getUniqueKey(LOCAL_SHARED_PREFS_KEY), Context.MODE_PRIVATE);
    }

    /**
     * Returns false when the screen has never stored a value.
     */
    public boolean isSoundActive(String screenSharedPrefID) {
        return getSHaredPrefs().getBoolean(screenSharedPrefID, false);
    }

    public void setSoundActive(String screenSharedPrefID, boolean soundActive) {
        // Skips the write and the listener call when the stored value already matches.
        if (soundActive == isSoundActive(screenSharedPrefID)) {
            return;
        }
        final SharedPreferences.Editor edit = getSHaredPrefs().edit();
        edit.putBoolean(screenSharedPrefID, soundActive);
        // commit writes synchronously before listeners run, so they read the new value.
        edit.commit();
        notifyNotificationSettingsChangeListeners();
    }

    public void unregisterListener(NotificationSettingsChangeListener notificationSettingsChangeListener) {
        notificationsSettingsChangeListeners.remove(notificationSettingsChangeListener);
    }

    public void registerListener(NotificationSettingsChangeListener notificationSettingsChangeListener) {
        notificationsSettingsChangeListeners.add(notificationSettingsChangeListener);
    }

    /**
     * Calls each listener synchronously, passing this model.
     */
    private void notifyNotificationSettingsChangeListeners() {
        for (NotificationSettingsChangeListener notificationsSettingsChangeListener : notificationsSettingsChangeListeners) {
            notificationsSettingsChangeListener.updated(this);
        }
    }

    private String getUniqueKey(String key) {
        return userNameProvider.getUniqueString() + "::" + key;
    }

    public void setAlertDeviceRegistrationsModel(AlertDeviceRegistrationsModel alertDeviceRegistrationsModel) {
        this.alertDeviceRegistrationsModel = alertDeviceRegistrationsModel;
        notifyNotificationSettingsChangeListeners();
    }

    @Nullable
    public AlertDeviceRegistrationsModel getAlertDeviceRegistrationsModel() {
        return alertDeviceRegistrationsModel;
    }

    /**
     * Notifies listeners even when no device registrations model is set.
     */
    public void removeDeviceFromModel(int position) {
        if (getAlertDeviceRegistrationsModel() != null) {
            getAlertDeviceRegistrationsModel().removeDeviceFromModel(position);
        }
        notifyNotificationSettingsChangeListeners();
    }

    public boolean isAcceptedTermsAndConditionsForThirdPartyRegEmail() {
        boolean isAcceptedTermsAndConditionsForStatement = getSHaredPrefs().getBoolean(IS_ACCEPTED_TERMS_AND_CONDITIONS_FOR_THIRD_PARTY_REG_EMAIL, false);
        return isAcceptedTermsAndConditionsForStatement;
    }

    public void setAcceptedTermsAndConditionsForThirdPartyRegEmail(boolean isAcceptedTermsAndConditionsForThirdPartyRegEmail) {
        // Skips the write when the value is unchanged; unlike setSoundActive, no listeners are
        // notified.
        if (isAcceptedTermsAndConditionsForThirdPartyRegEmail == isAcceptedTermsAndConditionsForThirdPartyRegEmail()) {
            return;
        }
        final SharedPreferences.Editor edit = getSHaredPrefs().edit();
        edit.putBoolean(IS_ACCEPTED_TERMS_AND_CONDITIONS_FOR_THIRD_PARTY_REG_EMAIL, isAcceptedTermsAndConditionsForThirdPartyRegEmail);
        edit.commit();
    }

    public boolean isAcceptedTermsAndConditionsForTradeConfirmation() {
        boolean isAcceptedTermsAndConditionsForTradeConfirmation = getSHaredPrefs().getBoolean(IS_ACCEPTED_TERMS_AND_CONDITIONS_FOR_TRADE_CONFIRMATION, false);
        return isAcceptedTermsAndConditionsForTradeConfirmation;
    }

    public void setAcceptedTermsAndConditionsForTradeConfirmation(boolean isAcceptedTermsAndConditionsForTradeConfirmation) {
        // Same pattern as the third-party email flag: it writes only on change and sends no
        // notification.
        if (isAcceptedTermsAndConditionsForTradeConfirmation == isAcceptedTermsAndConditionsForTradeConfirmation()) {
            return;
        }
        final SharedPreferences.Editor edit = getSHaredPrefs().edit();
        edit.putBoolean(IS_ACCEPTED_TERMS_AND_CONDITIONS_FOR_TRADE_CONFIRMATION, isAcceptedTermsAndConditionsForTradeConfirmation);
        edit.commit();
    }

}
