/*
 * Coordinates sign-in, sign-out, password changes and swipe or fingerprint quick unlock through a
 * static shared instance. Its @EventHandler methods receive events from EventDispatcher, and it
 * sends requests to the server with serverMessage. It keeps the current password, a pending new
 * password and the swipe code in memory. It stores the password in a private app file, prefixed
 * with the device ID and encrypted under the swipe code, and loading the file checks that prefix.
 * Logout, a server-cleared session and timeouts reset this state, dispatch LogoutEvent and
 * navigate to the login screen, while battery, login and connection changes decide through
 * refreshPowerManager whether a screen wake lock is held.
 */
package com.bralatro.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.bralatro.android.authentication.fast.swipe.SwipeView;
import com.bralatro.android.base.log.ShowLogMessageEvent;
import com.bralatro.android.connection.ConnectionStateHandler;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.connection.ConnectionEvent;
import com.bralatro.android.events.connection.TimoutEventHandler;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.settings.SettingsChangePasswordQueryEvent;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.events.signin.AccountChangeCredentialRequestEvent;
import com.bralatro.android.events.signin.BatteryLevelChengedEvent;
import com.bralatro.android.events.signin.ForgottenCredentialActionEvent;
import com.bralatro.android.events.signin.ForgottenCredentialRequestEvent;
import com.bralatro.android.events.signin.ForgottenCredentialResponseEvent;
import com.bralatro.android.events.signin.LoginDocumentAcceptedRequestEvent;
import com.bralatro.android.events.signin.LoginDocumentRequestEvent;
import com.bralatro.android.events.signin.LogoutEvent;
import com.bralatro.android.events.signin.LogoutRequestEvent;
import com.bralatro.android.events.signin.LogoutResponseEvent;
import com.bralatro.android.events.signin.MultiAccount2FALoginEvent;
import com.bralatro.android.events.signin.MultiAccount2FAVerifyCodeRequest;
import com.bralatro.android.events.signin.PreLoginRequestEvent;
import com.bralatro.android.events.signin.PreLoginResponseEvent;
import com.bralatro.android.events.signin.SecurityClearFingerprint;
import com.bralatro.android.events.signin.SecurityClearSwipe;
import com.bralatro.android.events.signin.SecurityConnectWithSwipeActionEvent;
import com.bralatro.android.events.signin.SecurityContinueLoginTaskActionEvent;
import com.bralatro.android.events.signin.SecurityEnableSwipeAfterLoginActionEvent;
import com.bralatro.android.events.signin.SecuritySavePasswordActionEvent;
import com.bralatro.android.events.signin.SecuritySetSwipeActionEvent;
import com.bralatro.android.events.signin.SendMobileOneTimeCodeRequestEvent;
import com.bralatro.android.events.signin.SendMobileOneTimeCodeResponseEvent;
import com.bralatro.android.events.signin.SessionUserContextClearedMessage;
import com.bralatro.android.events.signin.SignInToServerRequestEvent;
import com.bralatro.android.events.signin.VerifyMultifactorCodeRequestEvent;
import com.bralatro.android.events.signin.VerifyMultifactorCodeResponseEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.tasks.LoginTask;
import com.bralatro.android.util.DeviceUtilResolver;
import com.bralatro.android.util.helpers.CryptoHelper;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Date;

/**
 * As a SwipePasswordDelegate it answers checkSwipePassword by trying to decrypt the stored swipe
 * file with the entered code.
 */
public class SecurityStateMachine extends AbstractCMCStatemachine implements SwipeView.SwipePasswordDelegate {
    public static final boolean DISPLAY_LOGS = false;

    /**
     * Length of the swipe-unlock window in milliseconds, so 30000 is 30 seconds; justUnlocked
     * compares the time elapsed since setJustUnlocked(true) against it.
     */
    public static final long UNLOCK_BY_SWIPE_TIMEOUT = 30000;

    /**
     * Created when the class loads; because the constructor runs postConstruct, the
     * connection-state listener is registered at that moment.
     */
    public static final SecurityStateMachine instance = new SecurityStateMachine();

