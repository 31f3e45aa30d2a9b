/*
 * Drives the login flow for activities that subclass it by reacting to sign-in, preferences,
 * document, credential and language events on the shared event dispatcher. Most handlers follow
 * one pattern: move the shared loginMachine to the state matching the event, update AppModel,
 * SecurityStateMachine or SettingsStateMachine, then call onNext and dispatch the event it
 * returns. A few handlers (login document, document answer, platform notification) skip setting a
 * state and advance from whatever state the machine already holds. Faults usually stop the
 * advance, either by returning early or by dispatching a logout request instead.
 */
package com.bralatro.android.newlogin;

import android.support.annotation.NonNull;

import com.bralatro.android.DocumentStateMachine;
import com.bralatro.android.RegionsAndLanguagesStateMachine;
import com.bralatro.android.SecurityStateMachine;
import com.bralatro.android.SettingsStateMachine;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.activities.registerandconnect.SelectedLanguage;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.base.log.ShowLogMessageEvent;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.buildfeatures.MergableProperties;
import com.bralatro.android.chart.ChartPresetManager;
import com.bralatro.android.chart.IChartPresetManager;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.enums.SettingsStateMachineStates;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.server.GetDocumentResponseEvent;
import com.bralatro.android.events.server.ServerAccountCloseMessage;
import com.bralatro.android.events.settings.PreferencesGetClientDataResponseEvent;
import com.bralatro.android.events.settings.PreferencesQueryActionEvent;
import com.bralatro.android.events.settings.SettingChangeValueEvent;
import com.bralatro.android.events.settings.SettingsChangePasswordResponseEvent;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.events.settings.UpdateSessionResponseEvent;
import com.bralatro.android.events.signin.AccountChangeCredentialResponseEvent;
import com.bralatro.android.events.signin.FinalizeLoginEvent;
import com.bralatro.android.events.signin.LoginChangeLanguageConfirmRequest;
import com.bralatro.android.events.signin.LoginDocumentAnswerActionEvent;
import com.bralatro.android.events.signin.LoginDocumentResponseEvent;
import com.bralatro.android.events.signin.LoginLanguageActionEvent;
import com.bralatro.android.events.signin.LogoutRequestEvent;
import com.bralatro.android.events.signin.OnLoginSuccessEvent;
import com.bralatro.android.events.signin.PlatformNotificationsAnswerActionEvent;
import com.bralatro.android.events.signin.PreLoginRequestEvent;
import com.bralatro.android.events.signin.PreLoginResponseEvent;
import com.bralatro.android.events.signin.PreferencesGetUserAccountDetailsActionEvent;
import com.bralatro.android.events.signin.SecurityClearSwipe;
import com.bralatro.android.events.signin.SecuritySavePasswordActionEvent;
import com.bralatro.android.events.signin.SignInResponseEvent;
import com.bralatro.android.events.signin.UpdateClientRegionActionEvent;
import com.bralatro.android.events.signin.UpdateLanguageActionEvent;
import com.bralatro.android.fragments.registerandconnect.LoginDocFrag;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ChartPresetType;
import com.bralatro.android.model.DefaultHomeScreens;
import com.bralatro.android.model.FeatureAccessLevel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.tasks.PostClientReportTask;
import com.bralatro.android.util.analytics.Analytics;
import com.bralatro.android.util.analytics.AnalyticsEventType;
import com.bralatro.android.view.model.LoginDocumentActivityViewModel;
import com.bralatro.android.view.model.LoginViewModel;
import com.bralatro.common.charting.ChartTimeSelectionMode;
import com.bralatro.common.charting._ChartPreset;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.bralatro.iphone.utils.StringUtils;
import com.bralatro.search.data.SearchGroupConfigurationTO;
import com.bralatro.types.NotSupportedError;
import com.crashlytics.android.Crashlytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Login Mechanics
 */
public abstract class LoginBaseActivity extends BaseFragmentActivity {

