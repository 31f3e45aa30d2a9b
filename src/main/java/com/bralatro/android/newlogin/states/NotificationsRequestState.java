/*
 * Gathers notification data during login, one piece per call. Each onNext returns a request for
 * the first missing item, in a fixed order. It returns FinalizeLoginEvent only once the settings
 * model and device registrations are present and the push flag is not NO_REGISTRATION_ID.
 */
package com.bralatro.android.newlogin.states;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.events.OnLoginAlertDeviceRegistrationsEvent;
import com.bralatro.android.events.OnLoginGetNotificationsSettingsModelEvent;
import com.bralatro.android.events.OnLoginSendPushNotificationDeviceDetailsEvent;
import com.bralatro.android.events.signin.FinalizeLoginEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.newlogin.LoginMachine;
import com.bralatro.android.newlogin.LoginState;

public class NotificationsRequestState extends BaseState implements LoginState {
    public NotificationsRequestState(LoginMachine loginMachine) {
        super(loginMachine);
    }

    @Override
    public IEvent onNext() {


        if (getProvider().getNotificationsSettingsModel() == null) {
            return OnLoginGetNotificationsSettingsModelEvent.create();
        }

        if (getProvider().getAlertDeviceRegistrationsModel() == null) {
            return OnLoginAlertDeviceRegistrationsEvent.create();
        }

        // Device details are sent only when the push flag is NO_REGISTRATION_ID; any other flag
        // value goes straight to finalizing.
        if (getProvider().isSendPushNotificationDeviceDetails() == AppModel.SendPushNotificationFlag.NO_REGISTRATION_ID) {
            return OnLoginSendPushNotificationDeviceDetailsEvent.create();
        }

        return FinalizeLoginEvent.create();
    }
}
