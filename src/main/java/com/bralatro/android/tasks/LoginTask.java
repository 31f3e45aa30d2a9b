/*
 * Signs the user in with a username and password or a token, optionally for a specific trading
 * account, by sending a blocking request with message what 10. Before sending, execute compares
 * the new login with what the app model holds. When the user or token login changes, it resets
 * swipe, fingerprint and resume-method state, and doLogin then fills the request and stores the
 * credentials in the app model. A static isRunning flag, shared by every instance, makes execute a
 * no-op while a login is outstanding; it is set just before sending and cleared on the reply, a
 * time-out or a cancel.
 */
package com.bralatro.android.tasks;

import android.support.annotation.NonNull;

import com.bralatro.android.PriceAlertsStateMachine;
import com.bralatro.android.SecurityStateMachine;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.signin.SecurityClearFingerprint;
import com.bralatro.android.events.signin.SecurityClearSwipe;
import com.bralatro.android.events.signin.SignInResponseEvent;
import com.bralatro.android.events.signin.SignInToServerRequestEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;

import java.util.Map;

public class LoginTask extends AServerTask {

    /**
     * Sentinel meaning no account was chosen; doLogin then substitutes the last logged-in account
     * id unless the sign-in is partial.
     */
    public static final int TRADING_ACCOUNT_ID_NOT_SET = -1;
    private static boolean isRunning = false;
    private final String token;
    private final String username;
    private final String password;
    private boolean isPartialSignIn = false;
    private boolean usedFastAuthenticationLogin;
    private long tradingAccountId;

    public boolean is2FASignIn = false;
    public MultifactorAuthCredentialTypeProto multifactorAuthType;
    public String multiFactorAuthCode;

    public static boolean isRunning() {
        return isRunning;
    }

    public LoginTask(@NonNull String username) {
        this("", "", username);
    }

    public LoginTask(String username, String password, String token) {
        this(TRADING_ACCOUNT_ID_NOT_SET, username, password, token);
    }

    public LoginTask(long tradingAccountId, String username, String password, String token) {
        this.tradingAccountId = tradingAccountId;
        // Trimmed, so surrounding spaces do not count as a username change.
        this.username = username != null ? username.trim() : null;
        this.password = password;
        this.token = token;
    }

    public LoginTask(String username, String password, boolean isPartialSignIn) {
        this(username, password, null);
        this.isPartialSignIn = isPartialSignIn;
    }

    public LoginTask(String username, String password) {
        this(username, password, null);
    }

    /**
     * Copies only username, password and token; the account id returns to the sentinel, and the
     * partial, fast-authentication and two-factor settings take their defaults.
     */
    public LoginTask(LoginTask otherLoginTask) {
        this(otherLoginTask.username, otherLoginTask.password, otherLoginTask.token);
    }

    public LoginTask setUsedFastAuthenticationLogin(boolean usedFastAuthenticationLogin) {
        this.usedFastAuthenticationLogin = usedFastAuthenticationLogin;
        return this;
    }

    @Override
    protected void execute() {
        if (isRunning()) {
            return;
        }

        boolean hasUsernameChanged = hasUsernameChanged();
        // Example: a stored "Alice" and a new " alice " trim and compare equal ignoring case, so
        // unless the account id changed or a token is used, no state is reset.
        if (hasUsernameChanged || tradeAccountIdChanged() || isTokenBasedLogin()) {
            appModel.setUsername(username);
            appModel.loginModel.onTradeAccountIdChanged();
            if (hasUsernameChanged || isTokenBasedLogin()) {
                clearSwipeState();
                appModel.setUserHasConfirmedResumeMethodDialogId(null);
                appModel.setUserHasSetupResumeMethodAtLeastOnce(false);
                appModel.loginModel.onUsernameChanged();
                EventDispatcher.instance.dispatch(new SecurityClearFingerprint());
            }
        }

        // An old swipe file with no usable one alongside it is cleared, and swipe is switched off.
        if (!SecurityStateMachine.instance.doesUsableSwipeFileExist() &&
                SecurityStateMachine.instance.doesOldSwipeFileExist()) {
            SecurityStateMachine.instance.clearOldSwipeFile();
            clearSwipeState();
        }

        // Set before the request goes out, so a second execute during sending returns early.
        isRunning = true;
        doLogin();
    }

