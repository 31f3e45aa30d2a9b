/*
 * Settings screen for one notification type, with one checkbox per alert channel (in-platform,
 * push, SMS, email) and a sound switch; subclasses change only the key, texts and which model flag
 * is used. A channel click flips its checkbox, writes the new state through setCheckBoxValueFor
 * into the model that getChannel returns for that channel, then calls sendMessageToServer. Sound
 * is stored per screen key in the app's local-and-server notifications model and is kept on only
 * while the in-platform checkbox is checked.
 */
package com.bralatro.android.newsettings.notifications.myalerts;

import android.widget.CompoundButton;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.notifications.NotificationsSettingsBaseActivateFragment;
import com.bralatro.android.newsettings.notifications.networking.AlertChannelPreferenceDetailsModel;
import com.bralatro.android.notifications.NotificationType;
import com.bralatro.iphone.api.protos.attributes.AlertChannelProto;

public class NotificationsSettingsPriceAlertsFragment extends NotificationsSettingsBaseActivateFragment {

    @Override
    protected String getScreenKey() {
        return NotificationType.PRICE_ALERT.getSharedPrefId();
    }

    @Override
    protected String getFeatureTitleString() {
        return StringLiterals.instance.NOTIFICATIONS_ALERTS_PRICE.toString();
    }

    @Override
    protected String getDescriptionString() {
        return StringLiterals.instance.NOTIFICATIONS_ALERTS_PRICE_DESC.toString();
    }

    @Override
    protected void onInPlatformCheckBoxClicked(CompoundButton buttonView) {
        this.updateCheckboxValue(buttonView, AlertChannelProto.IN_PLATFORM_ALERT_CHANNEL);
        // Re-run after every in-platform change, so that turning in-platform off also forces sound
        // off in the model and on screen.
        setUpSoundPreferences();
    }

    @Override
    protected void setUpSoundPreferences() {
        boolean soundChecked = this.appModel.getNotificationsSettingsLocalAndServerModel().isSoundActive(getScreenKey());
        // Sound depends on in-platform: with in-platform unchecked and stored sound true,
        // soundChecked becomes false, the stored value is overwritten with false and the switch is
        // turned off and deactivated, so the second branch below turns it off again.
        if (!this.inPlatform.getCheckBox().isChecked()) {
            soundChecked = false;
            this.appModel.getNotificationsSettingsLocalAndServerModel().setSoundActive(getScreenKey(), false);
            soundSwitchUIturnOff();
            soundSwitchUIturnDeactivate();
        } else {
            soundSwitchUIturnActivate();
        }
        if (soundChecked) {
            soundSwitchUIturnOn();
        } else {
            soundSwitchUIturnOff();
        }
    }

    @Override
    protected void onSoundCheckBoxClicked(CompoundButton buttonView) {

        // The new value is the opposite of the button's current checked state; it is stored first,
        // and setUpSoundPreferences then redraws the switch from the model and the in-platform
        // box.
        boolean soundEnabled = !buttonView.isChecked();
        this.appModel.getNotificationsSettingsLocalAndServerModel().setSoundActive(getScreenKey(), soundEnabled);
        setUpSoundPreferences();
    }

    @Override
    protected void onSmsCheckBoxClicked(CompoundButton buttonView) {
        this.updateCheckboxValue(buttonView, AlertChannelProto.SMS_ALERT_CHANNEL);
        setUpSMSsubTitle(false);
    }

    @Override
    protected void onEmailCheckBoxClicked(CompoundButton buttonView) {
        this.updateCheckboxValue(buttonView, AlertChannelProto.EMAIL_ALERT_CHANNEL);
        setUpEmailsubTitle(false);
    }

    @Override
    public boolean getCheckBoxValueFor(AlertChannelPreferenceDetailsModel alertChannelModel) {
        return alertChannelModel.isPriceAlertsEnabled();
    }

    @Override
    public void setCheckBoxValueFor(AlertChannelPreferenceDetailsModel alertChannelModel, boolean value) {
        alertChannelModel.setPriceAlertsEnabled(value);
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
    }

    @Override
    protected void onPushCheckBoxClicked(CompoundButton buttonView) {
        this.updateCheckboxValue(buttonView, AlertChannelProto.PUSH_ALERT_CHANNEL);
    }

    private void updateCheckboxValue(CompoundButton buttonView, AlertChannelProto channel) {
        // The checked state is inverted here before it is read back, so the flag saved and sent
        // equals the toggled value.
        buttonView.setChecked(!buttonView.isChecked());
        setCheckBoxValueFor(getChannel(channel), buttonView.isChecked());
        sendMessageToServer();
    }
}