    /**
     * Shared with AppModel rather than owned by this activity, so state set here is visible to
     * every other holder of appModel.loginMachine.
     */
    LoginMachine loginMachine = appModel.loginMachine;

    @EventHandler
    public void handleSignInUserResponse(SignInResponseEvent event) {
        // Recorded before branching, so a failed sign-in is stored too.
        appModel.setLoginSuccess(event.success);

        if (event.success) {
            // onNext is called only after the models and sign-in side events below are applied.
            loginMachine.setCurrentState(appModel.loginMachine.getSignInResponse());
            SignInResponseModelHelper.setModels(event, appModel);
            handleSignInUserEvents(event);
            IEvent nextEventToDispatch = loginMachine.onNext();
            eventDispatcher.dispatch(nextEventToDispatch);
        } else {
            // A failure while already logged in is treated as a failed account switch and sends
            // the user back to account selection; a failure before login does nothing further
            // here.
            if (appModel.isLoggedIn()) { // account switching
                Crashlytics.logException(new IllegalStateException("Failed to switch account"));
                eventDispatcher.dispatch(NavigateEvent.create(Activities.MULTI_ACCOUNT_SELECTION));
            }
        }
    }

    private void handleSignInUserEvents(SignInResponseEvent event) {
        // All of this work runs only for a fully signed-in user; a partial sign-in still advances
        // the machine in the caller but skips these steps.
        if (appModel.loginModel.isFullySignedIn()) {
            updateBuildConfig(event);
            setupAnalytics(event);
            updateProductSearchConfig(event.getProductSearchGroupConfiguration());
            appModel.onLogin(event);

            eventDispatcher.dispatch(SecuritySavePasswordActionEvent.create(AppModel.instance.getPassword()));
            eventDispatcher.dispatch(ShowLogMessageEvent.createQuickInfo("LOGGED IN"));
            eventDispatcher.dispatch(UpdateClientRegionActionEvent.create(event.getClientAppRegion()));

            // Only a breached account gets the close message, after the region update has been
            // dispatched.
            if (event.accountInBreach) {
                eventDispatcher.dispatch(ServerAccountCloseMessage.create());
            }
        }
    }

    private void updateProductSearchConfig(SearchGroupConfigurationTO productSearchGroupConfiguration) {
        appModel.loginModel.setProductSearchGroupConfiguration(productSearchGroupConfiguration);
    }

    /**
     * Merges a newly constructed MergableProperties into the current build configuration.
     */
    private void updateBuildConfig(SignInResponseEvent event) {
        MergableProperties mergableProperties = new MergableProperties();
        BuildConfigProvider.instance.getConfig().updateFrom(mergableProperties);
    }

    private void setupAnalytics(SignInResponseEvent event) {
        // Only UserTypeProto.Live counts as a live login; any other type, including Unknown, is
        // tracked as a demo login.
        AnalyticsEventType eventType = appModel.loginModel.getLoginType() == UserTypeProto.Live ? AnalyticsEventType.LoginToLiveAccountSucceeded : AnalyticsEventType.LoginToDemoAccountSucceeded;
        Map<String, String> map = new HashMap<>();
        map.put("user-id", String.valueOf(event.getIdentity()));
        Analytics.instance().trackEvent(eventType, map);
    }


    @EventHandler
    public void getPreferencesFromServer(PreferencesQueryActionEvent event) {
        // The state is set before the request so onNext below advances from the preference-query
        // state.
        loginMachine.setCurrentState(loginMachine.getPreferenceQueryState());

        // make request to get client data from server
        if (SettingsStateMachine.instance.getPreferencesFromServer()) {
            eventDispatcher.dispatch(PreferencesGetUserAccountDetailsActionEvent.create());
        } else {
            Crashlytics.logException(new IllegalStateException("Already pending preferences"));
        }
        // The machine advances whether or not a new request was sent, and the next event goes
        // through dispatchUI rather than dispatch.
        IEvent nextEventToDispatch = loginMachine.onNext();
        eventDispatcher.dispatchUI(nextEventToDispatch);
    }