    /**
     * password_ is the password in use, and it is the plaintext written into the swipe file.
     * newpassword_ holds a requested new password until setNewPassword promotes it or a timeout or
     * logout clears it.
     */
    private String password_ = "";
    private String newpassword_ = "";

    /**
     * The swipe code used as the encryption key for the swipe file. An empty value means no code
     * is known, and the callers check its length before they save or load.
     */
    private String masterPassword_ = "";

    /**
     * Set by handleEnableContinueLogin and cleared by onLogout.
     */
    private boolean presentSwipeAfterLogin_ = false;
    /**
     * Together with lastUnlockTime_ this marks a recent on-wake swipe unlock; lastUnlockTime_ is 0
     * whenever the flag is false.
     */
    private boolean justUnlockedBySwipe_ = false;
    private long lastUnlockTime_ = 0;
    /**
     * Before the first battery event the status is unknown, so refreshPowerManager falls into its
     * default case and never keeps the screen awake.
     */
    private float batteryLevel_ = 0;
    private int batteryStatus_ = BatteryManager.BATTERY_STATUS_UNKNOWN;

    /**
     * Created lazily by refreshPowerManager and set back to null after release, so the next
     * acquire creates a new lock.
     */
    private PowerManager.WakeLock wakeLock_ = null;

    /**
     * The login task held back while the multi-account two-factor code is verified; it is
     * dispatched or dropped when the verification response arrives.
     */
    private LoginTask multiAccountTwoFactorLoginTask_;

    public SecurityStateMachine() {
        super();
        postConstruct();
    }

    @Override
    protected void postConstruct() {
        super.postConstruct();
        // The callback forwards each ConnectionEvent to handleConnectionChange; returning null
        // satisfies the callback's return type.
        ConnectionStateHandler.INSTANCE
                .registerForConnectionState(event -> {
                    handleConnectionChange(event);
                    return null;
                });
    }

    /**
     * Promotes the pending new password and empties the pending slot. A second call therefore sets
     * password_ to an empty string, so isPasswordAvailable then returns false.
     */
    public void setNewPassword() {
        password_ = newpassword_;
        newpassword_ = "";
    }

    /**
     * The sign-in timeout passes true, which forces the logout path even when appModel does not
     * report a logged-in user.
     */
    @TimoutEventHandler
    protected void handleSigninTimeout(SignInToServerRequestEvent event) {
        EventDispatcher.instance.dispatch(ShowLogMessageEvent.createImportant("SIGN_IN_USER_REQUEST Timeout"));
        appModel.removeBlocking(this);

        signalUserIsLogedOut(true);
    }

    /**
     * Unlike the sign-in timeout, this asks the server to log out instead of resetting local state
     * directly.
     */
    @TimoutEventHandler
    protected void handleLogInDocumentRequestTimeout(LoginDocumentRequestEvent event) {
        EventDispatcher.instance.dispatch(ShowLogMessageEvent.createImportant("LOG_IN_DOCUMENT_REQUEST Timeout"));
        appModel.removeBlocking(this);

        sendLogoutRequest();
    }

    /**
     * Dropping the pending password keeps password_ at the old value, because no server
     * confirmation will come to promote the new one.
     */
    @TimoutEventHandler
    protected void handleChangeCredentialEventTimeout(AccountChangeCredentialRequestEvent event) {
        EventDispatcher.instance.dispatch(ShowLogMessageEvent.createImportant("CHANGE_CREDENTIAL_REQUEST Timeout"));
        newpassword_ = "";
        appModel.removeBlocking(this);
    }

    /**
     * Resets currency formatting to the configured defaults and clears the passwords.
     * masterPassword_ is kept, so the swipe file can still be decrypted on the next login.
     */
    @Override
    protected void onLogout() {
        LocaleUtils.instance.setCurrency(null);
        NumberUtils.instance.setCurrency(AppConfigurationUtil.instance.currency(),
                AppConfigurationUtil.instance.ccyCodeSymbol());
        password_ = "";
        newpassword_ = "";
        appModel.clear2FARelatedProperties();
        presentSwipeAfterLogin_ = false;
    }

