/*
 * Shows a platform notification unless the user has dismissed it or configuration says not to show
 * one. When shown, the shared login document view model is filled with the notification text and
 * navigation goes to the platform notification screen. Otherwise, a don't-show-again choice is
 * saved as a setting and NotificationLoginEvent is returned.
 */
package com.bralatro.android.newlogin.states;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.settings.SettingChangeValueEvent;
import com.bralatro.android.events.signin.NotificationLoginEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newlogin.LoginMachine;
import com.bralatro.android.newlogin.LoginState;
import com.bralatro.android.view.model.LoginDocumentActivityViewModel;

public class PlatformNotificationsState extends BaseState implements LoginState {
    public PlatformNotificationsState(LoginMachine loginMachine) {
        super(loginMachine);
    }

    @Override
    public IEvent onNext() {
       // Either button counts as a dismissal, but only don't-show-again is saved below;
       // remind-me-later just skips the notification on this call.
       boolean dismissed = getProvider().isPlatformNotificationDontShowAgainClicked() || getProvider().isPlatformNotificationRemindMeLaterClicked();

        if (!dismissed
                && AppConfigurationUtil.instance.shouldShowNotification()) {
            setLoginDocumentModels();

            return NavigateEvent.create(Activities.LOGIN_DOCUMENT_PLATFORM_NOTIFICATION);
        } else {
            if (getProvider().isPlatformNotificationDontShowAgainClicked()) {
                saveNotificationSetting();
            }

            return  NotificationLoginEvent.create();
        }
    }


    private void saveNotificationSetting() {
        // Dispatches a setting change that pairs PLATFORM_NOTIFICATION with the id of the
        // configured notification.
        EventDispatcher.instance.dispatch(SettingChangeValueEvent.create(SettingsDetailType.PLATFORM_NOTIFICATION, AppConfigurationUtil.instance.platformNotificationID()));
    }

    /**
     * Reuses AppModel.instance.loginDocumentModel. The title and content come from the
     * notification. The document name is emptied, the version is set to -1, the delegate and both
     * button labels are cleared, and the model is marked updated.
     */
    private void setLoginDocumentModels() {
        LoginDocumentActivityViewModel loginDoc = AppModel.instance.loginDocumentModel;
        loginDoc.setTitle(StringLiterals.instance.PLATFORMNOTIFICATION_PLATFORM_INFO_TITLE.toString());
        loginDoc.setContent(AppConfigurationUtil.instance.platformNotificationMessage());
        loginDoc.setDocumentName("");
        loginDoc.setVersionNumber(-1);
        loginDoc.setDelegate(null);
        loginDoc.setAcceptButtonString(null);
        loginDoc.setCancelButtonString(null);
        loginDoc.setUpdated(true);
    }

}