    @EventHandler
    public void onGetDataResponse(PreferencesGetClientDataResponseEvent event) {
        // Null data ends the login with a logout request; otherwise the settings are applied
        // before OnLoginSuccessEvent is dispatched on the UI side.
        if (event.data != null) {
            handlePreferencesGetClientDataResponse(event);
            eventDispatcher.dispatchUI(OnLoginSuccessEvent.create());
        } else {
            eventDispatcher.dispatchUI(LogoutRequestEvent.create());
        }
    }

    private void handlePreferencesGetClientDataResponse(@NonNull PreferencesGetClientDataResponseEvent event) {
        // Steps run in order: mark settings as initialised, copy server data in, sort the calendar
        // countries, restore the saved home screen, correct the stop-loss default, then save to
        // disk last so the corrections are persisted.
        SettingsStateMachine.instance.setState(SettingsStateMachineStates.inited);
        appModel.settings.updateFrom(event.data);
        appModel.settings.calendar.sortCountryList(this);
        String savedHomeScreen = appModel.setSavedHomescreen(this, event.data);
        // A null saved home screen leaves the currently selected one unchanged.
        if (savedHomeScreen != null) {
            appModel.settings.account.setSelectedHomeScreen(savedHomeScreen);
        }
        applyFixesForStopLossDefaultTypeSettings();
        // force save since we changed the settings
        SettingsStateMachine.instance.saveToDisk();
    }

    private void applyFixesForStopLossDefaultTypeSettings() {
        // MANDATED forces the default stop-loss type to 3, DISALLOWED turns a 3 into 0, and any
        // other access level leaves the setting alone; for example DISALLOWED with type 1 stays 1,
        // while DISALLOWED with type 3 becomes 0.
        FeatureAccessLevel featureAccess = appModel.account.getGSLOFeatureAccess();
        if (featureAccess.equals(FeatureAccessLevel.MANDATED)) {
            // set guaranteed stop automatically
            if (appModel.settings.order.getStopLossByDefaultType() != 3) {
                appModel.settings.order.setStopLossByDefaultType(3);
            }
        } else if (featureAccess.equals(FeatureAccessLevel.DISALLOWED)) {
            // set normal stop loss to restrict use of guaranteed
            if (appModel.settings.order.getStopLossByDefaultType() == 3) {
                appModel.settings.order.setStopLossByDefaultType(0);
            }
        }
    }

    @EventHandler
    public void handleOnLoginSuccess(OnLoginSuccessEvent event) {
        // State is set before the models change and onNext runs after them.
        loginMachine.setCurrentState(loginMachine.getOnLoginSuccess());
        setOnLoginSuccessModels();
        IEvent nextEventToDispatch = loginMachine.onNext();
        eventDispatcher.dispatch(nextEventToDispatch);
    }

    private void setOnLoginSuccessModels() {
        // Clears the just-unlocked flag and the user-selected-logout flag for this context.
        SecurityStateMachine.instance.setJustUnlocked(false);
        LoginViewModel.setUserSelectedLogout(this, false);
        // user has logged in, clear models associated with logout, and set to not double login

        SecurityStateMachine.instance.checkAndUpdateSwipeFromAppUpgrade();
        // The security blocking is lifted here only when the locale changed and the user is not a
        // market counterparty; in other cases it is left for other handlers.
        if (appModel.loginModel.localeChanged() && !appModel.loginModel.isMarketCounterParty()) {
            appModel.removeBlocking(SecurityStateMachine.instance);
        }
    }

