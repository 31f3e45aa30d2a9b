/*
 * Fetches a one-time transfer token from the server for three flows: payments, sign-up and terms
 * of use. All three send the same request, so stateMachineMode records which flow asked last and
 * the single response handler routes the token into that flow's view model. The payments flow may
 * first need password authentication and then a two-factor code before the token request goes out:
 * authenticate action, authenticate response, optional verify code, then token request.
 * paymentStatus stops a payment token request from being sent again while one is in flight. Each
 * request is paired with addBlocking and a later removeBlocking on success, fault or timeout.
 */
package com.bralatro.android;

import android.util.Log;

import com.bralatro.android.base.log.ShowLogMessageEvent;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.connection.TimoutEventHandler;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.request.GetTransferTokenRequestEvent;
import com.bralatro.android.events.request.PaymentAuthenticateActionEvent;
import com.bralatro.android.events.request.PaymentAuthenticateRequestEvent;
import com.bralatro.android.events.request.PaymentGetTransferTokenActionEvent;
import com.bralatro.android.events.request.SignUpGetTransferTokenActionEvent;
import com.bralatro.android.events.request.TermsOfUseGetTransferTokenActionEvent;
import com.bralatro.android.events.server.GetTransferTokenResponseEvent;
import com.bralatro.android.events.server.PaymentAuthenticateResponseEvent;
import com.bralatro.android.events.signin.Payments2FAVerifyCodeRequest;
import com.bralatro.android.events.signin.VerifyMultifactorCodeRequestEvent;
import com.bralatro.android.events.signin.VerifyMultifactorCodeResponseEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.StringLiterals;

public class TransferTokenStateMachine extends AbstractCMCStatemachine
{
    /**
     * Payment lifecycle: QueryNotMade becomes QueryMade when a request is sent, then TokenSet on
     * success. A fault, a timeout or resetPayments returns it to QueryNotMade.
     */
    private enum PaymentStatus
    {
        QueryNotMade,
        QueryMade,
        TokenSet,
    }

    /**
     * Each action overwrites the mode, so a token response is always routed to the flow that sent
     * the most recent request.
     */
    private enum StateMachineMode
    {
        Payments,
        Signup,
        TermsOfUse,
    }

    private PaymentStatus paymentStatus = PaymentStatus.QueryNotMade;
    private StateMachineMode stateMachineMode = StateMachineMode.Payments;

    public TransferTokenStateMachine()
    {
        postConstruct();
    }

    @TimoutEventHandler
    protected void handleGetTransferTockenTimeout(GetTransferTokenRequestEvent event)
    {
        // The status goes back to QueryNotMade so the next payment action sends a fresh request
        // instead of waiting on one that timed out.
        paymentStatus = PaymentStatus.QueryNotMade;
        EventDispatcher.instance.dispatch(ShowLogMessageEvent.createImportant("GET_ONE_TIME_TOKEN_REQUEST Timeout"));
        appModel.removeBlocking(this);
    }

    @TimoutEventHandler
    protected void handlePayementAuthenticateTimeout(PaymentAuthenticateRequestEvent event)
    {
        EventDispatcher.instance.dispatch(ShowLogMessageEvent.createImportant("PAYMENT_AUTHENTICATE_REQUEST Timeout"));
        appModel.removeBlocking(this);
        // Unlike resetPayments, which sets the token to null, a timeout sets it to an empty
        // string.
        appModel.paymentsActivityViewModel.setOneTimeToken("");
    }


	@Override
    protected void onLogout()
	{
		resetPayments();
	}

	@Override
	public void onLowMemory()
	{

	}

    public void initPayementURL()
    {
        // The token and the loaded and password flags are cleared before a URL is chosen.
        resetPayments();

        String paymentsUrl = getPaymentsUrl();
        if (paymentsUrl != null)
        {
            appModel.paymentsActivityViewModel.setPaymentsURL(paymentsUrl);
        }
        else
        {
            appModel.paymentsActivityViewModel.setPaymentsURL(null);
        }
    }

