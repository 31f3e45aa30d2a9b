/*
 * Base fragment for a single alert feature's delivery-channel screen, with switches for
 * in-platform, sound, push, email and SMS plus a header and a scrolling disclaimer. Views are
 * looked up once in `onCreateView`. Every `onResume` then re-applies titles, click handling and
 * visibility, using the channel helper and app configuration for each channel. It then loads the
 * checked states from the alert channel preference list in the shared app model. Subclasses supply
 * the texts, react to clicks, and translate between preference models and checkbox values.
 * `sendMessageToServer` records the latest update request. The response handler matches replies
 * against it and reports failures in a snackbar.
 */
package com.bralatro.android.newsettings.notifications;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.SettingsStateMachine;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.settings.UpdateAlertPreferencesRequestEvent;
import com.bralatro.android.events.settings.UpdateAlertPreferencesResponseEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newsettings.controls.SettingsHeader;
import com.bralatro.android.newsettings.controls.SettingsSwitchItem;
import com.bralatro.android.newsettings.notifications.networking.AlertChannelPreferenceDetailsModel;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.api.protos.attributes.AlertChannelProto;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;

/**
 * What to activate as alert delivery channel.
 * <p/>
 * Base class fragment has the common UI for the channel switches and the sound option.
 */
public abstract class NotificationsSettingsBaseActivateFragment extends BaseFragment {

    protected SettingsSwitchItem inPlatform;
    protected SettingsSwitchItem sound;
    protected SettingsSwitchItem push;
    protected SettingsSwitchItem email;
    protected SettingsSwitchItem sms;
    protected SettingsHeader header;
    protected TextView textDisclaimer;

    /**
     * Alpha applied to the checkbox of a channel that cannot be toggled, so it looks dimmed.
     */
    float checkboxAlpha = 0.55f;