    private boolean isTokenBasedLogin() {
        return token != null;
    }

    private boolean hasUsernameChanged() {
        return appModel.getUsername() != null && !appModel.getUsername().isEmpty() &&
                username != null && appModel.getUsername().compareToIgnoreCase(username) != 0;
    }

    private boolean tradeAccountIdChanged() {
        return appModel.isLoggedIn()
                && tradingAccountId != TRADING_ACCOUNT_ID_NOT_SET
                && tradingAccountId != appModel.settings.account.getAccountUserId();
    }

    private void clearSwipeState() {
        SecurityStateMachine.instance.clearSwipe(SecurityClearSwipe.create(), false);
        appModel.setIsSwipeEnabled(false);
    }

    private void doLogin() {
        UserTypeProto lastLoggedInLoginType = appModel.loginModel.getLastLoggedInLoginType();
        SignInToServerRequestEvent event =
                SignInToServerRequestEvent.create(username, password, lastLoggedInLoginType, AppModel.instance.applicationStartDate, isPartialSignIn);
        // The stored login type is read into this request, then reset to Unknown.
        appModel.loginModel.setLastLoggedInLoginType(UserTypeProto.Unknown);
        if (tradingAccountId == TRADING_ACCOUNT_ID_NOT_SET && !isPartialSignIn) {
            tradingAccountId = appModel.loginModel.getLastLoggedInTradingAccountId();
        } else if (isPartialSignIn) {
            appModel.loginModel.setLastLoggedInTradingAccountId(-1L);
        }

        // An account id takes precedence over a token; a negative id with no token sends neither.
        if (tradingAccountId >= 0) {
            event.tradingAccountId = tradingAccountId;
        } else if (token != null) {
            event.token = token;
        }

        if (is2FASignIn) {
            event.is2FASignIn = true;
            event.multifactorAuthType = multifactorAuthType;
            event.multiFactorAuthCode = multiFactorAuthCode;
            AppModel.instance.loginModel.setTwoFactorState(AppModel.TwoFactorFlags.INITIATED);
            Map<MultifactorAuthCredentialTypeProto, Integer> twoFactorLoginAttemptsMap =
                    AppModel.instance.getTwoFactorLoginAttempts();
            // Bumps the attempt counter kept for this credential type.
            AppModel.instance.getTwoFactorLoginAttempts()
                    .put(multifactorAuthType, twoFactorLoginAttemptsMap.get(multifactorAuthType) + 1);
        }

        // Runs after the substitution above, so a remembered account id also triggers the
        // account-switch reset.
        if (!event.isPartialSignIn && tradingAccountId != TRADING_ACCOUNT_ID_NOT_SET) {
            appModel.onAccountSwitchStart(tradingAccountId);
            clearModelsAfterAccountSwitch();
        }

        // Credentials are stored in the app model before the request is sent.
        appModel.setUsername(username);
        appModel.setPassword(password);
        appModel.setToken(token);
        appModel.setUsedFastAuthenticationLogin(usedFastAuthenticationLogin);

        serverMessage(event);
    }

    private void clearModelsAfterAccountSwitch() {
        PriceAlertsStateMachine.instance.clearGCMGetIdRetryCountAndCallbacks();
    }

    /**
     * Any sign-in reply releases the running flag, whatever its content.
     */
    @EventHandler
    public void handleSignInUserResponse(SignInResponseEvent responseEvent) {
        isRunning = false;
    }

    @Override
    protected void handleTimeout(MessageType messageType) {
        isRunning = false;
    }

    @Override
    protected void handleCanceled(MessageType messageType) {
        isRunning = false;
    }

    @Override
    protected int getMessageWhat() {
        return 10;
    }

    @Override
    public boolean isBlocking() {
        return true;
    }
}