    private String getPaymentsUrl()
    {
        // The legacy flag selects the account's payment URL. Otherwise the configured payments URL
        // is used.
        if (AppConfigurationUtil.instance.getPaymentsForceLegacy_ANDROID())
        {
            return appModel.settings.account.getPaymentURL();
        }

        return AppConfigurationUtil.instance.getPaymentsURL();
    }

    public void resetPayments()
    {
        paymentStatus = PaymentStatus.QueryNotMade;
        appModel.paymentsActivityViewModel.setOneTimeToken(null);
        appModel.paymentsActivityViewModel.setPasswordAsked(false);
        appModel.paymentsActivityViewModel.setLoaded(false);
    }

    @EventHandler
    public void handlePaymentGetTokenAction(PaymentGetTransferTokenActionEvent event)
    {
        stateMachineMode = StateMachineMode.Payments;
        // QueryMade falls through to default, so nothing is sent while a request is in flight.
        // TokenSet sends no request and re-applies the stored token to the view model.
        switch (paymentStatus)
        {
            case QueryNotMade:
                appModel.addBlocking(this);
                paymentStatus = PaymentStatus.QueryMade;
                serverMessage(GetTransferTokenRequestEvent.create());
                break;
            case TokenSet:
                appModel.paymentsActivityViewModel.setLoaded(true);
                appModel.paymentsActivityViewModel.setOneTimeToken(appModel.paymentsActivityViewModel.getOneTimeToken());
                break;
            default:
                break;
        }
    }

    @EventHandler
    public void handleGetTokenResponse(GetTransferTokenResponseEvent event) {
        // Blocking is released for every response, whatever the mode or fault.
        appModel.removeBlocking(this);
        if (stateMachineMode == StateMachineMode.Payments) {
            if (event.getFault() != null) {
                EventDispatcher.instance.dispatch(ShowLogMessageEvent.createImportant(event.getLocalisedErrorText()));
                paymentStatus = PaymentStatus.QueryNotMade;
                appModel.paymentsActivityViewModel.setOneTimeToken("");
                // The log message is always sent, but the error dialog appears only when there is
                // non-empty localised text.
                if (event.getLocalisedErrorText() != null && !event.getLocalisedErrorText().isEmpty()) {
                    AlertDialogEvent alertEvent = AlertDialogEvent.create(AlertDialogs.ALERT_ERROR_MESSAGE)
                            .setBody(event.getLocalisedErrorText());
                    EventDispatcher.instance.dispatch(alertEvent);
                }
            } else {
                paymentStatus = PaymentStatus.TokenSet;
                appModel.paymentsActivityViewModel.setLoaded(true);
                appModel.paymentsActivityViewModel.setOneTimeToken(event.token);
            }
        } else if (stateMachineMode == StateMachineMode.Signup) {
            // For sign-up and terms of use, a fault is only logged. No token is set and
            // paymentStatus is left alone.
            if (event.getFault() != null) {
                EventDispatcher.instance.dispatch(ShowLogMessageEvent.createImportant(event.getLocalisedErrorText()));
            } else {
                appModel.webBasedSignUpActivityViewModel.setOneTimeToken(event.token);
            }
        } else if (stateMachineMode == StateMachineMode.TermsOfUse) {
            if (event.getFault() != null) {
                EventDispatcher.instance.dispatch(ShowLogMessageEvent.createImportant(event.getLocalisedErrorText()));
            } else {
                appModel.termsOfUseCompleteDeclarationActivityViewModel.setOneTimeToken(event.token);
            }
        }
    }

    @EventHandler
    public void handlePayments2FAVerifyCodeRequest(Payments2FAVerifyCodeRequest event){
        Log.i("", "handlePayments2FAVerifyCodeRequest");
        // On success this blocking is released by the token response handler. On a failed
        // verification it is released in the verify response handler.
        appModel.addBlocking(this);
        VerifyMultifactorCodeRequestEvent request = VerifyMultifactorCodeRequestEvent.create(event.code, event.type);
        serverMessage(request);
    }