    @EventHandler
    public void handleFinalizeLogin(FinalizeLoginEvent event) {
        // Advancing and dispatching happen before the messaging check and the home-screen settings
        // event below.
        loginMachine.setCurrentState(loginMachine.getFinaliseLogin());
        handleFinaliseLoginModels();
        IEvent nextEventToDispatch = loginMachine.onNext();
        eventDispatcher.dispatch(nextEventToDispatch);

        appModel.getRIPMessagingLoader().checkForNewEvents();

        // Only home screens that map to a settings detail type trigger a SettingChangeValueEvent;
        // others map to null and are skipped.
        SettingsDetailType settingsDetailType = DefaultHomeScreens.getSettingsTypeForHomescreen(appModel.settings.account.getSelectedHomeScreen());
        if (settingsDetailType != null) {
            // The value passed is a fresh Object and the flag is true.
            EventDispatcher.instance.dispatch(SettingChangeValueEvent.create(settingsDetailType, new Object(), true));
        }
    }

    private void handleFinaliseLoginModels() {
        // Clears any pending activity-to-run-after-login.
        if (appModel.getActivityToRunWhenLoggedIn() != null) {
            appModel.setActivityToRunWhenLoggedIn(null);
        }

        // load presets but create default if not existing
        for (final ChartPresetType chartPresetType : ChartPresetType.values()) {
            ChartPresetManager.instance.requestPreset(chartPresetType.getPresetKey(), new IChartPresetManager.LoadChartPresetCallback() {
                @Override
                public void onLoadChartPreset(_ChartPreset preset) {
                    if (preset == null && ChartPresetType.DEFAULT.equals(chartPresetType)) {
                        createDefaultPreset(chartPresetType);
                    }
                }
            });
        }
    }

    /**
     * Builds a one-day candle chart in interval mode with the dynamic line shown and the interval
     * locked, stores it under the preset's key, then saves that cached entry; the set must come
     * first so the save has a preset to write.
     */
    private void createDefaultPreset(ChartPresetType preset) {
        _ChartPreset.Builder builder = new _ChartPreset.Builder();
        builder.tickTimeCode = "1D";
        builder.chartTypeKey = "CHART_TOOL_CANDLE";
        builder.timeSelectionMode = ChartTimeSelectionMode.TimeSelectionModeInterval;
        builder.showDynamicLine = true;
        builder.intervalLock = true;
        _ChartPreset defaultPreset = builder.build();
        ChartPresetManager.instance.setPresetForKey(preset.getPresetKey(), defaultPreset);
        ChartPresetManager.instance.saveCachedPreset(preset.getPresetKey());
    }

    @EventHandler
    public void onSaveCredentialResponse(AccountChangeCredentialResponseEvent event) {
        // State is set and security blocking removed even on a fault, but only a fault-free
        // response advances the machine, so a fault leaves it waiting in this state.
        loginMachine.setCurrentState(loginMachine.getAccountChangeCredential());
        appModel.removeBlocking(SecurityStateMachine.instance);
        if (event.getFault() == null) {
            IEvent nextEventToDispatch = loginMachine.onNext();
            eventDispatcher.dispatch(nextEventToDispatch);
        }
    }

    @EventHandler
    public void onSaveCredentialResponse(SettingsChangePasswordResponseEvent event) {
        // Unlike the credential overload above, this one advances regardless of any fault on the
        // event.
        loginMachine.setCurrentState(loginMachine.getSettingsChangePassword());
        setSaveCredentialModels();
        IEvent nextEventToDispatch = loginMachine.onNext();
        eventDispatcher.dispatch(nextEventToDispatch);
    }

    private void setSaveCredentialModels() {
        // The new password is recorded before the swipe data is saved to disk.
        SecurityStateMachine.instance.setNewPassword();
        SecurityStateMachine.instance.saveSwipeToDisk();
    }

    @EventHandler
    public void handleLoginLanguageChangeConfirm(LoginChangeLanguageConfirmRequest event) {
        // Clears the locale-changed flag and starts the task that persists the locale; the login
        // machine is not advanced here.
        appModel.loginModel.setLocaleChanged(false);
        PostClientReportTask.createPersistLocaleTask().dispatch();
    }