    /**
     * With the service gone the wake lock is recomputed, and any open swipe-unlock window is
     * closed.
     */
    @Override
    protected void onServiceDisconnected() {
        refreshPowerManager();
        setJustUnlocked(false);
    }

    @Override
    protected void onServiceConnected() {
        refreshPowerManager();
    }

    @Override
    protected void onServiceDestroyed() {
        onLogout();
    }

    public void handleConnectionChange(ConnectionEvent ce) {
        switch (ce.state) {
            case CONNECTED:
                break;
            case DISCONNECTED:
                break;
        }
    }

    /**
     * Example: an unlock at t=1000 ms gives true at t=25000, since 24000 < 30000, and false at
     * t=31001, since the elapsed 30001 is not below 30000.
     */
    private boolean justUnlocked() {
        if (!justUnlockedBySwipe_)
            return false;
        long timeNow = System.currentTimeMillis();
        boolean acceptable = timeNow - lastUnlockTime_ < UNLOCK_BY_SWIPE_TIMEOUT;
        return acceptable;
    }

    public void setJustUnlocked(boolean justUnlockedBySwipe) {
        justUnlockedBySwipe_ = justUnlockedBySwipe;
        lastUnlockTime_ = justUnlockedBySwipe ? System.currentTimeMillis() : 0;
    }

    /**
     * Pre-fills the stored username and lets the login screen offer swipe again after a swipe
     * login hid it.
     */
    public void initSigninModel() {
        appModel.loginViewModel.setUsername(appModel.getUsername());
        appModel.loginViewModel.setDontDisplaySwipe(false);
    }

