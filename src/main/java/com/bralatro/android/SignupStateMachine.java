/*
 * Singleton state machine for sign-up flows. It answers the open-live-account action with an OK
 * alert carrying a fixed message, and opens the two-factor verification screen after storing the
 * event's verification type. It also prepares the web sign-up view model with both registration
 * URLs and the demo flag. Logout, low memory and timeouts do nothing.
 */
package com.bralatro.android;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.connection.TimoutEventHandler;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.registerandconnect.OpenLiveAccountActionEvent;
import com.bralatro.android.events.signin.OpenTwoFactorVerificationViewEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.StringLiterals;

public class SignupStateMachine extends AbstractCMCStatemachine {

    public static final SignupStateMachine instance = new SignupStateMachine();

    //region Constructor

    private SignupStateMachine() {
        // The constructor is private, so instance is the only object of this class.
        postConstruct();
    }

    @Override
    protected void onLogout() {
    }

    //endregion

    @Override
    public void onLowMemory() {
        //WARNING: intentionally blank
    }

    @EventHandler
    public void handleOpenLiveAccountAction(OpenLiveAccountActionEvent event) {
        AlertDialogEvent dialogEvent = AlertDialogEvent.create(AlertDialogs.ALERT_OK_MESSAGE)
                .setBody(StringLiterals.instance.LIVE_ACCOUNT_NOT_IMPLEMENTED_ANDROID);
        EventDispatcher.instance.dispatch(dialogEvent);
    }

    //region Signup Model

    public void initSignupModel(boolean isDemo) {
        final AppConfigurationUtil appConfig = AppConfigurationUtil.instance;
        // Both URLs are set whatever isDemo is; the flag is stored alongside them, and the
        // payments one-time token is cleared.
        appModel.webBasedSignUpActivityViewModel.setDemoRegURL(appConfig.getDemoRegURL(this.context));
        appModel.webBasedSignUpActivityViewModel.setLiveRegURL(appConfig.getLiveRegURL(this.context));
        appModel.paymentsActivityViewModel.setOneTimeToken(null);
        // Marked loaded but not yet displayed.
        appModel.webBasedSignUpActivityViewModel.setLoaded(true);
        appModel.webBasedSignUpActivityViewModel.setDisplayed(false);
        appModel.webBasedSignUpActivityViewModel.setDemo(isDemo);
    }

    @EventHandler
    public void handleOpenTwoFactorVerificationView(OpenTwoFactorVerificationViewEvent openViewEvent) {
        // Stored before the navigation event is dispatched, so the value is already in place when
        // that event is handled.
        appModel.twoFactorVerifyViewModel.setVerificationType(openViewEvent.getType());
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.TWO_FACTOR_VERIFY));
    }

    //endregion

    //region Timeouts

    @TimoutEventHandler
    protected void handleTimeout() {
        //WARNING: intentionally blank
    }

//endregion
}