    @EventHandler
    public void handleLoginDocumentResponse(LoginDocumentResponseEvent event) {
        // No state is set, so onNext advances from the machine's current state, and it still runs
        // after a fault has already dispatched a logout request.
        handleLoginDocument(event);
        eventDispatcher.dispatch(loginMachine.onNext());
    }

    private void handleLoginDocument(LoginDocumentResponseEvent event) {
        // event.data is read before the fault check, so the response must carry data even when it
        // reports a fault.
        appModel.loginModel.setDocumentAccepted(event.data.accepted);

        if (event.getFault() != null) {
            showFaultAlertDialog(event);
            eventDispatcher.dispatch(LogoutRequestEvent.create());
        } else {
            appModel.removeBlocking(SecurityStateMachine.instance);

            // An already accepted document needs no UI; otherwise the shared LoginDocFrag model is
            // filled with the response's body, name and version under the terms acceptance title.
            if (!appModel.loginModel.isDocumentAccepted()) {
                LoginDocumentActivityViewModel model = LoginDocFrag.getModel();
                model.setTitle(StringLiterals.instance.LOGINv2_TOBSACCEPT_TITLE.toString());
                model.setContent(event.data.body);
                model.setDocumentName(event.data.docName);
                model.setVersionNumber(event.data.versionNumber);
                // Use normal document UI.
                model.setDelegate(null);

                // Null button strings are set together with the null delegate above.
                model.setAcceptButtonString(null);
                model.setCancelButtonString(null);
            }
        }
    }

    private void showFaultAlertDialog(LoginDocumentResponseEvent event) {
        // The same localised error text goes to the log message and to the error alert body.
        eventDispatcher.dispatch(ShowLogMessageEvent.createQuickInfo(event.getLocalisedErrorText()));
        AlertDialogEvent evt = AlertDialogEvent.create(AlertDialogs.ALERT_ERROR_MESSAGE).setBody(event.getLocalisedErrorText());
        eventDispatcher.dispatch(evt);
    }

    @EventHandler
    public void handlePlatformNoficationActionEvent(PlatformNotificationsAnswerActionEvent event) {
        // The two flags are always opposite, so exactly one of them is true after this event.
        appModel.loginModel.setPlatformNotificationDontShowAgainClicked(event.dontTellAgain);
        appModel.loginModel.setPlatformNotificationRemindMeLaterClicked(!event.dontTellAgain);
        eventDispatcher.dispatch(loginMachine.onNext());
    }

    @EventHandler
    public void handleLoginDocumentAnswerAction(LoginDocumentAnswerActionEvent event) {
        handleLoginDocumentAnswer(event);
        IEvent nextEventToDispatch = loginMachine.onNext();
        eventDispatcher.dispatch(nextEventToDispatch);
    }

    private void handleLoginDocumentAnswer(LoginDocumentAnswerActionEvent event) {
        // Accept and decline are set as opposites from the single accepted value.
        appModel.loginModel.setDocumentAcceptOptionClicked(event.accepted);
        appModel.loginModel.setDocumentDeclineOptionClicked(!event.accepted);
    }

    @EventHandler
    public void handlePreLoginResponse(PreLoginResponseEvent event) {
        loginMachine.setCurrentState(loginMachine.getPreLoginResponseState());

        // On a fault the stored username is cleared and the machine stays in the pre-login
        // response state with nothing dispatched.
        if (event.getFault() != null) {
            resetAndSaveUsername();
        } else {
            handlePrelogin(event);
            IEvent nextEventToDispatch = loginMachine.onNext();
            eventDispatcher.dispatch(nextEventToDispatch);
        }
    }