    /**
     * Built with whether the logged-in user type is `Live`. It decides per channel whether the
     * switch is clickable (`isSwitchActive`) and whether it is shown (`canShow`).
     */
    private ChannelVisibilityHelper channelVisibilityHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.notifications_settings_base_activate_fragment, container, false);
        inPlatform = (SettingsSwitchItem) fragmentView.findViewById(R.id.in_platform);
        sound = (SettingsSwitchItem) fragmentView.findViewById(R.id.sound);
        push = (SettingsSwitchItem) fragmentView.findViewById(R.id.push);
        email = (SettingsSwitchItem) fragmentView.findViewById(R.id.email);
        sms = (SettingsSwitchItem) fragmentView.findViewById(R.id.sms);
        header = (SettingsHeader) fragmentView.findViewById(R.id.header);
        textDisclaimer = (TextView) fragmentView.findViewById(R.id.text_disclaimer);
        // The login type is read once here. A change of login type takes effect only when the view
        // is recreated.
        channelVisibilityHelper = new ChannelVisibilityHelper(AppModel.instance.loginModel.getLoginType() == UserTypeProto.Live);
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setup runs on each resume, so the switches are rebuilt from the model every time the
        // fragment returns to the foreground.
        setUpViews();
    }

    protected void setUpViews() {
        header.setTitle(getFeatureTitleString());

        inPlatform.setTitle(StringLiterals.instance.NOTIFICATIONS_COMMON_ALERTCHANNEL_INPLATFORM.toString());
        inPlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInPlatformCheckBoxClicked(inPlatform.getCheckBox());
            }
        });

        sound.setTitle(StringLiterals.instance.NOTIFICATIONS_COMMON_ALERTCHANNEL_INPLATFORM_SOUND.toString());
        sound.setOnClickListener(soundOnClickListener);

        push.setTitle(StringLiterals.instance.NOTIFICATIONS_COMMON_ALERTCHANNEL_PUSH.toString());
        // An inactive channel gets no click listener here. It shows the live-only note and a
        // dimmed checkbox, but it stays visible if `canShow` allows it.
        if (channelVisibilityHelper.isSwitchActive(AppConfigurationUtil.instance.getNotificationsDelivery_PUSH())) {
            push.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPushCheckBoxClicked(push.getCheckBox());
                }
            });
        } else {
            push.setSummary(StringLiterals.instance.NOTIFICATIONS_COMMON_ALERTCHANNEL_LIVE_ONLY.toString());
            push.getCheckBox().setAlpha(checkboxAlpha);
        }
        push.setVisibility((channelVisibilityHelper.canShow(AppConfigurationUtil.instance.getNotificationsDelivery_PUSH()) ? View.VISIBLE : View.GONE));

        email.setTitle(StringLiterals.instance.NOTIFICATIONS_COMMON_ALERTCHANNEL_EMAIL.toString());
        if (channelVisibilityHelper.isSwitchActive(AppConfigurationUtil.instance.getNotificationsDelivery_EMAIL())) {
            email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEmailCheckBoxClicked(email.getCheckBox());
                }
            });
        } else {
            email.setSummary(StringLiterals.instance.NOTIFICATIONS_COMMON_ALERTCHANNEL_LIVE_ONLY.toString());
            email.getCheckBox().setAlpha(checkboxAlpha);
        }
        email.setVisibility((channelVisibilityHelper.canShow(AppConfigurationUtil.instance.getNotificationsDelivery_EMAIL()) ? View.VISIBLE : View.GONE));

        sms.setTitle(StringLiterals.instance.NOTIFICATIONS_COMMON_ALERTCHANNEL_SMS.toString());
        if (channelVisibilityHelper.isSwitchActive(AppConfigurationUtil.instance.getNotificationsDelivery_SMS())) {
            sms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSmsCheckBoxClicked(sms.getCheckBox());
                }
            });
        } else {
            sms.setSummary(StringLiterals.instance.NOTIFICATIONS_COMMON_ALERTCHANNEL_LIVE_ONLY.toString());
            sms.getCheckBox().setAlpha(checkboxAlpha);

        }
        sms.setVisibility((channelVisibilityHelper.canShow(AppConfigurationUtil.instance.getNotificationsDelivery_SMS()) ? View.VISIBLE : View.GONE));

        // The movement method lets a long disclaimer scroll inside its `TextView` instead of being
        // cut off.
        ViewHelper.setTextValue(textDisclaimer, getDescriptionString());
        textDisclaimer.setMovementMethod(new ScrollingMovementMethod());

        // Channel states are loaded after the static setup. The subtitle helpers they call can
        // hide summaries set above, such as the live-only note.
        setUpChannelPreferences();
        setUpSoundPreferences();

    }

    /**
     * When SMS is enabled but no phone number is stored, it shows a hint. In every other case it
     * hides the summary view. For example, enabled with number "" shows the hint, while disabled
     * hides the summary whatever number is stored.
     */
    protected void setUpSMSsubTitle(boolean isEnabled) {
        if (isEnabled) {
            String sms_phone_no = appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getNotificationSms();
            boolean sms_is_no_set = sms_phone_no == null || sms_phone_no.equals("");
            if (sms_is_no_set) {
                sms.setSummary(StringLiterals.instance.NOTIFICATIONS_COMMON_ALERTCHANNEL_SMS_NONE_HINT.toString());
                sms.setVisibility((channelVisibilityHelper.canShow(AppConfigurationUtil.instance.getNotificationsDelivery_SMS()) ? View.VISIBLE : View.GONE));
                return;
            }
        }
        sms.summary.setVisibility(View.GONE);

    }

    /**
     * Same rule as the SMS subtitle, applied to the stored notification email address. A null or
     * empty address with the channel enabled shows the hint. Otherwise the summary is hidden.
     */
    protected void setUpEmailsubTitle(boolean isEnabled) {

        if (isEnabled) {
            String email_value = appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getNotificationEmail();
            boolean email_is_no_set = email_value == null || email_value.equals("");
            if (email_is_no_set) {
                email.setSummary(StringLiterals.instance.NOTIFICATIONS_COMMON_ALERTCHANNEL_EMAIL_NONE_HINT.toString());
                email.setVisibility((channelVisibilityHelper.canShow(AppConfigurationUtil.instance.getNotificationsDelivery_EMAIL()) ? View.VISIBLE : View.GONE));
                return;
            }
        }
        email.summary.setVisibility(View.GONE);
    }

    /**
     * These turn on/off helpers only set the checkbox and restore the working listener. They do
     * not change alpha or summary, which the activate and deactivate helpers handle.
     */
    protected void soundSwitchUIturnOff() {
        sound.getCheckBox().setChecked(false);
        sound.setOnClickListener(soundOnClickListener);
    }

    protected void soundSwitchUIturnOn() {
        sound.getCheckBox().setChecked(true);
        sound.setOnClickListener(soundOnClickListener);
    }

    /**
     * Deactivation dims the sound checkbox with the same value as `checkboxAlpha`. It also swaps
     * in the no-op listener, so clicks stop reaching `onSoundCheckBoxClicked`, and it shows the
     * sound hint.
     */
    protected void soundSwitchUIturnDeactivate() {
        sound.getCheckBox().setAlpha(0.55f);
        sound.setOnClickListener(soundOnCLickEmptyListener);
        sound.setSummary(StringLiterals.instance.NOTIFICATIONS_COMMON_ALERTCHANNEL_INPLATFORM_SOUND_HINT.toString());
    }

    /**
     * Reverses deactivation: full opacity, the real listener, and a hidden summary.
     */
    protected void soundSwitchUIturnActivate() {
        sound.getCheckBox().setAlpha(1);
        sound.setOnClickListener(soundOnClickListener);
        sound.summary.setVisibility(View.GONE);
    }

    /**
     * Field initializers run before `onCreateView`, but `sound` is read only when a click happens,
     * by which time the view has been bound.
     */
    private View.OnClickListener soundOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSoundCheckBoxClicked(sound.getCheckBox());
        }
    };
    // Used while the sound switch is deactivated, so clicks do nothing
    private View.OnClickListener soundOnCLickEmptyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Walks every stored channel preference and lets the subclass decide each checkbox value.
     * Channels missing from the list keep their current checkbox state. If a channel appears
     * twice, the later entry wins. Email and SMS also refresh their subtitles from the value just
     * computed.
     */
    protected void setUpChannelPreferences() {

        for (AlertChannelPreferenceDetailsModel model : appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getAlertChannelPreferenceDetails()) {
            switch (model.getAlertChannel()) {
                case PUSH_ALERT_CHANNEL:
                    boolean value_push = getCheckBoxValueFor(model);
                    push.getCheckBox().setChecked(value_push);
                    break;
                case IN_PLATFORM_ALERT_CHANNEL:
                    boolean value_inplatform = getCheckBoxValueFor(model);
                    inPlatform.getCheckBox().setChecked(value_inplatform);
                    break;
                case EMAIL_ALERT_CHANNEL:
                    boolean value_email = getCheckBoxValueFor(model);
                    email.getCheckBox().setChecked(value_email);
                    setUpEmailsubTitle(value_email);
                    break;
                case SMS_ALERT_CHANNEL:
                    boolean value_sms = getCheckBoxValueFor(model);
                    sms.getCheckBox().setChecked(value_sms);
                    setUpSMSsubTitle(value_sms);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Most recent update request sent from this fragment. It is null until `sendMessageToServer`
     * runs, and each call overwrites it.
     */
    private UpdateAlertPreferencesRequestEvent latesRequestToServer;


    protected void sendMessageToServer() {

        latesRequestToServer = SettingsStateMachine.instance.updateAlertPreferencesRequest();

    }

    /**
     * Returns the first preference entry for the given channel, or null when the list has none for
     * it.
     */
    protected AlertChannelPreferenceDetailsModel getChannel(AlertChannelProto proto) {
        for (AlertChannelPreferenceDetailsModel model : appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().getAlertChannelPreferenceDetails()) {
            if (model.getAlertChannel() == proto) {
                return model;
            }
        }
        return null;
    }

    @EventHandler
    public void handleUpdateAlertPreferencesResponseEvent(UpdateAlertPreferencesResponseEvent response) {

        // Responses are ignored until this fragment has sent a request.
        if (latesRequestToServer == null) {
            return;
        }
        // Only the reply to the latest request counts. Replies to earlier requests, or to requests
        // from elsewhere, are dropped by message id.
        if (latesRequestToServer.getRequestMessageId() != response.getRequestMessageId().intValue()) {
            return;
        }
        // A successful reply produces no visible feedback. Only a failure shows the snackbar.
        if (!response.success) {
            showSnackBar("!Error while saving changes");
        }
    }

    private void showSnackBar(String message) {

        // The snackbar is anchored to the activity's content view, so it needs the fragment to be
        // attached to an activity.
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(getResources().getColor(R.color.C28));
        snackbar.show();

    }

    /// abstract methods //////////
    // representation of visual details
    protected abstract String getScreenKey();

    protected abstract String getFeatureTitleString();

    protected abstract String getDescriptionString();

    //configurable base settings on child class
    protected abstract void onPushCheckBoxClicked(CompoundButton view);

    protected abstract void onInPlatformCheckBoxClicked(CompoundButton view);

    protected abstract void onSoundCheckBoxClicked(CompoundButton view);

    protected abstract void onEmailCheckBoxClicked(CompoundButton view);

    protected abstract void onSmsCheckBoxClicked(CompoundButton view);

    protected abstract void setUpSoundPreferences();

    /**
     * Subclass mapping from a stored channel preference to the checked state shown.
     * `setUpChannelPreferences` calls it for each channel entry.
     */
    protected abstract boolean getCheckBoxValueFor(AlertChannelPreferenceDetailsModel model);

    /**
     * Reverse of `getCheckBoxValueFor`: it writes a switch's new state back into the preference
     * model.
     */
    protected abstract void setCheckBoxValueFor(AlertChannelPreferenceDetailsModel model, boolean value);
}