    @EventHandler
    public void handleVerifyMultifactorCodeResponseEvent(VerifyMultifactorCodeResponseEvent response) {
        Log.i("", "handleVerifyMultifactorCodeResponseEvent");

        // Acts only when the two-factor screen was opened by the payments flow, as set in
        // handlePaymentAuthenticateResponse. Clearing the requester stops a later verification
        // from being treated as a payment.
        if (appModel.twoFactorVerifyViewModel.getRequestingActivity() == Activities.PAYMENTS) {
            appModel.twoFactorVerifyViewModel.clearRequestingActivity();

            boolean successfulVerification = false;

            if (response.getFault() != null) {
                EventDispatcher.instance.dispatch(ShowLogMessageEvent.createImportant(response.getLocalisedErrorText()));
            } else if (!response.data.valid) {
                // Do nothing
            } else {
                successfulVerification = true;
                // The status is set to QueryMade and the mode to Payments before the request, so a
                // payment action arriving meanwhile sends nothing and the response reaches the
                // payments view model.
                paymentStatus = PaymentStatus.QueryMade;
                appModel.paymentsActivityViewModel.setPromptForPasswordIfLoggedIn(false);
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.PAYMENTS));
                stateMachineMode = StateMachineMode.Payments;
                serverMessage(GetTransferTokenRequestEvent.create());
            }

            // A fault and an invalid code both end here. Payments is reset, the token becomes an
            // empty string, an incorrect-code dialog is shown and the user returns to payments.
            if (!successfulVerification) {
                appModel.removeBlocking(this);
                resetPayments();
                appModel.paymentsActivityViewModel.setOneTimeToken("");

                final AlertDialogEvent alertEvent = AlertDialogEvent.create(AlertDialogs.ALERT_OK_MESSAGE)
                        .setBody(StringLiterals.instance.TFA_SETUP_VERIFICATION_CODE_INCORRECT);
                EventDispatcher.instance.dispatch(alertEvent);

                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.PAYMENTS));
            }
        }
    }

    @EventHandler
    public void handleTermsOfUseGetTokenAction(TermsOfUseGetTransferTokenActionEvent event)
    {
        // Terms of use and sign-up skip the paymentStatus check, so every action of theirs sends a
        // request.
        stateMachineMode = StateMachineMode.TermsOfUse;
        appModel.addBlocking(this);
        serverMessage(GetTransferTokenRequestEvent.create());
    }

    @EventHandler
    public void handleSignUpGetTokenAction(SignUpGetTransferTokenActionEvent event)
    {
        stateMachineMode = StateMachineMode.Signup;
        appModel.addBlocking(this);
        serverMessage(GetTransferTokenRequestEvent.create());
    }

    @EventHandler
    public void handlePaymentAuthenticateAction(PaymentAuthenticateActionEvent event)
    {
        appModel.addBlocking(this);
        // This flag is set before the request, and resetPayments clears it again.
        appModel.paymentsActivityViewModel.setPasswordAsked(true);
        serverMessage(PaymentAuthenticateRequestEvent.create(appModel.getUsername(), event.password));
    }

    @EventHandler
    public void handlePaymentAuthenticateResponse(PaymentAuthenticateResponseEvent event)
    {
        // On a fault the call unblocks, resets payments, sets an empty token and logs the error,
        // then stops.
        if (event.getFault() != null)
        {
            appModel.removeBlocking(this);
            resetPayments();
            appModel.paymentsActivityViewModel.setOneTimeToken("");
            EventDispatcher.instance.dispatch(ShowLogMessageEvent.createImportant(event.getLocalisedErrorText()));
            return;
        }

        if (event.multifactorRequired) {
            // Blocking is released while the user enters a code, and the requester is marked as
            // PAYMENTS so the verify response handler recognises it.
            appModel.removeBlocking(this);

            appModel.twoFactorVerifyViewModel.setRequestingActivity(Activities.PAYMENTS);
            appModel.prepare2FAVerificationScreen();

            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.TWO_FACTOR_VERIFY));
        } else {
            // Without two-factor the blocking stays on, and the token response releases it.
            paymentStatus = PaymentStatus.QueryMade;
            stateMachineMode = StateMachineMode.Payments;
            serverMessage(GetTransferTokenRequestEvent.create());
        }
    }
}