    private void handlePrelogin(PreLoginResponseEvent event) {
        // Assumes the originating request is a PreLoginRequestEvent; any other request type would
        // fail the cast.
        PreLoginRequestEvent reqEvent = (PreLoginRequestEvent) event.getRequestEvent();
        final String username = reqEvent.username;

        // The comparison uses the old stored username, so the change callbacks must run before
        // setUsername overwrites it; an identical username skips both callbacks.
        if (!StringUtils.areEqual(appModel.getUsername(), username)) {
            appModel.loginModel.onTradeAccountIdChanged();
            appModel.loginModel.onUsernameChanged();
        }

        appModel.setUsername(username);
        // A new pre-login always resets authentication, even for the same username.
        appModel.setUsernameAuthenticated(false);
        appModel.setPartnerId(event.partnerID);
        appModel.loginModel.setUserNameType(event.usernameType);

        // The local save is forced after all fields are set, then the session is reopened.
        eventDispatcher.dispatch(SettingsSaveQueryEvent.createForForceLocalSave());
        RegionsAndLanguagesStateMachine.instance.serverReopenSession();
    }

    /**
     * Clears the stored username, partner id, login type and swipe settings, then forces a
     * local save of the settings.
     */
    public void resetAndSaveUsername() {
        appModel.setUsername("");
        appModel.setUsernameAuthenticated(false);
        appModel.setPartnerId("");
        appModel.loginModel.setLoginType(UserTypeProto.Unknown);
        eventDispatcher.dispatch(SecurityClearSwipe.create());
        appModel.setIsSwipeEnabled(false);
        appModel.setIsSwipeInited(false);
        // The forced save runs last so the cleared values are the ones written locally.
        eventDispatcher.dispatch(SettingsSaveQueryEvent.createForForceLocalSave());
    }

    @EventHandler
    public void handleChangeStateEvent(ChangeLoginStateEvent event) {
        // Lets any sender jump the machine to an arbitrary state and immediately advance from it.
        loginMachine.setCurrentState(event.getState());
        eventDispatcher.dispatch(loginMachine.onNext());
    }

    @EventHandler
    public void handleLoginLanguageSetup(LoginLanguageActionEvent event) {
        loginMachine.setCurrentState(loginMachine.getLoginLanguageState());
        IEvent nextEventToDispatch = loginMachine.onNext();
        eventDispatcher.dispatch(nextEventToDispatch);
    }

    @EventHandler
    public void handleUpdateSessionResponse(UpdateSessionResponseEvent event) {
        // Blocking is removed whether the update succeeded or failed.
        appModel.removeBlocking(SettingsStateMachine.instance);
        if (event.success) {
            AppConfigurationUtil.instance.init(event.appProperties);
            // The subclass must implement SelectedLanguage, otherwise this cast throws.
            String selectedLanguage = ((SelectedLanguage) this).getSelectedLanguage();
            eventDispatcher.dispatch(UpdateLanguageActionEvent.create(selectedLanguage));
            // On failure this flag stays unset and only a Crashlytics report is made.
            appModel.loginModel.setLoginLanguageSelected(true);
            updateProductSearchConfig(event.productSearchGroupConfiguration);
        } else {
            Crashlytics.logException(new NotSupportedError("UpdateSessionResponse was failure"));
        }

    }

    @EventHandler
    public void handleGetDocumentResponse(GetDocumentResponseEvent event) {
        DocumentStateMachine.instance.handleGetDocumentResponse(event);
        // Region selection opens only when there is at least one region and no properties are
        // saved on disk; a null or empty list skips navigation.
        if (AppModel.instance.regionsSelectionViewModel.getRegionList() != null && AppModel.instance.regionsSelectionViewModel.getRegionList().size() > 0 && !RegionsAndLanguagesStateMachine.instance.propertiesExistsOnDisk()) {
            eventDispatcher.dispatch(NavigateEvent.create(Activities.REGIONS_SELECTION_LOGIN));
        }
    }

    /**
     * Strips the click, touch and focus-change listeners from the content view and makes it
     * unfocusable.
     */
    protected void disableRippleEffectOnTheScreen() {
        getContentView().setOnClickListener(null);
        getContentView().setFocusable(false);
        getContentView().setOnTouchListener(null);
        getContentView().setOnFocusChangeListener(null);
    }
}
