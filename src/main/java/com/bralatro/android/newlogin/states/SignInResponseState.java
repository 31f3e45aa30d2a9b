/*
 * Chooses the next login step after a sign-in response from the provider's flags, and builds the
 * alert shown when a two-factor code was rejected. onNext checks full sign-in first, then
 * two-factor eligibility and earlier attempts, then the forced-password-change flag. The alert
 * body comes from getErrorMessage, which reads the verification type from the shared app model.
 */
package com.bralatro.android.newlogin.states;

import android.content.DialogInterface;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.settings.PreferencesQueryActionEvent;
import com.bralatro.android.events.signin.LogoutRequestEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.newlogin.LoginMachine;
import com.bralatro.android.newlogin.LoginState;

public class SignInResponseState extends BaseState implements LoginState {
    public SignInResponseState(LoginMachine machine) {
        super(machine);
    }

    @Override
    public IEvent onNext() {
        // When the user is only partly signed in, two-factor verification takes priority over a
        // forced password change. For example, two-factor allowed with 1 earlier attempt returns
        // the failure alert, while 0 attempts navigates to the verify screen.
        if (!this.getProvider().isFullySignedIn()) {
            if (this.getProvider().allowTwoFactorVertification()) {
                if (this.getProvider().getLoginAttempts() > 0) {
                    // Present an alert saying the verification failed an allow the attempt to be remade.
                    return getFailedLoginAttemptAlert();
                }

                return NavigateEvent.create(Activities.TWO_FACTOR_VERIFY);
            }

            // This is reached only when two-factor verification is not allowed.
            if (this.getProvider().isForcePasswordChange()) {
                return NavigateEvent.create(Activities.FORCE_PASSWORD_CHANGE);
            } else {
                // If we're not set up for 2fa, go to the account selection
                return NavigateEvent.create(Activities.MULTI_ACCOUNT_SELECTION);
            }
        } else {
            // A full sign-in skips two-factor entirely, but a forced password change still comes
            // before loading preferences.
            if (this.getProvider().isForcePasswordChange()) {
                return NavigateEvent.create(Activities.FORCE_PASSWORD_CHANGE);
            } else {
                return PreferencesQueryActionEvent.create();
            }
        }
    }

    /**
     * Builds a custom alert with the incorrect-code message as its body. From the third attempt on
     * (attempts >= 3), an OK button is added that dispatches a logout request when tapped. Below
     * that count, no button is added here.
     */
    private AlertDialogEvent getFailedLoginAttemptAlert() {
        AlertDialogEvent alert = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
                .setBody(this.getErrorMessage());

        if (this.getProvider().getLoginAttempts() >= 3) {
            alert.addButton(StringLiterals.instance.OK, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    EventDispatcher.instance.dispatch(LogoutRequestEvent.create());
                }
            });
        }

        return alert;
    }

    /**
     * Joins the incorrect-code header and a body chosen by verification type, separated by a blank
     * line. TOTP gets the authenticator text, SMS gets the mobile phone text, and any other type
     * falls back to the call text.
     */
    public String getErrorMessage() {
        String errorMessage = StringLiterals.instance.TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_HEADER.toString();

        switch (AppModel.instance.twoFactorVerifyViewModel.getVerificationType()) {
            case TOTP:
                errorMessage += "\n\n" + StringLiterals.instance.TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_BODY_AUTHENTICATOR.toString();
                break;
            case SMS:
                errorMessage += "\n\n" + StringLiterals.instance.TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_BODY_MOBILE_PHONE.toString();
                break;
            default:
                errorMessage += "\n\n" + StringLiterals.instance.TFA_INCORRECT_VERIFICATION_CODE_MESSAGE_BODY_CALL.toString();
                break;
        }

        return errorMessage;
    }


}
