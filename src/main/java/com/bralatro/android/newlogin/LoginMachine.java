/*
 * Drives the login flow as a state machine. The constructor builds one instance of each of twelve
 * states, and each state holds a back-reference to this machine. Callers choose the active state
 * with setCurrentState, and every onNext call asks that state for the next IEvent to act on.
 * States read shared login data through the provider kept here. They name a successor by using one
 * of the instances returned by the getters below.
 */
package com.bralatro.android.newlogin;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.newlogin.states.AccountChangeCredentialState;
import com.bralatro.android.newlogin.states.FinaliseLoginState;
import com.bralatro.android.newlogin.states.LanguageResponseState;
import com.bralatro.android.newlogin.states.LoginDocumentState;
import com.bralatro.android.newlogin.states.LoginLanguageState;
import com.bralatro.android.newlogin.states.NotificationsRequestState;
import com.bralatro.android.newlogin.states.OnLoginSuccessState;
import com.bralatro.android.newlogin.states.PlatformNotificationsState;
import com.bralatro.android.newlogin.states.PreLoginResponseState;
import com.bralatro.android.newlogin.states.PreferencesQueryState;
import com.bralatro.android.newlogin.states.SettingsChangePasswordState;
import com.bralatro.android.newlogin.states.SignInResponseState;

public class LoginMachine {

    /**
     * Data source shared by all states. BaseState.getProvider reads it through
     * getLoginMachineObjectProvider on each call, and no method here replaces it.
     */
    private ILoginMachineObjectProvider loginMachineObjectProvider;
    /**
     * Null until setCurrentState is first called, so onNext must not be called before a state has
     * been chosen.
     */
    private LoginState currentState;


    private final LoginState languageResponseState;
    private final LoginState preLoginResponseState;
    private final LoginState signInResponse;
    private final LoginState accountChangeCredential;
    private final LoginState settingsChangePassword;

    private final LoginState preferenceQuery;
    private final LoginState onLoginSuccess;
    private final LoginState finaliseLogin;
    private final LoginState loginDocumentState;
    private final LoginState platformNotificationsState;
    private final LoginState loginLanguageState;
    private final LoginState notificationsRequestState;

    /**
     * Each state is created once here and receives this machine. Because of that, states and
     * callers always refer to the same instances through the getters below. The state constructors
     * only store the machine, so the provider is not read until onNext runs.
     */
    public LoginMachine(ILoginMachineObjectProvider loginMachineObjectProvider) {
        this.loginMachineObjectProvider = loginMachineObjectProvider;
        languageResponseState = new LanguageResponseState(this);
        preLoginResponseState = new PreLoginResponseState(this);
        signInResponse = new SignInResponseState(this);
        accountChangeCredential = new AccountChangeCredentialState(this);
        settingsChangePassword = new SettingsChangePasswordState(this);
        preferenceQuery = new PreferencesQueryState(this);
        onLoginSuccess = new OnLoginSuccessState(this);
        finaliseLogin = new FinaliseLoginState(this);
        loginDocumentState = new LoginDocumentState(this);
        platformNotificationsState = new PlatformNotificationsState(this);
        loginLanguageState = new LoginLanguageState(this);
        notificationsRequestState = new NotificationsRequestState(this);

    }


    public ILoginMachineObjectProvider getLoginMachineObjectProvider() {
        return loginMachineObjectProvider;
    }


    /**
     * Delegates entirely to the active state. The machine never advances currentState by itself;
     * it changes only through setCurrentState.
     */
    public IEvent onNext() {
        return currentState.onNext();
    }

    /**
     * Replaces the active state with any LoginState. The getters supply the instances built for
     * this machine.
     */
    public void setCurrentState(LoginState currentState) {
        this.currentState = currentState;
    }


    /**
     * Like the getters below, this returns a fixed instance from the constructor. A state moves
     * the flow on by wrapping one of these instances, for example in a ChangeLoginStateEvent.
     */
    public LoginState getSignInResponse() {
        return signInResponse;
    }


    public LoginState getPreferenceQueryState() {
        return preferenceQuery;
    }

    public LoginState getOnLoginSuccess() {
        return onLoginSuccess;
    }

    public LoginState getFinaliseLogin() {
        return finaliseLogin;
    }

    public LoginState getAccountChangeCredential() {
        return accountChangeCredential;
    }

    public LoginState getSettingsChangePassword() {
        return settingsChangePassword;
    }

    public LoginState getLoginDocumentState() {
        return loginDocumentState;
    }

    public LoginState getPlatformNotificationState() {
        return platformNotificationsState;
    }

    public LoginState getPreLoginResponseState() {
        return preLoginResponseState;
    }

    public LoginState getLoginLanguageState() {
        return loginLanguageState;
    }

    public LoginState getLanguageResponseState() {
        return languageResponseState;
    }

    public LoginState getNotificationsRequestState() {
        return notificationsRequestState;
    }
}