    /**
     * Remembers the sender so that handleEnableSwipeAfterLogin can resume a paused LoginTask once
     * the user has finished setting up swipe.
     */
    public void initSwipeExample(Object sender) {
        appModel.setIsSwipeInited(true);
        EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceLocalSave());
        swipeExampleSender = sender;
    }

    private Object swipeExampleSender;

    /**
     * After a legacy-format decrypt, this rewrites the file in the current format with the
     * password taken from appModel. The code is cleared before saving, so each recorded code is
     * rewritten at most once, even when the save fails.
     */
    public void checkAndUpdateSwipeFromAppUpgrade() {
        if ( swipeCodeUsedFromUpgrade_ != null) { // update swipe file from old to new format after upgrade
            String swipeCodeUsedFromUpgrade = swipeCodeUsedFromUpgrade_;
            swipeCodeUsedFromUpgrade_ = null; // cleared regardless of whether saving succeeds
            saveToDisk(appModel.getPassword(), swipeCodeUsedFromUpgrade);
        }
    }

    /**
     * This and the next two handlers only forward the request to the server.
     */
    @EventHandler
    public void handleLoginDocumentRequestEvent(LoginDocumentRequestEvent event) {
        serverMessage(event);
    }

    @EventHandler
    public void loginDocumentAcceptedRequestEvent(LoginDocumentAcceptedRequestEvent event) {
        serverMessage(event);
    }

    @EventHandler
    public void handlePreLoginEvent(PreLoginRequestEvent event) {
        serverMessage(event);
    }

    @EventHandler
    public void handlePreLoginResponse(PreLoginResponseEvent event) {
    }

    /**
     * Blocks the UI until handleForgottenCredentialResponse removes the block.
     */
    @EventHandler
    public void handleForgottenCredentialAction(ForgottenCredentialActionEvent event) {
        appModel.addBlocking(this);
        serverMessage(ForgottenCredentialRequestEvent.create(event.email));
    }

    /**
     * The block is removed whether or not the request succeeded. On success the same text is shown
     * both as quick info and in a dialog, and on failure nothing is shown.
     */
    @EventHandler
    public void handleForgottenCredentialResponse(ForgottenCredentialResponseEvent event) {
        appModel.removeBlocking(this);

        if (event.success) {
            EventDispatcher.instance.dispatch(ShowLogMessageEvent.createQuickInfo(StringLiterals.instance
                    .LOGINv2_FORGOTPWD_DIALOG_SUCCESS_BODY));
            AlertDialogEvent dialogEvent = AlertDialogEvent
                    .create(AlertDialogs.ALERT_CUSTOM)
                    .setBody(StringLiterals.instance.LOGINv2_FORGOTPWD_DIALOG_SUCCESS_BODY);
            EventDispatcher.instance.dispatch(dialogEvent);
        }
    }

    public void signalUserIsLogedOut() {
        signalUserIsLogedOut(false);
    }

    /**
     * When the user is not logged in and the call is not forced, only the wake lock is refreshed.
     * The forced flag travels to the login screen in the bundle under "userLoggedOut". Navigation
     * is skipped when the login screen is already current. The refresh comes after
     * setLoggedIn(false), so a held wake lock is released.
     */
    public void signalUserIsLogedOut(boolean loggedOutForceFully) {
        if (appModel.isLoggedIn() || loggedOutForceFully) {
            appModel.setLoggedIn(false);

            //instantly notify others "observers" .. we are logged out
            //now!
            EventDispatcher.instance.dispatch(LogoutEvent.create());

            if (appModel.getCurrentActivity() != Activities.LOGIN) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("userLoggedOut", loggedOutForceFully);
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.LOGIN, this, bundle));
            }
        }
        refreshPowerManager();
    }

    @EventHandler
    public void logoutRequest(LogoutRequestEvent event) {
        sendLogoutRequest();
    }

    private void sendLogoutRequest() {
        serverMessage(LogoutRequestEvent.create());
    }

    /**
     * A successful logout closes the swipe window and forces the local logout. A failed one only
     * shows the localized error, and the login state is left unchanged.
     */
    @EventHandler
    public void handleLogOutResponseEvent(LogoutResponseEvent event) {
        if (event.sucess) {
            setJustUnlocked(false);
            signalUserIsLogedOut(true);
        } else {
            EventDispatcher.instance.dispatch(ShowLogMessageEvent.createQuickInfo(event.getLocalisedErrorText()));
            AlertDialogEvent dialogEvent = AlertDialogEvent
                    .create(AlertDialogs.ALERT_ERROR_MESSAGE)
                    .setBody(event.getLocalisedErrorText());
            EventDispatcher.instance.dispatch(dialogEvent);
        }
    }

    /**
     * Runs when the server clears the session. The swipe window is read before
     * setJustUnlocked(false) closes it; within the window, and with a known swipe code, the stored
     * password is decrypted.
     */
    @EventHandler
    public void handleUserContextClearedEvent(SessionUserContextClearedMessage event) {
        boolean useSwipeLogin = justUnlocked();

        String username = appModel.getUsername();
        UserTypeProto loginType = appModel.getWiredLoginType();

        String password = null;

        if (useSwipeLogin && (masterPassword_.length() > 0)) {
            try {
                password = loadFromDisk(masterPassword_);
            } catch (Exception e) {
            }
        }

        // Swipe login counts only if username, decrypted password and login type are all present;
        // it then hides the swipe prompt on the login screen.
        useSwipeLogin =
                useSwipeLogin && ((username != null) && (password != null) && (loginType != null));

        appModel.setLoggedIn(false);
        refreshPowerManager();

        setJustUnlocked(false);

        if (useSwipeLogin)
            appModel.loginViewModel.setDontDisplaySwipe(true);

        appModel.loginViewModel.setUserSelectedLogout(getCurrentContext(), false);

        EventDispatcher.instance.dispatch(ShowLogMessageEvent.createQuickInfo(StringLiterals.instance.LOGOUT_FORCED));

        // Navigation to login is dispatched before LogoutEvent. The dialog falls back to the
        // standard forced-logout text when the server message is null or empty.
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.LOGIN));
        EventDispatcher.instance.dispatch(LogoutEvent.create());

        String message = (event.getErrorMessage() == null || event.getErrorMessage().isEmpty())
                ? StringLiterals.instance.LOGOUT_FORCED.toString()
                : event.getErrorMessage();

        AlertDialogEvent dialogEvent = AlertDialogEvent
                .create(AlertDialogs.ALERT_ERROR_MESSAGE)
                .setBody(message)
                .setId("forceLogoutAlertId");
        EventDispatcher.instance.dispatch(dialogEvent);
    }

    /**
     * Does nothing while there is no current context. Example: logged in, connected and charging
     * at level 0.10 gives false and releases the lock; at level 0.15 it acquires the lock. Full
     * status keeps the login-and-connection result, and any other status gives false.
     */
    private void refreshPowerManager() {
        if (getCurrentContext() == null)
            return;

        boolean keepAwake = (appModel.isLoggedIn() && serviceConnected);

        // the screen is only kept on while charging with enough battery, or when full
        switch (batteryStatus_) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                keepAwake = keepAwake && batteryLevel_ >= 0.15;
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                break;
            default:
                keepAwake = false;
                break;
        }

        // The lock is acquired only when it is not already held, so repeated refreshes do not
        // stack acquisitions on the reference-counted lock, and one release fully frees it.
        if (keepAwake) {
            if (wakeLock_ == null) {
                wakeLock_ =
                        ((PowerManager) getCurrentContext().getSystemService(Context.POWER_SERVICE))
                                .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                                        this.getClass().getName());
            }
            if (!wakeLock_.isHeld()) {
                wakeLock_.acquire();
            }
        } else {
            if (wakeLock_ != null && wakeLock_.isHeld()) {
                wakeLock_.release();
                wakeLock_ = null;
            }
        }
    }

    /**
     * Both values are stored first, so the refresh sees the current level and status together.
     */
    @EventHandler
    public void handleUserBatteryChangedEvent(BatteryLevelChengedEvent event) {
        batteryLevel_ = event.level;
        batteryStatus_ = event.status;
        refreshPowerManager();
    }

    /**
     * The new password is kept aside until setNewPassword promotes it. The request carries the old
     * and new passwords and the username, and it blocks the UI.
     */
    @EventHandler
    public void onSaveCredentialRequest(SettingsChangePasswordQueryEvent event) {
        appModel.addBlocking(this);
        newpassword_ = event.newpassword;
        serverMessage(AccountChangeCredentialRequestEvent
                .create(event.password, event.newpassword, appModel.getUsername()));
    }

    /**
     * A null or empty password both give false.
     */
    public boolean isPasswordAvailable() {
        return (password_ != null) && (password_.length() > 0);
    }

    /**
     * A null password clears the in-memory value to an empty string. In fast-authentication mode
     * nothing else happens. Otherwise a null password removes the swipe file and clears the
     * last-password date. A non-null one records the date and rewrites the swipe file only when
     * swipe is enabled and a code is known.
     */
    @EventHandler
    public void handleSavePassword(SecuritySavePasswordActionEvent event) {
        password_ = (event.password == null) ? "" : event.password;

        // do not save password security file in fast auth mode
        if (appModel.isUsedFastAuthenticationLogin()) return;

        if (event.password == null) {
            removeSwipeFileFromDisk();
            appModel.setLastPasswordDate(null);
            EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceLocalSave());
        } else {
            appModel.setLastPasswordDate(new Date());
            EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceLocalSave());
            if (appModel.getIsSwipeEnabled() && (masterPassword_.length() != 0))
                saveToDisk(password_, masterPassword_);
        }
    }

    /**
     * saveToDisk skips the write when password_ is null, which is the case after a failed swipe
     * login, yet the swipe is still marked as initialised.
     */
    @EventHandler
    public void handleSetSwipe(SecuritySetSwipeActionEvent event) {
        masterPassword_ = event.swipeString;
        saveToDisk(password_, event.swipeString);
        appModel.setIsSwipeInited(true);
    }

    /**
     * A failed decrypt leaves password_ null. In Login mode the code is remembered and a fast-auth
     * LoginTask starts when a username is known. OnWake opens the unlock window and reports the
     * unlock to the server. The swipe UI is closed in every case.
     */
    @EventHandler
    public void handleSwipeLogin(SecurityConnectWithSwipeActionEvent event) {
        password_ = null;
        try {
            password_ = loadFromDisk(event.swipeString);
        } catch (Exception e) {
        }

        if (password_ != null) {
            switch (event.swipeMode) {
                case Login:
                    masterPassword_ = event.swipeString;
                    String username = appModel.getUsername();
                    if (username != null)
                        new LoginTask(username, password_)
                                .setUsedFastAuthenticationLogin(true)
                                .dispatch();
                    setJustUnlocked(false);
                    break;

                case OnWake:
                    setJustUnlocked(true);
                    serverUnlockSwipe(true);
                    break;

                default:
                    setJustUnlocked(false);
                    break;
            }
        } else {
            setJustUnlocked(false);
        }
        GlobalEventBus.instance.send(new GlobalEvent(GlobalEventType.CloseSwipe));
    }

    /**
     * The event argument is not read; only sendToServer selects the behaviour.
     */
    public void clearSwipe(SecurityClearSwipe event, boolean sendToServer) {
        doClearSwipe(sendToServer);
    }

    @EventHandler
    public void handleClearSwipe(SecurityClearSwipe event) {
        doClearSwipe(true);
    }

    /**
     * Deletes the file, tells the server only when asked, forgets the code, disables swipe and
     * requests a settings save.
     */
    private void doClearSwipe(boolean sendToServer) {
        removeSwipeFileFromDisk();
        if (sendToServer)
            serverUnlockSwipe(false);
        masterPassword_ = "";
        appModel.setIsSwipeEnabled(false);
        EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.create());
    }

    /**
     * Deletes the fingerprint key from the Android KeyStore, then the two stored preference
     * entries, with a synchronous commit, and finally clears the fingerprint flag. An exception
     * from the KeyStore skips the later steps, so the preferences and the flag stay as they were.
     */
    @EventHandler
    public void handleClearFingerprint(SecurityClearFingerprint event) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            keyStore.deleteEntry("com.softllc.password.key");
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.remove("EncryptedPassword");
            editor.remove("EncryptedPasswordIV");
            editor.commit();
            AppModel.instance.setFingerprintEnabled(false);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes only when the remembered sender is exactly a LoginTask, because subclasses fail the
     * equals check. The sender is dispatched as a copy, and it is forgotten in every case.
     */
    @EventHandler
    public void handleEnableSwipeAfterLogin(SecurityContinueLoginTaskActionEvent event) {
        if ((swipeExampleSender != null) && swipeExampleSender.getClass().equals(LoginTask.class)) {
            new LoginTask((LoginTask) swipeExampleSender).dispatch();
        }
        swipeExampleSender = null;
    }

    /**
     * Turns swipe on, requests a settings save, and marks that swipe should be presented after
     * login.
     */
    @EventHandler
    public void handleEnableContinueLogin(SecurityEnableSwipeAfterLoginActionEvent event) {
        appModel.setIsSwipeEnabled(true);
        EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.create());
        presentSwipeAfterLogin_ = true;
    }

    /**
     * The wake lock is recomputed once the base class has the activity context.
     */
    @Override
    public void init(Activity context) {
        super.init(context);
        refreshPowerManager();
    }

    /**
     * Checking has side effects from loadFromDisk: the old-format file is deleted and a legacy
     * decrypt may record the code for a later rewrite.
     */
    @Override
    public boolean checkSwipePassword(String checkPassword) {
        try {
            String swipeData = loadFromDisk(checkPassword);
            return (swipeData != null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Both a readable file and the enabled setting are required; either one alone gives false.
     */
    public boolean isSwipeEnabled() {
        boolean doesUsableSwipeFileExist = doesUsableSwipeFileExist();

        boolean usableSwipeEnabled = doesUsableSwipeFileExist
                && appModel.getIsSwipeEnabled();

        return usableSwipeEnabled;
    }

    /**
     * Without a context this is a no-op, and failures are only printed.
     */
    private void removeSwipeFileFromDisk() {
        if (context == null)
            return;

        try {
            context.deleteFile(newSecurityFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // this will always delete if found
    private void removeOldSwipeFileFromDisk() {
        if (context == null)
            return;

        try {
            context.deleteFile(oldSecurityFile);
        } catch (Exception e) {
            e.printStackTrace();
            e.printStackTrace();
        }
    }

    /**
     * The old-format file counts as usable only while CryptoHelper still reports the old
     * decryption method.
     */
    private static final String oldSecurityFile = "secondary_setting.bin";
    private static final String newSecurityFile = "secondary_setting_v2.bin";

    /**
     * Reads a single byte, so an empty file counts as absent, and a missing file throws inside the
     * try and gives false.
     */
    public boolean doesUsableSwipeFileExist() {
        boolean newSwipeFileExists = false;
        if (context != null) {
            InputStream in = null;
            try {
                in = context.openFileInput(newSecurityFile);
                newSwipeFileExists = (in.read() != -1);
                in.close();
            } catch (Exception e) {
            }
        }

        boolean usableSwipeFileExists = newSwipeFileExists
                || (doesOldSwipeFileExist() && CryptoHelper.doesOldDecryptionMethodExist());

        return usableSwipeFileExists;
    }

    public boolean doesOldSwipeFileExist() {
        boolean oldSwipeFileExists = false;

        if (context != null) {
            InputStream in = null;
            try {
                in = context.openFileInput(oldSecurityFile);
                oldSwipeFileExists = (in.read() != -1);
                in.close();
            } catch (Exception e) {
            }
        }

        return oldSwipeFileExists;
    }

    /**
     * Any null input or a missing context skips the write. The plaintext is the device ID followed
     * by the data, for example D + "pw1", encrypted with the swipe code and written as UTF-8,
     * replacing the file.
     */
    private void saveToDisk(String data, String passwordString) {
        if ((data == null) || (passwordString == null) || (context == null)) {
            return;
        }
        try {
            OutputStream out = context.openFileOutput(newSecurityFile, Context.MODE_PRIVATE);

            String encryptedData = CryptoHelper.encrypt(passwordString, DeviceUtilResolver
                    .instance
                    .getDeviceID()
                    + data);
            out.write(encryptedData.getBytes("utf-8"));
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every load first deletes the old-format file, so afterwards only the new file is checked for
     * decryption.
     */
    private String loadFromDisk(String passwordString) {
        if (context == null) {
            return null;
        }

        deleteOldSwipeFileIfExists();
        String string = tryToDecryptNewSwipeFile(passwordString);
        return string;
    }

    private String swipeCodeUsedFromUpgrade_ = null; // needed to update the swipe file to the new format after an upgrade


    /**
     * Returns null when no usable file exists or when decryption throws. Lines are joined without
     * their line breaks before decryption.
     */
    private String tryToDecryptNewSwipeFile(String passwordString) {
        if(!doesUsableSwipeFileExist()) return null;
        // Reset at each attempt, so only the latest legacy decode leaves a code for
        // checkAndUpdateSwipeFromAppUpgrade.
        swipeCodeUsedFromUpgrade_ = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            InputStream inputStream = context.openFileInput(newSecurityFile);
            BufferedReader bufferedReader =
                    new BufferedReader(new InputStreamReader(inputStream));
            String receiveString = "";
            while ((receiveString = bufferedReader.readLine()) != null) {
                stringBuilder.append(receiveString);
            }
            inputStream.close();
            String ret = stringBuilder.toString();
            String key = DeviceUtilResolver.instance.getDeviceID();
            String pwd = CryptoHelper.decrypt(passwordString, ret);
            String password = null;
            // The decrypted text must begin with this device's ID, and the remainder is the
            // password.
            if ((pwd != null) && pwd.startsWith(key)) {
                password = pwd.substring(key.length());
            }
            // if password not found and the app has been upgraded, try the old format
            boolean notFoundAndHasUpgradedApp = password == null && appModel.getCurrentAppVersion() > appModel.getPreviousAppVersion();
            // The fallback applies only when the current app version is higher than the previous
            // one. Example: decrypted text of 40 characters, with no device-ID prefix, yields its
            // last 4 characters as the password.
            if (notFoundAndHasUpgradedApp) {
                if(pwd != null && pwd.length() > 36) {
                    password = pwd.substring(36);
                    swipeCodeUsedFromUpgrade_ = passwordString; // needed to update the swipe file to the new format after an upgrade
                }
            }
            return password;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void deleteOldSwipeFileIfExists() {
        if (doesOldSwipeFileExist())
            removeOldSwipeFileFromDisk();
    }

    /**
     * The callMe flag is passed unchanged into the one-time-code request.
     */
    public void sendOneTimeCodeRequest(boolean callMe) {
        serverMessage(SendMobileOneTimeCodeRequestEvent.create(callMe));
    }

    /**
     * Only a fault is reported; a successful response takes no action here.
     */
    @EventHandler
    public void handleSendMobileOneTimeCodeResponseEvent(SendMobileOneTimeCodeResponseEvent event) {
        Log.i("", "handleSendMobileOneTimeCodeResponseEvent");

        if ( event.getFault() != null) {
            EventDispatcher.instance.dispatch(ShowLogMessageEvent.createQuickInfo(event.getFault().faultMessage));
            Log.e("", event.getFault().faultMessage);

        }
    }

    /**
     * Recording the requesting activity is what lets handleVerifyMultifactorCodeResponseEvent
     * recognise that the reply belongs to this flow.
     */
    @EventHandler
    public void handleMultiAccount2FALoginEvent(MultiAccount2FALoginEvent event) {
        Log.i("", "handleMultiAccount2FALoginEvent");

        multiAccountTwoFactorLoginTask_ = event.loginTask;
        appModel.twoFactorVerifyViewModel.setRequestingActivity(Activities.MULTI_ACCOUNT_SELECTION);
        appModel.prepare2FAVerificationScreen();
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.TWO_FACTOR_VERIFY));
    }

    /**
     * Blocks the UI until the verification response is handled.
     */
    @EventHandler
    public void handleMultiAccount2FAVerifyCodeRequest(MultiAccount2FAVerifyCodeRequest event) {
        Log.i("", "handleMultiAccount2FAVerifyCodeRequest");
        appModel.addBlocking(this);
        serverMessage(VerifyMultifactorCodeRequestEvent.create(event.code, event.type));
    }

    /**
     * Acts only when the verification was requested from multi-account selection, and it clears
     * that marker first. A valid code shows the loading screen and dispatches the held task,
     * leaving the block in place. A fault or an invalid code removes the block, drops the task,
     * shows the incorrect-code dialog and returns to the last home screen.
     */
    @EventHandler
    public void handleVerifyMultifactorCodeResponseEvent(VerifyMultifactorCodeResponseEvent event) {
        Log.i("", "handleVerifyMultifactorCodeResponseEvent");

        if (appModel.twoFactorVerifyViewModel.getRequestingActivity() == Activities.MULTI_ACCOUNT_SELECTION) {
            appModel.twoFactorVerifyViewModel.clearRequestingActivity();
            boolean verified = false;
            if ( event.getFault() != null) {
                EventDispatcher.instance.dispatch(ShowLogMessageEvent.createImportant(event.getFault().faultMessage));
                Log.e("", event.getFault().faultMessage);

            } else if ( event.data.valid ) {
                verified = true;
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.INITIAL_LOADING));
                multiAccountTwoFactorLoginTask_.dispatch();
            }
            if ( ! verified ) {
                appModel.removeBlocking(this);
                multiAccountTwoFactorLoginTask_ = null;
                AlertDialogEvent dialogEvent = AlertDialogEvent
                        .create(AlertDialogs.ALERT_OK_MESSAGE)
                        .setBody(StringLiterals.instance.TFA_SETUP_VERIFICATION_CODE_INCORRECT);
                EventDispatcher.instance.dispatch(dialogEvent);
                EventDispatcher.instance.dispatch(
                        NavigateEvent.create(
                                AppModel.instance.getLastVisitedHomescreen(getCurrentContext())));
            }
        }
    }


    public void clearOldSwipeFile() {
        removeOldSwipeFileFromDisk();
    }

    /**
     * Rewrites the file only when a usable file already exists, swipe is enabled and a code is
     * known.
     */
    public void saveSwipeToDisk() {
        if (isSwipeEnabled() && (masterPassword_.length() > 0))
            saveToDisk(password_, masterPassword_);
    }

    @Override
    public void onLowMemory() {
    }
}
