/*
 * Keeps the app's settings model in step with a local file, the server and the settings screens,
 * driven by events dispatched to its handler methods. A shared state value decides which edits are
 * accepted. A private modified-state records whether pending changes must be posted to the server
 * or only written to disk, and handleSaveSettings reads both to do the save. Streaming account
 * data refreshes account settings, netting, loss limits and declaration alerts, with later updates
 * debounced. It also runs the two-factor setup and removal exchanges, loads the dialing-code list
 * for phone entry, and advances the login sequence with notification preferences and device
 * registrations.
 */
package com.bralatro.android;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;

import com.bralatro.android.api.protos.AndroidSettingsDataProto;
import com.bralatro.android.base.MLString;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.base.log.ShowLogMessageEvent;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.enums.SettingsStateMachineStates;
import com.bralatro.android.events.OnLoginAlertDeviceRegistrationsEvent;
import com.bralatro.android.events.OnLoginGetNotificationsSettingsModelEvent;
import com.bralatro.android.events.OnLoginSendPushNotificationDeviceDetailsEvent;
import com.bralatro.android.events.account.UpdateAccountDetailsEvent;
import com.bralatro.android.events.account.UpdateAccountDetailsType;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.calendar.EconomicCalendaSettingsChanged;
import com.bralatro.android.events.connection.TimoutEventHandler;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.server.Fault;
import com.bralatro.android.events.server.GetDocumentResponseEvent;
import com.bralatro.android.events.settings.DeleteAlertDeviceRegistrationRequestEvent;
import com.bralatro.android.events.settings.DeleteAlertDeviceRegistrationResponseEvent;
import com.bralatro.android.events.settings.DisplayTwoFactorTextMessageScreen;
import com.bralatro.android.events.settings.GetAlertDeviceRegistrationsRequestEvent;
import com.bralatro.android.events.settings.GetAlertDeviceRegistrationsResponseEvent;
import com.bralatro.android.events.settings.GetAlertPreferencesRequestEvent;
import com.bralatro.android.events.settings.GetAlertPreferencesResponseEvent;
import com.bralatro.android.events.settings.LossLimitEditedValueEvent;
import com.bralatro.android.events.settings.LossLimitEnableDisableEvent;
import com.bralatro.android.events.settings.LossLimitOnServerChangedEvent;
import com.bralatro.android.events.settings.PreferencesGetUserAccountDetailsRequestEvent;
import com.bralatro.android.events.settings.PreferencesGetUserAccountDetailsResponseEvent;
import com.bralatro.android.events.settings.RemoveMobileNumberRequestEvent;
import com.bralatro.android.events.settings.RemoveMobileNumberResponseEvent;
import com.bralatro.android.events.settings.RemoveTOTPSecretKeyRequestEvent;
import com.bralatro.android.events.settings.RemoveTOTPSecretKeyResponseEvent;
import com.bralatro.android.events.settings.SendRemoveMobileNumberRequestEvent;
import com.bralatro.android.events.settings.SendRemoveTOTPSecretKeyRequestEvent;
import com.bralatro.android.events.settings.SendTestEmailPushRequestEvent;
import com.bralatro.android.events.settings.SendTestPushRequestEvent;
import com.bralatro.android.events.settings.SendTestSMSPushRequestEvent;
import com.bralatro.android.events.settings.SendVerifyMobileVerificationCodeRequestEvent;
import com.bralatro.android.events.settings.SendVerifyTOTPRequestEvent;
import com.bralatro.android.events.settings.SetServerParametersEvent;
import com.bralatro.android.events.settings.SettingChangeValueEvent;
import com.bralatro.android.events.settings.SettingEditEvent;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.events.settings.SettingsSaveResponseEvent;
import com.bralatro.android.events.settings.SettingsTwoFactorAuthenticatorToggledEvent;
import com.bralatro.android.events.settings.SettingsTwoFactorCountrySelectedEvent;
import com.bralatro.android.events.settings.SettingsTwoFactorSendSMSEvent;
import com.bralatro.android.events.settings.SettingsTwoFactorTextMessageToggledEvent;
import com.bralatro.android.events.settings.StreamingAccountDataEvent;
import com.bralatro.android.events.settings.StreamingAccountDataUpdatedEvent;
import com.bralatro.android.events.settings.TwoFactorMethodSetupSuccessEvent;
import com.bralatro.android.events.settings.UpdateAccountDetailsRequestEvent;
import com.bralatro.android.events.settings.UpdateAccountDetailsResponseEvent;
import com.bralatro.android.events.settings.UpdateAlertPreferencesRequestEvent;
import com.bralatro.android.events.settings.UpdateAlertPreferencesResponseEvent;
import com.bralatro.android.events.settings.UpdateSessionRequestEvent;
import com.bralatro.android.events.settings.VerifyMobileVerificationCodeRequestEvent;
import com.bralatro.android.events.settings.VerifyMobileVerificationCodeResponseEvent;
import com.bralatro.android.events.settings.VerifyTOTPRequestEvent;
import com.bralatro.android.events.settings.VerifyTOTPResponseEvent;
import com.bralatro.android.events.signin.LoginLanguageActionEvent;
import com.bralatro.android.events.signin.NotificationLoginEvent;
import com.bralatro.android.events.signin.PreferencesGetUserAccountDetailsActionEvent;
import com.bralatro.android.events.signin.SendMobileVerificationCodeRequestEvent;
import com.bralatro.android.events.signin.SendMobileVerificationCodeResponseEvent;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.AccountDetailSettingsDisplayType;
import com.bralatro.android.model.AccountSettingsModel;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BoundaryType;
import com.bralatro.android.model.CMCAlertDialogInfo;
import com.bralatro.android.model.ChartSettingsModel;
import com.bralatro.android.model.ChartTypePreference;
import com.bralatro.android.model.DefaultHomeScreens;
import com.bralatro.android.model.EconomicCalendarSettingModel;
import com.bralatro.android.model.OrderSettingsModelImp;
import com.bralatro.android.model.PhoneCodeAndCountry;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.SettingsModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.TriggerSideSelection;
import com.bralatro.android.model.TwoFactorSettingsModel;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.setting.BaseOrderSettingsModel;
import com.bralatro.android.model.setting.HomePersonalWatchlistElement;
import com.bralatro.android.model.setting.SettingsStore;
import com.bralatro.android.newsettings.notifications.networking.AlertDeviceRegistration;
import com.bralatro.android.newsettings.notifications.networking.AlertDeviceRegistrationsModel;
import com.bralatro.android.newsettings.notifications.networking.NotificationsSettingsModel;
import com.bralatro.android.view.model.AccountDetailCloseOutLevelsSettingsViewModel;
import com.bralatro.android.view.model.AccountDetailSettingsValueSelectorViewModel;
import com.bralatro.android.view.model.HomeDetailSettingsValueSelectorViewModel;
import com.bralatro.android.view.model.MarketImpact;
import com.bralatro.android.view.model.SecurityDetailSettingsViewModel;
import com.bralatro.android.view.model.TwoFactorSettingsAuthenticatorViewModel;
import com.bralatro.android.view.model.TwoFactorSettingsCountrySelectionViewModel;
import com.bralatro.android.view.model.TwoFactorSettingsTextMessageViewModel;
import com.bralatro.iphone.api.protos.StreamingAccountDataProto;
import com.bralatro.iphone.api.protos.attributes.AccountMonitoringNotificationMarginTypeProto;
import com.bralatro.iphone.api.protos.attributes.GroupedSettingsTypeProto;
import com.bralatro.iphone.api.protos.attributes.LossLimitPeriodProto;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;
import com.bralatro.iphone.api.protos.attributes.PeriodicDeclarationProto;
import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanDetailsProto;
import com.bralatro.iphone.api.protos.attributes.TimeUnitProto;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.iphone.utils.StringUtils;
import com.bralatro.legacy.DateTimeTranslators;
import com.bralatro.persistence.settings.types.SettingKey;
import com.bralatro.settings.SettingsTranslatorsKt;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;
import com.squareup.wire.Wire;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.CollectionsKt;

/**
 * The single shared instance below serves as the event handler for settings. It also answers
 * DocumentStateMachine as the responder for the dialing-codes document.
 */
public class SettingsStateMachine extends AbstractCMCStatemachine implements DocumentStateMachine.DocumentResponder
{
    /**
     * Implemented by screens that show the dialing-code list. Each listener is called after a
     * newly received list has been parsed and stored in the app model.
     */
    public interface PhoneCodeAndCountriesListChangeListener
    {
        void listChanged(List<PhoneCodeAndCountry> phoneCodeAndCountriesList);
    }
    /**
     * Created when the class is first loaded, so the constructor's subscription to SettingsStore
     * updates is made at that moment.
     */
    public static final SettingsStateMachine instance = new SettingsStateMachine();
    public static final String KEY_FCM_REG_ID = "fcm_token";

    /**
     * Name of the app-private file that saveToDisk writes and loadFromDisk reads during init.
     */
    private final String settingFilename = "settings.bin";
    public SettingsModel settings = appModel.settings;
    /**
     * Set by init once the defaults and the file have been loaded, and cleared by onLogout. Until
     * it is set, SettingsStore updates do not trigger handleSaveSettings.
     */
    private Boolean prefsLoaded = false;
    /**
     * Read by canModify and handleSaveSettings. It starts as uninited, becomes defaulted in
     * loadDefaultValues and query_pending in getPreferencesFromServer. The other values are
     * reached through setState or through the modified and save transitions further down.
     */
    private SettingsStateMachineStates state = SettingsStateMachineStates.uninited;
    /**
     * Records whether the pending change needs a server post (server) or only a disk write
     * (local). A server mark outranks a local one, because updateStateToLocalModified never lowers
     * it. handleSaveSettings resets it to none after acting on it.
     */
    private SettingsModifiedStateMachineStates modifiedState = SettingsModifiedStateMachineStates.none;
    /**
     * Reset to zero whenever getPreferencesFromServer starts a new query. Otherwise it is only
     * read and written through its public accessors.
     */
    private int getDataRequery = 0;
    private NotificationsSettingsModel notificationModel;
    /**
     * The queued apply of the newest streaming account data. It is kept so that a newer update can
     * cancel it before it runs.
     */
    private Runnable accountDataDelayedCall;
    /**
     * Holds the device-registrations request made at login, as returned by
     * sendGetAlertDeviceRegistrationsRequest.
     */
    private GetAlertDeviceRegistrationsRequestEvent afterLoginGetAlertDeviceRegistrationsRequest;
    /**
     * The preferences request made at login. Its message id lets
     * handleGetAlertPreferencesResponseEvent tell the login-time reply apart from later refreshes.
     */
    private GetAlertPreferencesRequestEvent afterLoginGetAlertPreferencesRequest;
    /**
     * The first streaming account data received after construction is applied at once. Every later
     * update goes through the 500 ms debounce in handleStreamingAccountData.
     */
    private boolean initialStreamingAccountDataRecieved = false;
    /**
     * Becomes true only when the dialing-codes document has arrived and been parsed. After that,
     * the text-message screen opens without fetching the document again.
     */
    private boolean documentQueryMade = false;

    /**
     * Records why the latest dialing-codes request was made. onDocumentResponse opens the
     * text-message screen only for HANDLE_DISPLAY_TWO_FACTOR_TEXT_MESSAGE_SCREEN. A later request
     * overwrites the value, so the purpose of the most recent request decides what happens when
     * any response arrives.
     */
    private RequestInternationalDialingCodesType requestInternationalDialingCodesType = RequestInternationalDialingCodesType.GENERIC_REQUEST;
    /**
     * Settings-store key under which refreshHomeModel records the chosen home screen at account
     * level.
     */
    private static final String kMobileHomeScreen = SettingKey.MOBILE_HOME_SCREEN.getKey();

    private enum RequestInternationalDialingCodesType {
        HANDLE_DISPLAY_TWO_FACTOR_TEXT_MESSAGE_SCREEN,
        GENERIC_REQUEST
        //Add extra if some other event requires getting the internationalDialingCodes.
    }

    /**
     * Created with no arguments on the thread that builds the singleton, so it uses that thread's
     * looper. The debounced account-data apply and the deferred two-factor toggle updates run
     * there.
     */
    private Handler handler = new Handler();

    /**
     * Starting distances for each distance type (25 points, 2 percent, 100 amount).
     * loadDefaultValues puts them into both distance caches.
     */
    public final static int DISTANCE_POINTS_DEFAULT = 25;

    public final static int DISTANCE_PERCENTAGE_DEFAULT = 2;

    public final static int DISTANCE_AMOUNT_DEFAULT = 100;

    /**
     * Remembers the last distance used for each distance type, keyed by the BaseOrderSettingsModel
     * type constant. When the user switches type, the distance remembered for the new type is
     * formatted back into the order settings, so each type keeps its own value. Stop-loss types
     * are held as strings in the model and parsed to int before use; take-profit types are already
     * Integers.
     */
    private Map<Integer, BigDecimal> stopLossDistanceForTypeCache = new HashMap<>();
    private Map<Integer, BigDecimal> takeProfitDistanceForTypeCache = new HashMap<>();

    /**
     * A HashSet, so a listener registered twice is called only once per change. The order in which
     * listeners are called is not defined.
     */
    private HashSet<PhoneCodeAndCountriesListChangeListener> phoneCodeAndCountriesListChangeListeners = new HashSet<>();

    public void setGetDataRequery(int type)
    {
        this.getDataRequery = type;
    }

    public int getGetDataRequery()
    {
        return this.getDataRequery;
    }

    public void setState(SettingsStateMachineStates state)
    {
        this.state = state;
    }

    public SettingsStateMachineStates getState()
    {
        return this.state;
    }

    /**
     * Runs once, for the static instance. It hooks SettingsStore updates to the save path and
     * configures the number formatter used for distance values.
     */
    public SettingsStateMachine()
    {
        postConstruct();
        // Any SettingsStore update triggers handleSaveSettings, but only once init has loaded
        // preferences. Before that, and after logout, updates are ignored here.
        SettingsStore.getInstance().updatedPort.connect(new ISlot<SettingsStore.UpdatedEvent>()
        {
            @Override
            public void receive(SettingsStore.UpdatedEvent e)
            {
                if(prefsLoaded)
                {
                    handleSaveSettings();
                }
            }
        });
        // English symbols make the decimal separator '.' whatever the device locale. Parsing
        // yields BigDecimal, and grouping is off. For example, 1234.5 formatted with two fraction
        // digits becomes "1234.50", not "1,234.50".
        formatter = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
        formatter.setParseBigDecimal(true);
        formatter.setGroupingUsed(false);
    }

    /**
     * Shared by the stop-loss and take-profit type-change branches of handleSettingsChangeValue.
     * Each branch resets the fraction digits before formatting.
     */
    private final DecimalFormat formatter;

    /**
     * Loads preferences only once per login. Defaults are applied first so that values read from
     * the file overwrite them. After onLogout clears prefsLoaded, the next init repeats the whole
     * load.
     */
    @Override
    public void init(Activity context)
    {
        super.init(context);
        if(prefsLoaded == false)
        {
            this.loadDefaultValues();
            this.prefsLoaded = true;
            this.loadFromDisk();
        }
    }

    /**
     * Only logs the timeout. Nothing is retried and no state changes.
     */
    @TimoutEventHandler
    protected void handleGetUserAccountDetailsTimeout(PreferencesGetUserAccountDetailsRequestEvent event)
    {
        EventDispatcher.instance.dispatch(ShowLogMessageEvent.createImportant("USER_ACCOUNT_REQUEST Timeout"));
    }

    /**
     * Returns the machine to uninited, so canModify refuses edits until the state moves on again.
     * Clearing prefsLoaded makes the next init reload the defaults and the file.
     */
    @Override
    protected void onLogout()
    {
        this.state = SettingsStateMachineStates.uninited;
        this.prefsLoaded = false;
    }

    /**
     * Writes the local settings file whenever the service connection drops, so it is current
     * before reconnecting or shutting down.
     */
    @Override
    protected void onServiceDisconnected()
    {
        this.saveToDisk();
    }

    @Override
    public void onLowMemory()
    {
    }

    /**
     * Fills the settings model with built-in values before the file or server data are applied. It
     * also seeds both distance caches. It ends in the defaulted state, in which canModify rejects
     * user edits.
     */
    private void loadDefaultValues()
    {
        AccountSettingsModel accountSettings = this.settings.account;

        // BigDecimal.valueOf(unscaled, scale) gives the levels 0.2, 0.5, 0.6 and 0.3 for the
        // standard margin type. The prime margin type below receives the same four values.
        accountSettings.setSpeedwayLiquidationLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD, BigDecimal.valueOf(2, 1));
        accountSettings.setSpeedwayWarningLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD, BigDecimal.valueOf(5, 1));
        accountSettings.setSpeedwayResetLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD, BigDecimal.valueOf(6, 1));
        accountSettings.setSpeedwayCloseOutResetLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD, BigDecimal.valueOf(3, 1));


        accountSettings.setSpeedwayLiquidationLevel(AccountMonitoringNotificationMarginTypeProto.PRIME, BigDecimal.valueOf(2, 1));
        accountSettings.setSpeedwayWarningLevel(AccountMonitoringNotificationMarginTypeProto.PRIME, BigDecimal.valueOf(5, 1));
        accountSettings.setSpeedwayResetLevel(AccountMonitoringNotificationMarginTypeProto.PRIME, BigDecimal.valueOf(6, 1));
        accountSettings.setSpeedwayCloseOutResetLevel(AccountMonitoringNotificationMarginTypeProto.PRIME, BigDecimal.valueOf(3, 1));


        accountSettings.setSelectedTimeRange(1);
        accountSettings.setSelectedHomeScreen("autoSelectScreenKey");

        OrderSettingsModelImp orderSettings = this.settings.order;
        orderSettings.setPreorderConfirmationPlacingOrder(true);

        orderSettings.setLimitDefaultExpiryIndex(1);
        orderSettings.setLimitDistanceInPoints("2");

        orderSettings.setStopEntryDefaultExpiryIndex(1);
        orderSettings.setStopEntryDistanceInPoints("2");

        orderSettings.setStopLossByDefault(false);

        orderSettings.setStopLossDistance(OrderSettingsModelImp.KEY_STOP_LOSS_DEFAULT_DISTANCE);
        orderSettings.setStopLossDistanceType(Integer.toString(BaseOrderSettingsModel.DistanceTypeMargin));
        // With enhanced risk-management options, the stop-loss-by-default type starts at 0 and the
        // take-profit distance type starts as percentage. Without them, those two settings keep
        // whatever the model already holds.
        if (AppConfigurationUtil.instance.enhancedRiskManagementOptions())
        {
            orderSettings.setStopLossByDefaultType(0);
            orderSettings.setTakeProfitDistanceType(BaseOrderSettingsModel.DistanceTypePercentage);
        }

        // Each of the three distance types starts with 25 points, 100 amount or 2 percent. This
        // way, a switch to any of them in handleSettingsChangeValue finds a cached value to
        // format.
        this.stopLossDistanceForTypeCache.put(BaseOrderSettingsModel.DistanceTypePoints, new BigDecimal(DISTANCE_POINTS_DEFAULT));
        this.stopLossDistanceForTypeCache.put(BaseOrderSettingsModel.DistanceTypeAmount, new BigDecimal(DISTANCE_AMOUNT_DEFAULT));
        this.stopLossDistanceForTypeCache.put(BaseOrderSettingsModel.DistanceTypePercentage, new BigDecimal(DISTANCE_PERCENTAGE_DEFAULT));

        this.takeProfitDistanceForTypeCache.put(BaseOrderSettingsModel.DistanceTypePoints, new BigDecimal(DISTANCE_POINTS_DEFAULT));
        this.takeProfitDistanceForTypeCache.put(BaseOrderSettingsModel.DistanceTypeAmount, new BigDecimal(DISTANCE_AMOUNT_DEFAULT));
        this.takeProfitDistanceForTypeCache.put(BaseOrderSettingsModel.DistanceTypePercentage, new BigDecimal(DISTANCE_PERCENTAGE_DEFAULT));

        orderSettings.setTakeProfitByDefault(false);
        orderSettings.setTakeProfitDefaultDistance(2);
        // The default quantity designator depends on the build's trading type: 3 for CFD trading
        // builds and 2 otherwise.
        if(BuildConfigProvider.instance.getConfig().isTradingTypeCfd())
        {
            orderSettings.setQuantityDesignator(3);
        }
        else
        {
            orderSettings.setQuantityDesignator(2);
        }

        orderSettings.setForwardsExpiryType(ForwardExpiryType.AUTO_ROLL);

        orderSettings.setRememberQuantity(false);

        // Boundaries start disabled, with no type and a zero distance. Choosing a type later sets
        // a starting distance in handleSettingsChangeValue.
        orderSettings.setBoundariesEnabled(false);
        orderSettings.setBoundaryType(BoundaryType.NoDefault);
        orderSettings.setBoundaryDistance(BigDecimal.ZERO);

        orderSettings.setStopOrderTriggeringEnabled(false);
        orderSettings.setStopOrderTriggeringDefaultStopEntryTriggeringSide(TriggerSideSelection.TriggerSideSettingStandard);
        orderSettings.setStopOrderTriggeringDefaultStopLossTriggeringSide(TriggerSideSelection.TriggerSideSettingStandard);


        ChartSettingsModel chartSettings = this.settings.chart;
        chartSettings.setDefaultChartInterval("30m");
        chartSettings.setDefaultChartType(ChartTypePreference.ChartTypeLineMid);
        chartSettings.setDefaultShowDrawings(true);
        chartSettings.setDefaultShowTradePlots(true);
        chartSettings.setDefaultShowDynamicLine(false);
        chartSettings.setMagnificationGlassEnabled(true);

        // Calendar defaults use the model's own interval strings and start with empty local and
        // excluded country lists.
        EconomicCalendarSettingModel calendarSettings = this.settings.calendar;
        calendarSettings.setScheduleInterval("10m");
        calendarSettings.setScheduledEventsAutoRemoveDelay("1W");
        calendarSettings.setDisplayMessageOnNewCountry(false);
        calendarSettings.setSelectedCalendarRange(EconomicCalendarSettingModel.EconomicCalendarRange.Day);
        calendarSettings.setExcludedMarketImpact(MarketImpact.None.getValue());
        calendarSettings.setLocalCountries(new ArrayList<>());
        calendarSettings.setExcludedCountries(new ArrayList<>());

        // Swipe unlock starts off and uninitialised, and there is no last password date.
        // loadFromDisk replaces these values when a settings file exists.
        this.appModel.setIsSwipeEnabled(false);
        this.appModel.setIsSwipeInited(false);
        this.appModel.setAskPasswordDelay("3");
        this.appModel.setLastPasswordDate(null);

        this.state = SettingsStateMachineStates.defaulted;
    }

    /**
     * Sends the whole account settings model together with the kind of update. The reply is
     * handled by sendUpdateUserAccountDetailsResponse.
     */
    public void sendUpdateAccountDetailsRequest(UpdateAccountDetailsType type)
    {
        serverMessage(UpdateAccountDetailsRequestEvent.create(this.appModel.settings.account, type));
    }

    @EventHandler
    public void sendUpdateUserAccountDetailsResponse(UpdateAccountDetailsResponseEvent event)
    {
        // Success changes nothing here. On failure, an error alert is shown unless the fault is
        // the one about enabling netting with managed orders. In every failure case, the netting
        // switch is reset to whether the account holds both long and short positions.
        if (!event.success)
        {
            if (event.getFault().faultId != Fault.FaultId.CannotEnableNettingWithManagedOrders.getId())
            {
                AlertDialogEvent alert = AlertDialogEvent.create(AlertDialogs.ALERT_OK_MESSAGE).setBody(StringLiterals.instance.ACCOUNT_LIQUIDATION_UPDATE_ERROR);
                EventDispatcher.instance.dispatch(alert);
            }

            AppModel.instance.accountNettingSettingsViewModel.setAccountNettingEnabled(AppModel.instance.account.hasOpenLongAndShortPositions());
        }
    }

    /**
     * Moves to query_pending and resets the requery counter. Returns true when this call started
     * the query and false when one was already pending; a second call in a row returns false and
     * changes nothing.
     */
    public boolean getPreferencesFromServer()
    {
        if (this.state != SettingsStateMachineStates.query_pending)
        {
            this.state = SettingsStateMachineStates.query_pending;
            this.getDataRequery = 0;
            return true;
        }
        else
        {
            return false;
        }
    }

    @EventHandler
    public void sendPreferencesGetUserAccountDetailsRequest(PreferencesGetUserAccountDetailsActionEvent event)
    {
        serverMessage(PreferencesGetUserAccountDetailsRequestEvent.create());
    }

    @EventHandler
    public void getUserAccountDetailsResponse(PreferencesGetUserAccountDetailsResponseEvent event)
    {
        // A null event is ignored. A faulted reply is only logged, and only a reply without a
        // fault updates the account settings.
        if (event == null) return;
        Fault fault = event.getFault();
        if (fault != null)
        {
            EventDispatcher.instance.dispatch(ShowLogMessageEvent.createImportant(event.getLocalisedErrorText()));
        }
        else
        {
            this.settings.account.updateFrom(event.data);
        }
    }

    @EventHandler
    public void handleServerParameters(SetServerParametersEvent event)
    {
        // Stores both the server in use and the default server, each with its port, in the account
        // settings.
        AccountSettingsModel accountSettings = this.settings.account;
        accountSettings.setServer(event.currentServer, event.currentPort);
        accountSettings.setDefaultServer(event.defaultServer, event.defaultPort);
    }

    @EventHandler
    public void handleSaveSettingsSaveRequestEvent(SettingsSaveQueryEvent event)
    {
        // forceServerSave takes precedence over forceLocalSave. A local save in the defaulted
        // state writes the file at once. It has to, because updateStateToModified leaves defaulted
        // unchanged and handleSaveSettings does nothing in that state.
        if (event.forceServerSave)
        {
            this.updateStateToServerModified();
        }
        else if (event.forceLocalSave)
        {
            this.updateStateToLocalModified();
            if (this.state == SettingsStateMachineStates.defaulted)
            {
                this.saveToDisk();
            }
        }

        // When mustSaveNow is false, the change only marks the state. It is saved by the next
        // handleSaveSettings call, for example one triggered by a SettingsStore update.
        if (event.mustSaveNow())
        {
            this.handleSaveSettings();
        }
    }

    @EventHandler
    public void handleStreamingAccountData(final StreamingAccountDataEvent event)
    {
        Log.i("", "StreamingAccountDataEvent Received");
        if (event == null) return;
        Fault fault = event.getFault();
        // A faulted event is only logged; none of its data is applied.
        if (fault != null)
        {
            EventDispatcher.instance.dispatch(ShowLogMessageEvent.createImportant(event.getLocalisedErrorText()));
        }
        else if(!this.initialStreamingAccountDataRecieved)
        {
            // The first snapshot is applied immediately, so account settings are filled without
            // waiting for the debounce delay.
            this.initialStreamingAccountDataRecieved = true;
            handleDelayedStreamingAccountDataEvent(event);
        }
        else
        {
            // Later updates are debounced so only the latest one is applied
            if (this.accountDataDelayedCall != null)
            {
                this.handler.removeCallbacks(this.accountDataDelayedCall);
            }
            this.accountDataDelayedCall = new Runnable()
            {
                @Override
                public void run()
                {
                    handleDelayedStreamingAccountDataEvent(event);
                }
            };
            // Example: updates arrive at 0 ms (the first, applied at once), then at 100 ms and 300
            // ms. The 300 ms update cancels the runnable queued at 100 ms, and only the 300 ms
            // data is applied, at about 800 ms.
            this.handler.postDelayed(this.accountDataDelayedCall, 500);
        }
    }

    @EventHandler
    public void handleUpdateAccountDetailsEvent(UpdateAccountDetailsEvent event)
    {
        Log.i("", "handleUpdateAccountDetailsEvent");
        // Forwards the requested update type to sendUpdateAccountDetailsRequest, which sends the
        // full account settings.
        this.sendUpdateAccountDetailsRequest(event.updateType);
    }

    /**
     * Applies one account snapshot: it copies the data into account settings, reconciles netting,
     * refreshes loss limits, notifies listeners, then decides on declaration alerts. A snapshot
     * with null data is ignored entirely.
     */
    private void handleDelayedStreamingAccountDataEvent(final StreamingAccountDataEvent event)
    {
        StreamingAccountDataProto data = event.data;
        if (data != null)
        {
            AccountSettingsModel accountSettings = this.settings.account;
            accountSettings.updateFrom(data);

            // Starts from the locally stored netting flag. Only a netting value present in the
            // snapshot can make the two differ, and Wire.get falls back to the proto default if
            // the field is unset.
            boolean nettingSettings = accountSettings.getLocalAccountNettingEnabled();
            if(data.accountNettingEnabled != null)
            {
                nettingSettings = Wire.get(data.accountNettingEnabled, StreamingAccountDataProto.DEFAULT_ACCOUNTNETTINGENABLED).booleanValue();
            }

            // When the server flag differs from the local one, the user is told, the local flag is
            // updated and a forced server save is requested. Example: local false and snapshot
            // true produces an alert with the enabled text, sets the local flag to true and queues
            // the save.
            if (nettingSettings != accountSettings.getLocalAccountNettingEnabled())
            {
                String nettingText = ((nettingSettings)
                        ? StringLiterals.instance.SETTINGS_ACCOUNT_NETTING_ENABLED
                        : StringLiterals.instance.SETTINGS_ACCOUNT_NETTING_DISABLED).toString();

                AlertDialogEvent alert = AlertDialogEvent.create(AlertDialogs.ALERT_OK_MESSAGE).setTitle(StringLiterals.instance.SETTINGS_ACCOUNT_SETTING_CHANGED).setBody(StringLiterals.instance.SETTINGS_ACCOUNT_NETTING_CHANGED.format(nettingText));
                EventDispatcher.instance.dispatch(alert);

                this.appModel.settings.account.setLocalAccountNettingEnabled(nettingSettings);
                EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceServerSave());
            }

            // The loss limit screens redraw from the limits each update brings.
            if (data.accountLossLimit != null)
            {
                accountSettings.losslimits.setPendingAndActiveLossLimits(data.accountLossLimit.pendingLossLimits, data.accountLossLimit.activeLossLimits);
                this.appModel.countdownLossLimitSettingsViewModel.setUpdated(true);
                EventDispatcher.instance.dispatch(LossLimitOnServerChangedEvent.create());
            }

            // Dispatched for every non-null snapshot, after netting and loss limits have been
            // updated, so listeners see the new values.
            EventDispatcher.instance.dispatch(StreamingAccountDataUpdatedEvent.create());

            PeriodicDeclarationProto periodicDeclarationAlert = data.periodicDeclaration;
            // The full declaration alert takes precedence. The reduce-only alert appears only when
            // the declaration alert is not due and the snapshot explicitly forbids position
            // increases; a null flag is treated as allowed.
            if (shouldDisplayPeriodicDeclarationAlert(periodicDeclarationAlert))
            {
                this.prepareStreamingAccountAlert(periodicDeclarationAlert);
            }
            else if (periodicDeclarationAlert != null && periodicDeclarationAlert.allowPositionIncrease != null && !periodicDeclarationAlert.allowPositionIncrease)
            {
                prepareReductOnlyAlert(periodicDeclarationAlert);
            }
        }

    }

    /**
     * Builds the header and body from string keys made from the account model's declaration state,
     * not from the proto. For example, a state value X becomes the keys DECLARATION_X_HEADER and
     * DECLARATION_X_BODY. The next remediation date, when set, is formatted into the body.
     */
    private void prepareStreamingAccountAlert(PeriodicDeclarationProto alert)
    {
        // Repeats the caller's check, so a direct call with an alert that should not be shown does
        // nothing.
        if (!shouldDisplayPeriodicDeclarationAlert(alert))
            return;

        AccountSettingsModel accountModel = AppModel.instance.settings.account;

        String state = accountModel.getPeriodicDeclarationState().toUpperCase();
        String headerKey = String.format("DECLARATION_%s_HEADER", state);
        String headerMessage = StringLiterals.instance.getStringForKey(headerKey);

        String bodyKey = String.format("DECLARATION_%s_BODY", state);
        String bodyMessage = StringLiterals.instance.getStringForKey(bodyKey);

        if (accountModel.getNextRemediationDate() != null)
        {
            String deadLine = DateTimeUtils.getDateLongYearString(accountModel.getNextRemediationDate());
            bodyMessage = StringUtils.format(bodyMessage, deadLine);
        }

        AlertDialogEvent alertEvent = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
                .setTitle(headerMessage)
                .setBody(bodyMessage);

        // When the declaration button is enabled, the dialog offers Cancel and a button that
        // closes the dialog and opens the terms-of-use screen. Otherwise it offers only Close.
        if (accountModel.isShowPeriodicDeclarationButton())
        {
            alertEvent.addButton(StringLiterals.instance.DIALOG_CANCEL)
                    .addButton(StringLiterals.instance.SETTINGS_TERMS_OF_USE_COMPLETE_DECLARATION,
                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int id)
                                {
                                    dialog.cancel();
                                    EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.TERMS_OF_USE));
                                }
                            });
        }
        else
        {
            alertEvent.addButton(StringLiterals.instance.DIALOG_CLOSE);
        }
        EventDispatcher.instance.dispatch(alertEvent);
    }

    private boolean shouldDisplayPeriodicDeclarationAlert(PeriodicDeclarationProto alert)
    {
        // True only for a non-null proto whose alert flag is set and whose state is present and
        // not "NOTAPPLICABLE". The comparison ignores case, so "NotApplicable" also suppresses the
        // alert.
        return alert != null && alert.periodicDeclarationAlert && alert.periodicDeclarationState != null && !alert.periodicDeclarationState.equalsIgnoreCase("NOTAPPLICABLE");
    }

    private void prepareReductOnlyAlert(PeriodicDeclarationProto alert)
    {
        // Does nothing when position increases are allowed. Otherwise it shows a fixed reduce-only
        // dialog with a single Close button.
        if (alert.allowPositionIncrease)
            return;

        AlertDialogEvent alertEvent = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
                .setTitle(StringLiterals.instance.ACCOUNT_REDUCE_ONLY_HEADER)
                .setBody(StringLiterals.instance.ACCOUNT_REDUCE_ONLY_BODY)
                .addButton(StringLiterals.instance.DIALOG_CLOSE);
        EventDispatcher.instance.dispatch(alertEvent);
    }

    /**
     * Acts only in modified and save_pending; every other state ignores the call. In modified it
     * first writes the file, then either posts the settings to the server or, for a local-only
     * change, reports a completed save with an empty message. In save_pending it only moves to
     * save_pending_modified.
     */
    private void handleSaveSettings()
    {
        switch (this.state)
        {
            case modified:
                this.saveToDisk();
                if (this.modifiedState == SettingsModifiedStateMachineStates.server)
                {
                    // The state passes through save_pending and the modified mark is cleared
                    // before the post. The state becomes saved as soon as the post call returns,
                    // before any server reply.
                    this.state = SettingsStateMachineStates.save_pending;
                    this.modifiedState = SettingsModifiedStateMachineStates.none;

                    // Posts the whole settings model, built into a proto and translated, not only
                    // the fields that changed.
                    InjectorProviderKt.getAccountComponent().getDataCompat().postSettings(SettingsTranslatorsKt.translateToData(settings.buildSettingsProto().build()));

                    this.state = SettingsStateMachineStates.saved;
                    EventDispatcher.instance.dispatch(ShowLogMessageEvent.createQuickInfo("Save request"));
                }
                else //local change
                {
                    this.state = SettingsStateMachineStates.saved;
                    this.modifiedState = SettingsModifiedStateMachineStates.none;
                    // A local-only save ends here. It still reports a completed save to listeners,
                    // with an empty message.
                    EventDispatcher.instance.dispatch(SettingsSaveResponseEvent.create(""));
                }
                break;
            case save_pending:
                this.state = SettingsStateMachineStates.save_pending_modified;
                break;
            default:
                break;
        }
    }

    /**
     * Opens the right editor for a settings row. Types that only navigate are handled first and
     * return. The rest refill the shared value-selector view model, and the detail-values screen
     * opens only if a selected value, a title and a list of choices were all set.
     */
    @EventHandler
    public void handleSettingsEdit(SettingEditEvent event)
    {
        if (event.type != null)
        {
            switch (event.type)
            {
                case CHANGE_PASSWORD:
                    EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.SETTINGS_SECURITY_CHANGE_PASSWORD));
                    return;
                case TFA_SELECTION:
                {
                    EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.SETTINGS_TWO_FACTOR_SELECTION));
                    return;
                }
                case SUBSCRIPTION_PLAN:
                    // Opens the plan detail only when the row carries a plan. A row without one
                    // does nothing.
                    if(event.obj != null)
                    {
                        AppModel.instance.subscriptionPlanDetail.setPlan((SubscriptionPlanDetailsProto)event.obj);
                        AppModel.instance.subscriptionPlanDetail.setUpdated(true);
                        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.SETTINGS_PLAN_DETAIL));
                    }
                    return;
                case LOSS_LIMIT_SETTINGS:
                    EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.SETTINGS_LOSS_LIMITS));
                    return;
                case LOSS_LIMIT:
                    // An overview row carries its period's ENABLE_LOSS_LIMIT_* type, which the
                    // on/off screen reads.
                    this.appModel.countdownLossLimitSettingsViewModel.setSelectedType((SettingsDetailType) event.obj);
                    EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.SETTINGS_LOSS_LIMIT_CHANGE));
                    return;
                default:
                    break;
            }
        }

        AccountDetailSettingsValueSelectorViewModel viewModel = this.appModel.settings.currentValueSelector;
        OrderSettingsModelImp orderSettings = this.settings.order;
        ChartSettingsModel chartSettings = this.settings.chart;
        EconomicCalendarSettingModel calendarSettings = this.settings.calendar;

        // The selector is shared by every setting, so the previous setting's title, description
        // and lists are cleared first. The selected value is not cleared, so a case that does not
        // set it keeps the previous one.
        viewModel.setSettingType(event.type);
        viewModel.setDisplayType(AccountDetailSettingsDisplayType.Listview);
        viewModel.setTitle(null);
        viewModel.setDescription(null);
        viewModel.setStringList(null);
        viewModel.setStringKeys(null);
        viewModel.setIntegerKeys(null);
        viewModel.setImageIdsList(null);

        switch (event.type)
        {
            case BOUNDARY_EDIT:
                // Selects the current boundary type only while boundaries are enabled. No title or
                // list is set, so the final check does not open the detail-values screen from this
                // case.
                if (orderSettings.getBoundariesEnabled())
                    viewModel.setSelectedValue(orderSettings.getBoundaryType());
                break;
            case FORWARDS_TYPE_EDIT:
                AccountModel account = AppModel.instance.account;
                // The expiry type cannot be edited while positions and orders are unknown (null)
                // or include forwards. The user gets an alert instead, and no screen opens.
                if (account.getPositionsAndOpenOrders() == null || account.getPositionsAndOpenOrders().hasForwardsOpenOrdersOrPositions())
                {
                    AlertDialogEvent alert = AlertDialogEvent.create(AlertDialogs.ALERT_OK_MESSAGE).setBody(StringLiterals.instance.SETTINGS_FORWARDS_NOT_EDITABLE);
                    EventDispatcher.instance.dispatch(alert);
                    return;
                }
                viewModel.setTitle(StringLiterals.instance.SETTINGS_FORWARDS_DESCRIPTION.toString());
                viewModel.setStringList(orderSettings.getForwardsExpiryStringValuesList());
                viewModel.setSelectedValue(orderSettings.getForwardsExpiryTypeString());
                break;
            case TRADING_QUANTITY_DESIGNATOR:
                viewModel.setTitle(StringLiterals.instance.SETTINGS_QD_SELECT_TEXT.toString());
                viewModel.setStringList(orderSettings.getQuantityDesignatorStringValues());
                viewModel.setIntegerKeys(orderSettings.getQuantityDesignatorValues());
                viewModel.setSelectedValue(orderSettings.getQuantityDesignator());
                break;
            case STOP_ENTRY_TRIGGERING_TYPE:
            {
                viewModel.setTitle(StringLiterals.instance.SETTINGS_SE_TRIGGERING_DESCRIPTION_FULL.toString());
                viewModel.setStringList(orderSettings.getStopOrderTriggeringDefaultStopEntryTriggeringSideStringList());
                viewModel.setIntegerKeys(orderSettings.getStopOrderTriggeringDefaultStopEntryTriggeringSideList());
                Integer defaultQuantityDesignator = orderSettings.getStopOrderTriggeringDefaultStopEntryTriggeringSide();
                // The footnote follows the current trigger side: the cross-spread text, the mid
                // text, or the standard text for any other value.
                if(defaultQuantityDesignator == TriggerSideSelection.TriggerSideSettingCrossSpread)
                {
                    this.appModel.settings.currentValueSelector.setDescription(StringLiterals.instance.SETTINGS_SE_TRIGGERING_CROSS.toString());
                }
                else if(defaultQuantityDesignator == TriggerSideSelection.TriggerSideSettingMid)
                {
                    this.appModel.settings.currentValueSelector.setDescription(StringLiterals.instance.SETTINGS_SE_TRIGGERING_MID.toString());
                }
                else
                {
                    this.appModel.settings.currentValueSelector.setDescription(StringLiterals.instance.SETTINGS_SE_TRIGGERING_STANDARD.toString());
                }

                viewModel.setSelectedValue(defaultQuantityDesignator);
            }   break;
            case STOP_LOSS_TRIGGERING_TYPE:
            {
                viewModel.setTitle(StringLiterals.instance.SETTINGS_STOP_LOSS_TRIGGERING_DESCRIPTION_FULL.toString());
                viewModel.setStringList(orderSettings.getStopOrderTriggeringDefaultStopLossTriggeringSideStringList());
                viewModel.setIntegerKeys(orderSettings.getStopOrderTriggeringDefaultStopLossTriggeringSideList());
                Integer defaultQuantityDesignator = orderSettings.getStopOrderTriggeringDefaultStopLossTriggeringSide();
                // Same rule as the stop-entry case, using the stop-loss trigger side and its own
                // texts.
                if(defaultQuantityDesignator == TriggerSideSelection.TriggerSideSettingCrossSpread)
                {
                    this.appModel.settings.currentValueSelector.setDescription(StringLiterals.instance.SETTINGS_STOP_LOSS_TRIGGERING_CROSS.toString());
                }
                else if(defaultQuantityDesignator == TriggerSideSelection.TriggerSideSettingMid)
                {
                    this.appModel.settings.currentValueSelector.setDescription(StringLiterals.instance.SETTINGS_STOP_LOSS_TRIGGERING_MID.toString());

                }
                else
                {
                    this.appModel.settings.currentValueSelector.setDescription(StringLiterals.instance.SETTINGS_STOP_LOSS_TRIGGERING_STANDARD.toString());
                }
                viewModel.setSelectedValue(defaultQuantityDesignator);
            }  break;

            case LIMIT_ORDER_DEFAULT_EXPIRY:
                viewModel.setTitle(StringLiterals.instance.DEFAULT_EXPIRY_SUBTITLE.toString());
                viewModel.setStringList(orderSettings.getDefaultExpiryValues());
                viewModel.setSelectedValue(orderSettings.getLimitDefaultExpiryString());
                break;
            case LIMIT_ORDER_DEFAULT_DISTANCE:
                viewModel.setTitle(StringLiterals.instance.LIMIT_DISTANCE_IN_PERCENT_SUBTITLE.toString());
                viewModel.setStringList(orderSettings.getLimitDefaultDistanceValues());
                viewModel.setSelectedValue(orderSettings.getLimitDistanceInPoints());
                break;
            case SE_ORDER_DEFAULT_EXPIRY:
                viewModel.setTitle(StringLiterals.instance.STOP_ENTRY_DEFAULT_EXPIRY_SUBTITLE.toString());
                viewModel.setStringList(orderSettings.getDefaultExpiryValues());
                viewModel.setSelectedValue(orderSettings.getStopEntryDefaultExpiryString());
                break;
            case SE_ORDER_DEFAULT_DISTANCE:
                viewModel.setTitle(StringLiterals.instance.STOP_ENTRY_DISTANCE_IN_PERCENT_SUBTITLE.toString());
                viewModel.setStringList(orderSettings.getLimitDefaultDistanceValues());
                viewModel.setSelectedValue(orderSettings.getStopEntryDistanceInPoints());
                break;
            case STOP_LOSS_BY_DEFAULT_TYPE:
                viewModel.setTitle(StringLiterals.instance.STOP_LOSS_BY_DEFAULT_SUBTITLE.toString());

                // The choices offered depend on the account's GSLO feature access and on whether
                // the app configuration makes GSLO available. The footnote then follows the
                // current type.
                viewModel.setStringList(orderSettings.getStopLossByDefaultTypeValues(appModel.account.getGSLOFeatureAccess(), AppConfigurationUtil.instance.isGsloAvailable()));
                viewModel.setSelectedValue(orderSettings.getStopLossByDefaultTypeString());
                setStopLossByDefaultDescription(viewModel, orderSettings);
                break;
            case STOP_LOSS_ORDER_DEFAULT_DISTANCE:
                viewModel.setSelectedValue(orderSettings.getStopLossDistance());
                // In enhanced mode the title follows the distance type, but no choice list is set,
                // so the final check does not navigate. Without enhanced mode the percentage list
                // is set and the method returns before the final check, so it does not navigate
                // from here either.
                if (AppConfigurationUtil.instance.enhancedRiskManagementOptions())
                {
                    switch (Integer.parseInt(orderSettings.getStopLossDistanceType()))
                    {
                        case BaseOrderSettingsModel.DistanceTypePercentage:
                            viewModel.setTitle(StringLiterals.instance.STOP_DISTANCE_IN_PERCENT_SUBTITLE.toString());
                            break;
                        case BaseOrderSettingsModel.DistanceTypeAmount:
                            viewModel.setTitle(StringLiterals.instance.STOP_DISTANCE_IN_AMOUNT_SUBTITLE.toString());
                            break;
                        case BaseOrderSettingsModel.DistanceTypePoints:
                            viewModel.setTitle(StringLiterals.instance.STOP_DISTANCE_IN_POINTS_SUBTITLE.toString());
                            break;
                    }
                }
                else
                {
                    viewModel.setTitle(StringLiterals.instance.STOP_DISTANCE_IN_PERCENT_SUBTITLE.toString());
                    viewModel.setStringList(orderSettings.getStopLossDefaultDistanceValues());
                    return;
                }
                break;
            case STOP_LOSS_ORDER_DISTANCE_TYPE:
                viewModel.setTitle(StringLiterals.instance.STOPLOSS_DISTANCE_STYLE_DESCRIPTION.toString());
                viewModel.setStringList(orderSettings.getStopLossDistanceTypeValues());
                viewModel.setSelectedValue(orderSettings.getStopLossDistanceTypeString());
                // Before the user picks a new type, the current distance is cached under the
                // current non-margin type if it parses. Returning to that type later restores it.
                // Example: points with distance "40" caches 40 under points; switching to amount
                // and back to points brings "40" back.
                if (AppConfigurationUtil.instance.enhancedRiskManagementOptions() && !orderSettings.isStopLossDistanceTypeMargin())
                {
                    BigDecimal temp = NumberUtils.instance.bigDecimalFromString(orderSettings.getStopLossDistance());
                    if (temp != null)
                    {
                        this.stopLossDistanceForTypeCache.put(Integer.parseInt(orderSettings.getStopLossDistanceType()), temp);
                    }
                }
                break;
            case TAKE_PROFIT_DISTANCE_TYPE:
                viewModel.setTitle(StringLiterals.instance.TAKE_PROFIT_DISTANCE_STYLE_DESCRIPTION.toString());
                viewModel.setStringList(orderSettings.getTakeProfitDistanceTypeValues());
                viewModel.setSelectedValue(orderSettings.getTakeProfitDistanceTypeString());
                // Same caching as the stop-loss type editor, except that no margin type is
                // excluded.
                if (AppConfigurationUtil.instance.enhancedRiskManagementOptions())
                {
                    BigDecimal temp = NumberUtils.instance.bigDecimalFromString(orderSettings.getTakeProfitDistance());
                    if (temp != null)
                    {
                        this.takeProfitDistanceForTypeCache.put(orderSettings.getTakeProfitDistanceType(), temp);
                    }
                }
                break;
            case TAKE_PROFIT_ORDER_DEFAULT_DISTANCE:
                viewModel.setSelectedValue(orderSettings.getTakeProfitDistance());
                // As with the stop-loss distance: enhanced mode sets a title but no list, and the
                // other path returns early. Neither reaches the final navigation.
                if (AppConfigurationUtil.instance.enhancedRiskManagementOptions())
                {
                    switch (orderSettings.getTakeProfitDistanceType())
                    {
                        case BaseOrderSettingsModel.DistanceTypePercentage:
                            viewModel.setTitle(StringLiterals.instance.TAKE_PROFIT_DISTANCE_IN_PERCENT_SUBTITLE.toString());
                            break;
                        case BaseOrderSettingsModel.DistanceTypeAmount:
                            viewModel.setTitle(StringLiterals.instance.TAKE_PROFIT_DISTANCE_IN_AMOUNT_SUBTITLE.toString());
                            break;
                        case BaseOrderSettingsModel.DistanceTypePoints:
                            viewModel.setTitle(StringLiterals.instance.TAKE_PROFIT_DISTANCE_IN_POINTS_SUBTITLE.toString());
                            break;
                    }
                }
                else
                {
                    viewModel.setTitle(StringLiterals.instance.TAKE_PROFIT_DISTANCE_IN_PERCENT_SUBTITLE.toString());
                    viewModel.setStringList(orderSettings.getTakeProfitDefaultDistanceValues());
                    return;
                }
                break;
            case SWIPE_ASK_PASSWORD_DELAY:
                viewModel.setTitle(StringLiterals.instance.FORCE_PASSWORD_SUBTITLE.toString());
                viewModel.setStringList(this.appModel.getAskPasswordDelayStringList());
                viewModel.setSelectedValue(this.appModel.getAskPasswordDelayValue());
                break;
            case CHART_DEFAULT_INTERVAL:
                viewModel.setTitle(StringLiterals.instance.SETTING_DEFAULT_CHART_INTERVAL_DESCRIPTION.toString());
                viewModel.setStringList(chartSettings.getDefaultChartIntervalStringList());
                // Interval choices use string keys; the chart type below uses integer keys.
                viewModel.setStringKeys(chartSettings.getDefaultChartIntervalList());
                viewModel.setSelectedValue(chartSettings.getDefaultChartInterval());
                break;
            case CHART_DEFAULT_TYPE:
                viewModel.setTitle(StringLiterals.instance.SETTING_DEFAULT_CHART_TYPE_DESCRIPTION.toString());
                viewModel.setStringList(chartSettings.getDefaultChartTypeStringList());
                viewModel.setIntegerKeys(chartSettings.getDefaultChartTypeList());
                // Chart types are shown as a grid with one icon per type. Icon ids are looked up
                // by drawable name, and 0 is used when a type has no icon name; getIdentifier also
                // returns 0 for an unknown name. Every key gets one entry, so the image list stays
                // aligned with the keys.
                viewModel.setDisplayType(AccountDetailSettingsDisplayType.Gridview);
                List<Integer> imagesList = new ArrayList<>();
                for (Integer typeId : viewModel.getIntegerKeys())
                {
                    String drawableName = chartSettings.getChartTypeIconId(typeId);
                    if (drawableName != null)
                    {
                        int resId = this.context.getResources().getIdentifier(drawableName, "drawable", this.context.getPackageName());
                        imagesList.add(resId);
                    }
                    else
                    {
                        imagesList.add(0);
                    }
                }
                viewModel.setImageIdsList(imagesList);
                viewModel.setSelectedValue(chartSettings.getDefaultChartType());
                break;
            case CALENDAR_AUTOREMOVE_DELAY:
                viewModel.setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_SETTINGS_AUTO_REMOVE_TITLE.toString());
                viewModel.setDescription(StringLiterals.instance.ECONOMIC_CALENDAR_SETTINGS_AUTO_REMOVE_DESCRIPTION.toString());
                // No choice list is set, so the final check does not navigate. The alert-delay
                // case below sets neither a list nor a selected value.
                viewModel.setSelectedValue(calendarSettings.getScheduledEventsAutoRemoveDelay());
                break;
            case CALENDAR_ALERT_DELAY:
                viewModel.setTitle(StringLiterals.instance.ECONOMIC_CALENDAR_SETTINGS_TIMER_TITLE.toString());
                viewModel.setDescription(StringLiterals.instance.ECONOMIC_CALENDAR_SETTINGS_TIMER_DESCRIPTION.toString());
                break;
            case ACCOUNT_CLOSE_OUT_METHOD:
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_CLOSEOUT_SETTINGS));
                return;
            case ACCOUNT_NETTING:
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.SETTINGS_ACCOUNT_NETTING));
                return;
            case ABSOLUTE_ACCOUNT_CLOSE_OUT_LEVELS:
                // Each close-out levels row sets which level set (absolute, standard or prime) the
                // shared levels screen edits before navigating there.
                this.appModel.accountDetailCloseOutSettingsViewModel.setType(AccountDetailCloseOutLevelsSettingsViewModel.CloseOutType.ABSOLUTE);
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_CLOSEOUT_LEVELS_SETTINGS));
                return;
            case STANDARD_ACCOUNT_CLOSE_OUT_LEVELS:
                this.appModel.accountDetailCloseOutSettingsViewModel.setType(AccountDetailCloseOutLevelsSettingsViewModel.CloseOutType.STANDARD);
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_CLOSEOUT_LEVELS_SETTINGS));
                return;
            case PRIME_ACCOUNT_CLOSE_OUT_LEVELS:
                this.appModel.accountDetailCloseOutSettingsViewModel.setType(AccountDetailCloseOutLevelsSettingsViewModel.CloseOutType.PRIME);
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_CLOSEOUT_LEVELS_SETTINGS));
                return;
            case LOSS_LIMIT_AMOUNT_24:
            case LOSS_LIMIT_AMOUNT_7:
            case LOSS_LIMIT_AMOUNT_30:
                // The amount screen starts from the period's current limit (zero when none is set).
                viewModel.setTitle(StringLiterals.instance.LOSS_LIMIT_AMOUNT.toString());
                // The current 24-hour, 7-day or 30-day limit is chosen by the row type. Any type
                // other than the 24 and 7 ones reads the 30-day limit.
                viewModel.setSelectedValue(event.type == SettingsDetailType.LOSS_LIMIT_AMOUNT_24 ? this.settings.account.losslimits.getLossLimit24h()
                        : event.type == SettingsDetailType.LOSS_LIMIT_AMOUNT_7 ? this.settings.account.losslimits.getLossLimit7d() : this.settings.account.losslimits.getLossLimit30d());
                EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.SETTINGS_LOSS_LIMIT_AMOUNT));
                return;
            default:
                break;
        }

        // All three must be non-null. Cases that skip the title or the list leave the view model
        // filled but open no screen.
        if (viewModel.getSelectedValue() != null && viewModel.getTitle() != null && viewModel.getStringList() != null)
        {
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.SETTINGS_DETAIL_VALUES));
        }
    }

    /**
     * For callers that change a distance outside these screens. It caches the current distance
     * under its type, only in enhanced mode, and skips values that do not parse.
     */
    public void setStoplossDistanceForTypeCache()
    {
        if (!AppConfigurationUtil.instance.enhancedRiskManagementOptions())
        {
            return;
        }

        BigDecimal temp = NumberUtils.instance.bigDecimalFromString(AppModel.instance.settings.order.getStopLossDistance());
        if(temp != null)
        {
            this.stopLossDistanceForTypeCache.put(AppModel.instance.settings.order.getStopLossDistanceTypeInt(), temp);
        }
    }

    /**
     * Take-profit version of the method above, with the same enhanced-mode and parse checks.
     */
    public void setTakeProfitDistanceForTypeCache()
    {
        if (!AppConfigurationUtil.instance.enhancedRiskManagementOptions())
        {
            return;
        }

        BigDecimal temp = NumberUtils.instance.bigDecimalFromString(AppModel.instance.settings.order.getTakeProfitDistance());
        if(temp != null)
        {
            this.takeProfitDistanceForTypeCache.put(AppModel.instance.settings.order.getTakeProfitDistanceType(), temp);
        }
    }

    /**
     * Chooses the footnote for the stop-loss-by-default type: 1 gives the stop-loss text, 2 the
     * trailing text, 3 the GSLO text, and any other value the none text.
     */
    private void setStopLossByDefaultDescription(AccountDetailSettingsValueSelectorViewModel viewModel, OrderSettingsModelImp orderSettings)
    {
        Integer currentType = orderSettings.getStopLossByDefaultType();

        if (currentType.intValue() == 1)
        {
            viewModel.setDescription(StringLiterals.instance.STOP_LOSS_TYPE_STOP_LOSS_FOOTNOTE.toString());
        }
        else if (currentType.intValue() == 2)
        {
            viewModel.setDescription(StringLiterals.instance.STOP_LOSS_TYPE_TRAILING_FOOTNOTE.toString());
        }
        else if (currentType.intValue() == 3)
        {
            viewModel.setDescription(StringLiterals.instance.STOP_LOSS_TYPE_GSLO_FOOTNOTE.toString());
        }
        else
        {
            viewModel.setDescription(StringLiterals.instance.STOP_LOSS_TYPE_NONE_FOOTNOTE.toString());
        }
    }


    /**
     * Applies one edited value. Outside the editable states only server-message dismissals are
     * kept. Otherwise each case marks the change as server or local, updates the model, mirrors
     * the value into the shared selector and flags the affected view model.
     */
    @EventHandler
    public void handleSettingsChangeValue(final SettingChangeValueEvent event)
    {
        // A null event or null value is ignored before any state check.
        if (event == null || event.value == null) return;
        if (!this.canModify())
        {
            switch (event.type)
            {
                // Records when the server message was seen, together with its text. It writes the
                // file directly, because handleSaveSettings would not save in this state.
                case SERVER_DIALOG:
                    this.settings.account.setDateForServerMessage(new Date(), event.value.toString());
                    this.saveToDisk();
                    break;
                default:
                    break;
            }
            return;
        }

        OrderSettingsModelImp orderSettings = this.settings.order;
        ChartSettingsModel chartSettings = this.settings.chart;
        EconomicCalendarSettingModel calendarSettings = this.settings.calendar;
        switch (event.type)
        {
            case FORWARDS_TYPE_EDIT:
                this.updateStateToServerModified();
                orderSettings.setForwardsExpiryType(event.value.toString());
                this.appModel.settings.currentValueSelector.setSelectedValue(orderSettings.getForwardsExpiryTypeString());
                this.appModel.ordersDetailSettingsViewModel.setUpdated(true);
                break;
            case TRADING_QUANTITY_DESIGNATOR:
                // Only a String choice is accepted. Other value types leave the designator
                // unchanged and mark nothing.
                if (event.value.getClass().equals(String.class))
                {
                    this.updateStateToServerModified();
                    Integer quantityDesignator = orderSettings.getQuantityDesignatorIntegerFromString((String) event.value);
                    orderSettings.setQuantityDesignator(quantityDesignator);
                    this.appModel.settings.currentValueSelector.setSelectedValue(orderSettings.getQuantityDesignator());
                    this.appModel.ordersDetailSettingsViewModel.setUpdated(true);
                }
                break;
            case STOP_ENTRY_TRIGGERING_TYPE:
            {
                this.updateStateToServerModified();
                // The value is cast to String, so a choice of any other type throws
                // ClassCastException.
                Integer triggeringType = orderSettings.getTriggeringIntFromString((String) event.value);
                orderSettings.setStopOrderTriggeringDefaultStopEntryTriggeringSide(triggeringType);
                Integer defaultQuantityDesignator = orderSettings.getStopOrderTriggeringDefaultStopEntryTriggeringSide();
                if(defaultQuantityDesignator == TriggerSideSelection.TriggerSideSettingCrossSpread)
                {
                    this.appModel.settings.currentValueSelector.setDescription(StringLiterals.instance.SETTINGS_SE_TRIGGERING_CROSS.toString());
                }
                else if(defaultQuantityDesignator == TriggerSideSelection.TriggerSideSettingMid)
                {
                    this.appModel.settings.currentValueSelector.setDescription(StringLiterals.instance.SETTINGS_SE_TRIGGERING_MID.toString());
                }
                else
                {
                    this.appModel.settings.currentValueSelector.setDescription(StringLiterals.instance.SETTINGS_SE_TRIGGERING_STANDARD.toString());
                }
                this.appModel.settings.currentValueSelector.setSelectedValue(defaultQuantityDesignator);
                this.appModel.ordersDetailSettingsViewModel.setUpdated(true);
            }   break;
            case STOP_LOSS_TRIGGERING_TYPE:
            {
                this.updateStateToServerModified();
                Integer triggeringType = orderSettings.getTriggeringIntFromString((String) event.value);
                orderSettings.setStopOrderTriggeringDefaultStopLossTriggeringSide(triggeringType);
                Integer defaultQuantityDesignator = orderSettings.getStopOrderTriggeringDefaultStopLossTriggeringSide();
                if(defaultQuantityDesignator == TriggerSideSelection.TriggerSideSettingCrossSpread)
                {
                    this.appModel.settings.currentValueSelector.setDescription(StringLiterals.instance.SETTINGS_STOP_LOSS_TRIGGERING_CROSS.toString());
                }
                else if(defaultQuantityDesignator == TriggerSideSelection.TriggerSideSettingMid)
                {
                    this.appModel.settings.currentValueSelector.setDescription(StringLiterals.instance.SETTINGS_STOP_LOSS_TRIGGERING_MID.toString());
                }
                else
                {
                    this.appModel.settings.currentValueSelector.setDescription(StringLiterals.instance.SETTINGS_STOP_LOSS_TRIGGERING_STANDARD.toString());
                }
                this.appModel.settings.currentValueSelector.setSelectedValue(defaultQuantityDesignator);
                this.appModel.ordersDetailSettingsViewModel.setUpdated(true);
            }   break;
            case LIMIT_ORDER_DEFAULT_EXPIRY:
                this.updateStateToServerModified();
                orderSettings.setLimitDefaultExpiry(event.value.toString());
                this.appModel.settings.currentValueSelector.setSelectedValue(orderSettings.getLimitDefaultExpiryString());
                this.appModel.ordersDetailSettingsViewModel.setUpdated(true);
                break;
            case LIMIT_ORDER_DEFAULT_DISTANCE:
                this.updateStateToServerModified();
                orderSettings.setLimitDistanceInPoints(event.value.toString());
                this.appModel.settings.currentValueSelector.setSelectedValue(orderSettings.getLimitDistanceInPoints());
                this.appModel.ordersDetailSettingsViewModel.setUpdated(true);
                break;
            case SE_ORDER_DEFAULT_EXPIRY:
                this.updateStateToServerModified();
                orderSettings.setStopEntryDefaultExpiry(event.value.toString());
                this.appModel.settings.currentValueSelector.setSelectedValue(orderSettings.getStopEntryDefaultExpiryString());
                this.appModel.ordersDetailSettingsViewModel.setUpdated(true);
                break;
            case SE_ORDER_DEFAULT_DISTANCE:
                this.updateStateToServerModified();
                orderSettings.setStopEntryDistanceInPoints(event.value.toString());
                this.appModel.settings.currentValueSelector.setSelectedValue(orderSettings.getStopEntryDistanceInPoints());
                this.appModel.ordersDetailSettingsViewModel.setUpdated(true);
                break;
            case STOP_LOSS_BY_DEFAULT_TYPE:
                this.updateStateToServerModified();
                // The footnote is refreshed after the type is stored, so it describes the new
                // type.
                orderSettings.setStopLossByDefaultTypeForString(event.value.toString());
                setStopLossByDefaultDescription(this.appModel.settings.currentValueSelector, orderSettings);
                this.appModel.settings.currentValueSelector.setSelectedValue(orderSettings.getStopLossByDefaultTypeString());
                this.appModel.ordersDetailSettingsViewModel.setUpdated(true);
                break;
            case STOP_LOSS_ORDER_DEFAULT_DISTANCE:
                this.updateStateToServerModified();
                orderSettings.setStopLossDistance(event.value.toString());
                this.appModel.settings.currentValueSelector.setSelectedValue(orderSettings.getStopLossDistance());
                this.appModel.ordersDetailSettingsViewModel.setUpdated(true);
                break;
            case STOP_LOSS_ORDER_DISTANCE_TYPE:
            {
                this.updateStateToServerModified();
                // Stores the new type first. The cached distance and the selector then read that
                // new type.
                orderSettings.setStopLossDistanceTypeString(event.value.toString());
                if (AppConfigurationUtil.instance.enhancedRiskManagementOptions() && !orderSettings.isStopLossDistanceTypeMargin())
                {
                    // Fraction digits per type: percentage and amount use 2, points use 0.
                    // Example: switching to amount with 100 cached gives "100.00", to points with
                    // 25 gives "25", and to percentage with 2 gives "2.00".
                    int stopLossFractionDigits = 0;
                    switch (Integer.parseInt(orderSettings.getStopLossDistanceType()))
                    {
                        case BaseOrderSettingsModel.DistanceTypePercentage:
                            stopLossFractionDigits = 2;
                            break;
                        case BaseOrderSettingsModel.DistanceTypeAmount:
                            stopLossFractionDigits = 2;
                            break;
                        case BaseOrderSettingsModel.DistanceTypePoints:
                            stopLossFractionDigits = 0;
                            break;
                    }

                    // The lookup needs a cached entry for the new type. loadDefaultValues seeds
                    // all three types, and the type editors refresh them.
                    BigDecimal temp = this.stopLossDistanceForTypeCache.get(Integer.parseInt(orderSettings.getStopLossDistanceType()));
                    // Both limits are reset on every use, because the same formatter also formats
                    // take-profit distances.
                    formatter.setMinimumFractionDigits(stopLossFractionDigits);
                    formatter.setMaximumFractionDigits(stopLossFractionDigits);
                    formatter.setGroupingUsed(false);
                    String val = formatter.format(temp);
                    orderSettings.setStopLossDistance(val);
                }
                this.appModel.settings.currentValueSelector.setSelectedValue(orderSettings.getStopLossDistanceTypeString());
                this.appModel.ordersDetailSettingsViewModel.setUpdated(true);
            }   break;
            case TAKE_PROFIT_DISTANCE_TYPE:
            {
                this.updateStateToServerModified();
                orderSettings.setTakeProfitDistanceTypeForString(event.value.toString());
                if (AppConfigurationUtil.instance.enhancedRiskManagementOptions())
                {
                    int takeProfitFractionDigits = 0;
                    switch (orderSettings.getTakeProfitDistanceType())
                    {
                        case BaseOrderSettingsModel.DistanceTypePoints:
                            takeProfitFractionDigits = 0;
                            break;
                        case BaseOrderSettingsModel.DistanceTypeAmount:
                            takeProfitFractionDigits = 2;
                            break;
                        case BaseOrderSettingsModel.DistanceTypePercentage:
                            takeProfitFractionDigits = 2;
                            break;
                    }

                    // The take-profit distance is restored from its own cache, using the same
                    // digit rules as the stop-loss branch.
                    BigDecimal temp = this.takeProfitDistanceForTypeCache.get(orderSettings.getTakeProfitDistanceType());
                    formatter.setMinimumFractionDigits(takeProfitFractionDigits);
                    formatter.setMaximumFractionDigits(takeProfitFractionDigits);
                    formatter.setGroupingUsed(false);
                    String val = formatter.format(temp);
                    orderSettings.setTakeProfitDistance(val);
                }
                this.appModel.settings.currentValueSelector.setSelectedValue(orderSettings.getTakeProfitDistanceTypeString());
                this.appModel.ordersDetailSettingsViewModel.setUpdated(true);
            }   break;
            case TAKE_PROFIT_ORDER_DEFAULT_DISTANCE:
                this.updateStateToServerModified();
                orderSettings.setTakeProfitDistance(event.value.toString());
                this.appModel.settings.currentValueSelector.setSelectedValue(orderSettings.getTakeProfitDistance());
                this.appModel.ordersDetailSettingsViewModel.setUpdated(true);
                break;
            case SWIPE_ASK_PASSWORD_DELAY:
                // The password delay is local-only: it is written to the file and never posted to
                // the server.
                this.updateStateToLocalModified();
                this.appModel.setAskPasswordDelayValue(event.value.toString());
                this.appModel.settings.currentValueSelector.setSelectedValue(this.appModel.getAskPasswordDelayValue());
                this.appModel.securityDetailSettingsViewModel.setUpdated(true);
                break;
            case CHART_DEFAULT_INTERVAL:
                this.updateStateToServerModified();
                chartSettings.setDefaultChartInterval(event.value.toString());
                this.appModel.settings.currentValueSelector.setSelectedValue(chartSettings.getDefaultChartInterval());
                this.appModel.chartDetailSettingsValueSelectorViewModel.setUpdated(true);
                break;
            case CHART_DEFAULT_TYPE:
                this.updateStateToServerModified();
                chartSettings.setDefaultChartType(Integer.parseInt(event.value.toString()));
                // Refreshes the icon of the default chart type after the change.
                this.initChartModel();
                this.appModel.settings.currentValueSelector.setSelectedValue(chartSettings.getDefaultChartType());
                this.appModel.chartDetailSettingsValueSelectorViewModel.setUpdated(true);
                break;
            case CALENDAR_AUTOREMOVE_DELAY:
                this.updateStateToServerModified();
                calendarSettings.setScheduledEventsAutoRemoveDelay(event.value.toString());
                this.appModel.settings.currentValueSelector.setSelectedValue(calendarSettings.getScheduledEventsAutoRemoveDelay());
                this.appModel.calendarDetailSettingsViewModel.setUpdated(true);
                // Tells calendar listeners that the auto-remove delay changed.
                EventDispatcher.instance.dispatch(EconomicCalendaSettingsChanged.create());
                break;
            case CALENDAR_ALERT_DELAY:
                // The Integer code is split into a value and a unit. Both are stored in the
                // notification preferences model, not in settings, and no modified mark is set, so
                // handleSaveSettings ignores this change.
                int value = EconomicCalendarSettingModel.getAlertTimeValue((Integer) event.value);
                TimeUnitProto unit = EconomicCalendarSettingModel.getAlertTimeUnit((Integer) event.value);
                this.appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().setCalendarAlertTime(value);
                this.appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel().setCalendarAlertTimeUnit(unit);
                break;
            case ACCOUNT_NETTING:
                // The netting value itself is not applied here. The case only marks a server
                // change and flags the account model as updated.
                this.updateStateToServerModified();
                this.appModel.account.setUpdated(true);
                break;
            case ENABLE_LOSS_LIMIT_24:
            case ENABLE_LOSS_LIMIT_7:
            case ENABLE_LOSS_LIMIT_30:
                // The switch (no tag) only stages the choice on the on/off screen. Its Submit
                // ("Server") sends a switch-off as the period's removal; a switch-on first asks for
                // the amount.
                if (event.tag == null)
                {
                    EventDispatcher.instance.dispatch(LossLimitEnableDisableEvent.create((Boolean) event.value, event.type));
                }
                else if ((Boolean) event.value)
                {
                    // The period maps to its amount type, and the amount editor reopens through a
                    // SettingEditEvent: 24 becomes LOSS_LIMIT_AMOUNT_24, 7 becomes
                    // LOSS_LIMIT_AMOUNT_7, and anything else becomes LOSS_LIMIT_AMOUNT_30.
                    EventDispatcher.instance.dispatch(SettingEditEvent.create(event.type == SettingsDetailType.ENABLE_LOSS_LIMIT_24 ? SettingsDetailType.LOSS_LIMIT_AMOUNT_24
                            : event.type == SettingsDetailType.ENABLE_LOSS_LIMIT_7 ? SettingsDetailType.LOSS_LIMIT_AMOUNT_7 : SettingsDetailType.LOSS_LIMIT_AMOUNT_30));
                }
                else
                {
                    // The removal goes straight to an account-details request. It does not pass
                    // through the modified state or handleSaveSettings.
                    this.settings.account.losslimits.removeLimitLoss(lossLimitPeriod(event.type));
                    this.sendUpdateAccountDetailsRequest(UpdateAccountDetailsType.LOSS_LIMITS);
                }
                break;
            case LOSS_LIMIT_AMOUNT_24:
            case LOSS_LIMIT_AMOUNT_7:
            case LOSS_LIMIT_AMOUNT_30:
                // A typed amount (no tag) goes to the amount screen for checking. Its Submit
                // ("Server") requests the amount as the period's limit.
                if (event.tag == null)
                {
                    EventDispatcher.instance.dispatch(LossLimitEditedValueEvent.create(event.value.toString(), event.type));
                }
                else
                {
                    // new BigDecimal parses the value's text, so a non-numeric string throws
                    // NumberFormatException before any request is sent.
                    this.settings.account.losslimits.addPendingLimitLoss(lossLimitPeriod(event.type), new BigDecimal(event.value.toString()));
                    this.sendUpdateAccountDetailsRequest(UpdateAccountDetailsType.LOSS_LIMITS);
                }
                break;
            case PREORDER_CONFIRM_PLACING_ORDER:
                if (event.value.getClass().equals(Boolean.class))
                {
                    this.updateStateToServerModified();
                    orderSettings.setPreorderConfirmationPlacingOrder(((Boolean) event.value).booleanValue());
                    this.appModel.ordersDetailSettingsViewModel.setUpdated(true);

                    // Turning pre-order confirmation off shows a warning alert once the new value
                    // is stored.
                    if (!orderSettings.getPreorderConfirmationPlacingOrder())
                    {
                        AlertDialogEvent alert = AlertDialogEvent.create(AlertDialogs.ALERT_OK_MESSAGE).setBody(StringLiterals.instance.SETTINGS_PRE_ORDER_CONFIRMATION_MARKET_ORDER_ALERT);
                        EventDispatcher.instance.dispatch(alert);
                    }
                }
                break;
            case STOP_LOSS_BY_DEFAULT:
                if (event.value.getClass().equals(Boolean.class))
                {
                    this.updateStateToServerModified();
                    orderSettings.setStopLossByDefault(((Boolean) event.value).booleanValue());
                    this.appModel.ordersDetailSettingsViewModel.setUpdated(true);
                }
                break;
            case TAKE_PROFIT_BY_DEFAULT:
                if (event.value.getClass().equals(Boolean.class))
                {
                    this.updateStateToServerModified();
                    orderSettings.setTakeProfitByDefault(((Boolean) event.value).booleanValue());
                    this.appModel.ordersDetailSettingsViewModel.setUpdated(true);
                }
                break;
            // This case has no break. Control falls into BOUNDARY_TYPE, whose class check fails
            // for a Boolean value, so nothing more happens there.
            case BOUNDARIES_ENABLED:
                if (event.value.getClass().equals(Boolean.class))
                {
                    this.updateStateToServerModified();
                    orderSettings.setBoundariesEnabled(((Boolean) event.value).booleanValue());
                    this.appModel.ordersDetailSettingsViewModel.setUpdated(true);
                }
            case BOUNDARY_TYPE:
                if (event.value.getClass().equals(BoundaryType.class))
                {
                    // A real type change sets a starting distance: percentage gives 0.01
                    // (valueOf(1, 2)) and points gives 5. Other types, and re-selecting the same
                    // type, keep the current distance.
                    BoundaryType previousType = orderSettings.getBoundaryType();
                    this.updateStateToServerModified();
                    orderSettings.setBoundaryType((BoundaryType) event.value);
                    if (previousType != orderSettings.getBoundaryType())
                    {
                        switch (orderSettings.getBoundaryType())
                        {
                            case Percentage:
                                orderSettings.setBoundaryDistance(BigDecimal.valueOf(1, 2));
                                break;
                            case Points:
                                orderSettings.setBoundaryDistance(BigDecimal.valueOf(5));
                                break;
                            default:
                                //leave value
                                break;
                        }
                    }
                    this.appModel.ordersDetailSettingsViewModel.setUpdated(true);
                    this.appModel.settings.currentValueSelector.setSelectedValue(orderSettings.getBoundaryType());
                }
                break;
            case BOUNDARY_VALUE:
                if (event.value.getClass().equals(BigDecimal.class))
                {
                    this.updateStateToServerModified();
                    orderSettings.setBoundaryDistance((BigDecimal) event.value);
                    this.appModel.ordersDetailSettingsViewModel.setUpdated(true);
                    this.appModel.settings.currentValueSelector.setSelectedValue(orderSettings.getBoundaryDistance());
                }
                break;
            case STOP_ORDER_TRIGGERING_ENABLED:
                if (event.value.getClass().equals(Boolean.class))
                {
                    // Enabling needs confirmation. Both buttons mark a server change: accept
                    // stores true and cancel stores false. The buttons run after this method
                    // returns, so a forced save requested by this event is dispatched before the
                    // user's choice is applied.
                    if(true == ((Boolean) event.value).booleanValue())
                    {
                        AlertDialogEvent alert = AlertDialogEvent
                                .create(AlertDialogs.ALERT_CUSTOM)
                                .setTitle(StringLiterals.instance.SETTINGS_STOP_ORDER_POPUP_TITLE)
                                .setBody(StringLiterals.instance.SETTINGS_STOP_ORDER_POPUP_TEXT)
                                .addButton(StringLiterals.instance.SETTINGS_STOP_ORDER_POPUP_ACCEPT, new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        dialog.cancel();
                                        updateStateToServerModified();
                                        settings.order.setStopOrderTriggeringEnabled(true);
                                        appModel.ordersDetailSettingsViewModel.setUpdated(true);
                                    }
                                })
                                .addButton(StringLiterals.instance.SETTINGS_STOP_ORDER_POPUP_CANCEL, new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id)
                                    {
                                        dialog.cancel();
                                        updateStateToServerModified();
                                        settings.order.setStopOrderTriggeringEnabled(false);
                                        appModel.ordersDetailSettingsViewModel.setUpdated(true);
                                    }
                                });
                        EventDispatcher.instance.dispatch(alert);
                    }
                    else
                    {
                        // Disabling needs no confirmation and is applied immediately.
                        this.updateStateToServerModified();
                        orderSettings.setStopOrderTriggeringEnabled(((Boolean) event.value).booleanValue());
                        this.appModel.ordersDetailSettingsViewModel.setUpdated(true);
                    }
                }
                break;
            case CHART_SHOW_DRAWINGS:
                // The drawings, trade-plots and dynamic-line toggles are local-only. The
                // magnification glass below is saved to the server.
                this.updateStateToLocalModified();
                chartSettings.setDefaultShowDrawings(((Boolean) event.value).booleanValue());
                this.appModel.chartDetailSettingsValueSelectorViewModel.setUpdated(true);
                break;
            case CHART_SHOW_TRADE_PLOTS:
                this.updateStateToLocalModified();
                chartSettings.setDefaultShowTradePlots(((Boolean) event.value).booleanValue());
                this.appModel.chartDetailSettingsValueSelectorViewModel.setUpdated(true);
                break;
            case CHART_SHOW_DYNAMIC_LINE:
                this.updateStateToLocalModified();
                chartSettings.setDefaultShowDynamicLine(((Boolean) event.value).booleanValue());
                this.appModel.chartDetailSettingsValueSelectorViewModel.setUpdated(true);
                break;
            case CHART_MAGNIFICATION_GLASS:
                this.updateStateToServerModified();
                chartSettings.setMagnificationGlassEnabled(((Boolean) event.value).booleanValue());
                this.appModel.chartDetailSettingsValueSelectorViewModel.setUpdated(true);
                break;
            case SERVER_DIALOG:
                // A server-message dismissal is recorded with the current time and saved at once
                // through handleSaveSettings.
                this.updateStateToLocalModified();
                this.settings.account.setDateForServerMessage(new Date(), event.value.toString());
                this.handleSaveSettings();
                break;
            case PLATFORM_NOTIFICATION:
                if (event.value.getClass().equals(Integer.class))
                {
                    this.updateStateToLocalModified();
                    Long accountId = AppModel.instance.getCurrentTradingAccountDetails().accountId;
                    Long userId = AppModel.instance.getPersonId();
                    // Only Integer values are accepted. The stored id joins the value, trading
                    // account id and person id with underscores; for example, value 7, account
                    // 1001 and person 55 give "7_1001_55". It is saved immediately.
                    String notificationValue = "" + event.value + "_" + accountId + "_" + userId;
                    this.settings.account.setPlatformNotificationID(notificationValue);
                    this.handleSaveSettings();
                }
                break;
            case TRADING_REMEMBER_QUANTITY:
                if(event.value.getClass().equals(Boolean.class))
                {
                    this.updateStateToServerModified();
                    orderSettings.setRememberQuantity((Boolean) event.value);
                    this.appModel.ordersDetailSettingsViewModel.setUpdated(true);
                }
                break;
            case CALENDAR_NEW_COUNTRY_ALERT:
                this.updateStateToServerModified();
                calendarSettings.setDisplayMessageOnNewCountry(((Boolean) event.value).booleanValue());
                this.appModel.calendarDetailSettingsViewModel.setUpdated(true);
                break;
            case SWIPE_ENABLE:
                if (event.value.getClass().equals(Boolean.class))
                {
                    // Without a password, swipe is forced off in both the app model and the
                    // security view model, and no state is marked. Otherwise the change is local.
                    // swipeInited is set the first time swipe is enabled and is not cleared when
                    // it is disabled.
                    if (!SecurityStateMachine.instance.isPasswordAvailable())
                    {
                        AlertDialogEvent alert = AlertDialogEvent.create(AlertDialogs.ALERT_OK_MESSAGE).setBody(StringLiterals.instance.SECURITY_SWIPE_NOT_AVAILABLE);
                        EventDispatcher.instance.dispatch(alert);
                        this.appModel.setIsSwipeEnabled(false);
                        this.appModel.securityDetailSettingsViewModel.setIsSwipeEnabled(false);
                        this.appModel.securityDetailSettingsViewModel.setUpdated(true);
                    }
                    else
                    {
                        this.updateStateToLocalModified();
                        this.appModel.setIsSwipeEnabled(((Boolean) event.value).booleanValue());
                        if(this.appModel.getIsSwipeEnabled() && !this.appModel.getIsSwipeInited())
                        {
                            this.appModel.setIsSwipeInited(true);
                        }
                        this.appModel.securityDetailSettingsViewModel.setIsSwipeEnabled(this.appModel.getIsSwipeEnabled());
                        this.appModel.securityDetailSettingsViewModel.setUpdated(true);
                    }
                }
                break;

            case HOME_SCREEN_AUTO_SELECT:
                // Each fixed home-screen choice stores its key and refreshes the home model flags.
                // All are local-only.
                this.updateStateToLocalModified();
                this.settings.account.setSelectedHomeScreen("autoSelectScreenKey");
                refreshHomeModel();
                this.appModel.homeDetailSettingsValueSelectorViewModel.setUpdated(true);
                break;
            case HOME_SCREEN_POSITIONS:
                this.updateStateToLocalModified();
                this.settings.account.setSelectedHomeScreen("positionsScreenKey");
                refreshHomeModel();
                this.appModel.homeDetailSettingsValueSelectorViewModel.setUpdated(true);
                break;
            case HOME_SCREEN_ORDERS:
                this.updateStateToLocalModified();
                this.settings.account.setSelectedHomeScreen("ordersScreenKey");
                refreshHomeModel();
                this.appModel.homeDetailSettingsValueSelectorViewModel.setUpdated(true);
                break;
            case HOME_SCREEN_EXECUTIONS:
                this.updateStateToLocalModified();
                this.settings.account.setSelectedHomeScreen("executionsScreenKey");
                refreshHomeModel();
                this.appModel.homeDetailSettingsValueSelectorViewModel.setUpdated(true);
                break;
            case HOME_SCREEN_DASHBOARD:
                this.updateStateToLocalModified();
                this.settings.account.setSelectedHomeScreen("dashboardScreenKey");
                refreshHomeModel();
                this.appModel.homeDetailSettingsValueSelectorViewModel.setUpdated(true);
                break;
            case HOME_SCREEN_ACCOUNT:
                this.updateStateToLocalModified();
                this.settings.account.setSelectedHomeScreen("accountScreenKey");
                refreshHomeModel();
                this.appModel.homeDetailSettingsValueSelectorViewModel.setUpdated(true);
                break;
            case HOME_SCREEN_LIBRARY:
                this.updateStateToLocalModified();
                this.settings.account.setSelectedHomeScreen("libraryScreenKey");
                refreshHomeModel();
                this.appModel.homeDetailSettingsValueSelectorViewModel.setUpdated(true);
                break;
            case HOME_SCREEN_WATCHLISTS:
                this.updateStateToLocalModified();
                this.settings.account.setSelectedHomeScreen("watchListScreenKey");
                refreshHomeModel();
                this.appModel.homeDetailSettingsValueSelectorViewModel.setUpdated(true);
                break;
            case HOME_SCREEN_PERSONAL_WATCHLIST:
                // The tag carries the chosen watchlist's key, and a choice without a tag is
                // ignored.
                if(event.tag != null)
                {
                    this.updateStateToLocalModified();
                    this.settings.account.setSelectedHomeScreen(event.tag.toString());
                    refreshHomeModel();
                    this.appModel.homeDetailSettingsValueSelectorViewModel.setUpdated(true);
                }
                break;
            default:
                break;
        }

        // Every accepted event reaches this check, including local-only and ignored cases. A
        // forceSave therefore always requests a forced server save.
        if (event.forceSave)
        {
            EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceServerSave());
        }
    }


    private List<HomePersonalWatchlistElement> getDefaultPersonalWatchlistSelections()
    {
        // Builds one unselected entry per watchlist, keyed by the watchlist id, with an empty id
        // field and the watchlist's name.
        List<HomePersonalWatchlistElement> elements = new ArrayList<>();
        for (WatchlistSettingsItemModel model : this.settings.getWatchlists())
        {
            HomePersonalWatchlistElement defaultElement = new HomePersonalWatchlistElement().setId("");
            defaultElement.setName(model.getName());
            defaultElement.setKey(model.getWatchlistId());
            defaultElement.setSelected(false);
            elements.add(defaultElement);
        }
        return elements;
    }

    private void resetPersonalWatchlistSelections(List<HomePersonalWatchlistElement> personalWatchlist)
    {
        // Clears every selection flag; a null list is skipped.
        if(personalWatchlist != null)
        {
            for(HomePersonalWatchlistElement e : personalWatchlist)
            {
                e.setSelected(false);
            }
        }
    }

    /**
     * 24 hours is the day's limit, 7 days the week's and 30 days the calendar month's.
     */
    private static LossLimitPeriodProto lossLimitPeriod(SettingsDetailType type)
    {
        // Any type other than the 24 and 7 ones, including unrelated types, maps to the calendar
        // month.
        switch (type)
        {
            case ENABLE_LOSS_LIMIT_24:
            case LOSS_LIMIT_AMOUNT_24:
                return LossLimitPeriodProto.LOSS_LIMIT_DAY;
            case ENABLE_LOSS_LIMIT_7:
            case LOSS_LIMIT_AMOUNT_7:
                return LossLimitPeriodProto.LOSS_LIMIT_WEEK;
            default:
                return LossLimitPeriodProto.LOSS_LIMIT_CALENDAR_MONTH;
        }
    }

    private boolean canModify()
    {
        // Edits are accepted in inited, modified, saved and both save-pending states. Any other
        // state, such as uninited, defaulted or query_pending, rejects them.
        switch (this.state)
        {
            case modified:
            case save_pending:
            case inited:
            case save_pending_modified:
            case saved:
                return true;
            default:
                return false;
        }
    }

    private void updateStateToModified()
    {
        // save_pending becomes save_pending_modified, and inited or saved become modified. Every
        // other state is left as it is, including defaulted and the two already-modified states.
        switch (this.state)
        {
            case save_pending:
                this.state = SettingsStateMachineStates.save_pending_modified;
                break;
            case inited:
            case saved:
                this.state = SettingsStateMachineStates.modified;
                break;
            default:
                break;
        }
    }

    private void updateStateToServerModified()
    {
        this.updateStateToModified();
        // A server mark always wins and overwrites a local mark.
        this.modifiedState = SettingsModifiedStateMachineStates.server;
    }

    private void updateStateToLocalModified()
    {
        this.updateStateToModified();
        // Sets local only when nothing or local is marked, so an earlier server mark survives.
        // Example: a chart interval edit (server) followed by a show-drawings edit (local) stays
        // server, and the next save posts to the server.
        switch (this.modifiedState)
        {
            case none:
            case local:
                this.modifiedState = SettingsModifiedStateMachineStates.local;
                break;
            default:
                break;
        }
    }

    public void initChartModel()
    {
        ChartSettingsModel chartSettings = this.settings.chart;

        // Looks up the drawable for the current default chart type by name, and stores 0 when the
        // type has no icon name.
        String drawableName = chartSettings.getChartTypeIconId(chartSettings.getDefaultChartType());
        if (drawableName != null)
        {
            int resId = this.context.getResources().getIdentifier(drawableName, "drawable", this.context.getPackageName());
            this.appModel.chartDetailSettingsValueSelectorViewModel.setChartDefautIconResId(resId);
        }
        else
        {
            this.appModel.chartDetailSettingsValueSelectorViewModel.setChartDefautIconResId(0);
        }
    }

    public void initHomeModel()
    {
        // Builds a fresh unselected watchlist list from the settings before refreshHomeModel
        // applies the saved key. refreshHomeModel loops over that list.
        this.appModel.homeDetailSettingsValueSelectorViewModel.setPersonalWatchlist(getDefaultPersonalWatchlistSelections());

        this.refreshHomeModel();
    }

    /**
     * Turns the saved home-screen key into view-model flags and into the saved home activity. It
     * expects initHomeModel to have supplied the personal watchlist list.
     */
    private void refreshHomeModel()
    {
        AccountSettingsModel accountSettings = this.settings.account;

        HomeDetailSettingsValueSelectorViewModel homeScreenModel = this.appModel.homeDetailSettingsValueSelectorViewModel;

        String savedScreenKey = accountSettings.getSelectedHomeScreen();
        // Stores the key in SettingsStore under the home-screen key at account level, then clears
        // any earlier watchlist selection.
        SettingsStore.getInstance().setValueForKey(kMobileHomeScreen, savedScreenKey, GroupedSettingsTypeProto.ACCOUNT_LEVEL);
        this.resetPersonalWatchlistSelections(homeScreenModel.getPersonalWatchlist());

        // A key that is not a fixed screen is treated as a personal watchlist key.
        Activities activity = DefaultHomeScreens.getActivitiesFromHomescreen(savedScreenKey);
        if(activity == null)
        {
            Boolean foundWatchlist = false;
            for(HomePersonalWatchlistElement e : homeScreenModel.getPersonalWatchlist())
            {
                if(e.getKey().equals(savedScreenKey))
                {
                    // A matching watchlist clears the fixed home-screen flags and becomes the only
                    // selection. The saved home screen is then the per-watchlist screen.
                    homeScreenModel.resetHomescreenSelection(true);
                    e.setSelected(true);
                    foundWatchlist = true;
                    break;
                }
            }

            if(foundWatchlist == true)
            {
                this.appModel.setSavedHomescreen(this.getCurrentContext(), Activities.WATCHLIST_FOR_ITEMS);
            }
            else
            {
                this.appModel.setSavedHomescreen(this.getCurrentContext(), Activities.WATCHLIST);
            }
            // The general watchlists flag is set only when no personal watchlist matched the key.
            homeScreenModel.setWatchlists(!foundWatchlist);

        }
        else
        {
            this.appModel.setSavedHomescreen(this.getCurrentContext(), activity);
            int savedScreenIdx;
            // Fixed keys are mapped to an index, and the index picks which home-screen flag to
            // set. An unknown key gives -1 and sets no flag.
            switch (savedScreenKey)
            {
                case "autoSelectScreenKey":
                    savedScreenIdx = 0;
                    break;
                case "accountScreenKey":
                    savedScreenIdx = 1;
                    break;
                case "watchListScreenKey":
                    savedScreenIdx = 2;
                    break;
                case "libraryScreenKey":
                    savedScreenIdx = 3;
                    break;
                case "positionsScreenKey":
                    savedScreenIdx = 4;
                    break;
                case "ordersScreenKey":
                    savedScreenIdx = 5;
                    break;
                case "executionsScreenKey":
                    savedScreenIdx = 6;
                    break;
                case "dashboardScreenKey":
                    savedScreenIdx = 7;
                    break;
                default:
                    savedScreenIdx = -1;
                    break;
            }

            switch (savedScreenIdx)
            {
                case 0:
                    homeScreenModel.setAutoSelect(true);
                    break;
                case 1:
                    homeScreenModel.setPositions(true);
                    break;
                case 2:
                    homeScreenModel.setWatchlists(true);
                    break;
                case 3:
                    homeScreenModel.setLibrary(true);
                    break;
                case 4:
                    homeScreenModel.setPositions(true);
                    break;
                case 5:
                    homeScreenModel.setOrders(true);
                    break;
                case 6:
                    homeScreenModel.setExecutions(true);
                    break;
                case 7:
                    homeScreenModel.setDashboard(true);
                    break;
                default:
                    break;
            }
        }
    }

    public void initSecurityModel()
    {
        SecurityDetailSettingsViewModel viewModel = this.appModel.securityDetailSettingsViewModel;
        // Copies the swipe flag into the security view model and clears its password-delay text.
        viewModel.setIsSwipeEnabled(this.appModel.getIsSwipeEnabled());
        viewModel.setAskPasswordDelay("");
    }

    public void initSecurityPasswordModel()
    {
    }

    /**
     * Writes a snapshot of login details and local-only settings. A null username is stored as an
     * empty string and a missing login type as Demo. The last password date is stored only when
     * one is set.
     */
    public void saveToDisk()
    {
        AndroidSettingsDataProto.Builder dataProto = new AndroidSettingsDataProto.Builder();
        String userName = this.appModel.getUsername();
        dataProto.userName = (userName == null) ? "" : userName;
        dataProto.usernameAuthenticated = this.appModel.isUsernameAuthenticated();
        dataProto.partnerId = this.appModel.getPartnerId();
        UserTypeProto userType = this.appModel.loginModel.getLoginType();
        dataProto.connectionType = (userType == null) ? UserTypeProto.Demo : userType;

        AccountSettingsModel accountSettings = this.settings.account;
        dataProto.selectdHomeScreen = accountSettings.getSelectedHomeScreen();
        dataProto.selectedTimeRange = accountSettings.getSelectedTimeRange();

        dataProto.serverMessages = this.settings.account.getServerMessagesProtos();
        dataProto.plateformNotifications = this.settings.account.getPlatformNotificationIDProtos();

        dataProto.isSwipeInited = this.appModel.getIsSwipeInited();
        dataProto.isSwipeEnabled = this.appModel.getIsSwipeEnabled();

        dataProto.askPasswordDelay = this.appModel.getAskPasswordDelay();
        if (this.appModel.getLastPasswordDate() != null)
            dataProto.lastPasswordDate = DateTimeTranslators.encodeDate(this.appModel.getLastPasswordDate());

        dataProto.appVersion = this.appModel.getInnerAppVersion();

        this.saveToDisk(dataProto.build());
    }

    /**
     * Does nothing without a context or a proto. Any exception while writing is caught and dropped
     * without notice.
     */
    private void saveToDisk(AndroidSettingsDataProto dataProto)
    {
        if (dataProto == null || this.context == null) return;
        try
        {
            // The file is private to the app and replaced on every save.
            OutputStream fos = context.openFileOutput(settingFilename, Context.MODE_PRIVATE);
            fos.write(dataProto.toByteArray());
            fos.flush();
            fos.close();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * A missing or unreadable file leaves dataProto null, so the defaults set just before in init
     * stay in place.
     */
    private void loadFromDisk()
    {
        if (this.context == null) return;
        AndroidSettingsDataProto dataProto = null;
        try
        {
            FileInputStream fis = context.openFileInput(settingFilename);
            dataProto = WireMessageParser.getInstance().parseFrom(fis, AndroidSettingsDataProto.class);
        }
        catch (Exception e)
        {
        }

        if (dataProto != null)
        {
            this.settings.calendar.sortCountryList(this.getCurrentContext());
            AccountSettingsModel accountSettings = this.settings.account;
            // A missing saved home screen, or the account screen key, is loaded as auto-select.
            accountSettings.setSelectedHomeScreen((dataProto.selectdHomeScreen == null || dataProto.selectdHomeScreen.equals("accountScreenKey")) ? "autoSelectScreenKey" : dataProto.selectdHomeScreen);
            accountSettings.setSelectedTimeRange(dataProto.selectedTimeRange);

            // Wire.get returns the proto's default when a field was not written, so older files
            // still load with defined flags.
            this.appModel.setIsSwipeInited(Wire.get(dataProto.isSwipeInited, AndroidSettingsDataProto.DEFAULT_ISSWIPEINITED).booleanValue());
            this.appModel.setIsSwipeEnabled(Wire.get(dataProto.isSwipeEnabled, AndroidSettingsDataProto.DEFAULT_ISSWIPEENABLED).booleanValue());
            this.appModel.setAskPasswordDelay(dataProto.askPasswordDelay);
            this.appModel.setLastPasswordDate(DateTimeTranslators.decodeDate(dataProto.lastPasswordDate));

            this.appModel.setUsername(dataProto.userName);
            this.appModel.setUsernameAuthenticated(Wire.get(dataProto.usernameAuthenticated, AndroidSettingsDataProto.DEFAULT_USERNAMEAUTHENTICATED).booleanValue());
            this.appModel.setPartnerId(dataProto.partnerId);
            this.appModel.loginModel.setLoginType(dataProto.connectionType);

            this.appModel.setInnerAppVersion(dataProto.appVersion);

            accountSettings.setServerMessagesProtos(dataProto.serverMessages);
            accountSettings.setPlatformNotificationIDProtos(dataProto.plateformNotifications);
        }
    }

    /**
     * Ordered by strength: server outranks local, and local outranks none (see the two update
     * methods above).
     */
    private enum SettingsModifiedStateMachineStates
    {
        none,
        local,
        server
    }
	
    private BigDecimal getDecimalValue(String strValue)
    {
        BigDecimal decimalValue = new BigDecimal(strValue);
        return decimalValue;
    }

    @EventHandler
    public void handleDisplayTwoFactorTextMessageScreen(DisplayTwoFactorTextMessageScreen event)
    {
        // The first request fetches the dialing-codes document and records its purpose, so
        // onDocumentResponse opens the screen. documentQueryMade is set only when the response
        // arrives, so a second tap before then sends another request.
        if (!documentQueryMade)
        {
            this.requestInternationalDialingCodesType = RequestInternationalDialingCodesType.HANDLE_DISPLAY_TWO_FACTOR_TEXT_MESSAGE_SCREEN;
            DocumentStateMachine.instance.getDocument(this, "FrontEndChannels_InternationalDialingCodes");
        }
        else
        {
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.SETTINGS_TWO_FACTOR_TEXT_MESSAGE));
        }
    }

    @EventHandler
    public void handleGetDocumentResponse(GetDocumentResponseEvent event)
    {
        // Passes every document response to DocumentStateMachine, which calls back
        // onDocumentResponse or onDocumentTimeout.
        DocumentStateMachine.instance.handleGetDocumentResponse(event);
    }

    @Override
    public void onDocumentTimeout(String documentName)
    {
        // Only logs. The pending screen request is not retried, so the text-message screen does
        // not open.
        Log.i("", "FrontEndChannels_InternationalDialingCodes - TIMEOUT");
    }

    @Override
    public void onDocumentResponse(String documentName, String document)
    {
        Log.i("", "FrontEndChannels_InternationalDialingCodes - RECEIVED");
        // documentName is not checked, so any document delivered here is parsed as the
        // dialing-code list.
        documentQueryMade = true;
        TwoFactorSettingsCountrySelectionViewModel viewModel = AppModel.instance.settingsCountrySelectionViewModel;
        TwoFactorSettingsModel twoFactorSettings = AppModel.instance.settings.twoFactor;

        // Carriage returns and U+FFFD replacement characters are removed before splitting on line
        // feeds, so CRLF text splits into clean lines.
        String fixedContent = document.replace("\r", "").replace("\uFFFD", "");
        String[] lines = fixedContent.split("\n");

        Resources resources = this.context.getResources();
        List<PhoneCodeAndCountry> list = new ArrayList<>();
        for (String line : lines)
        {
            try
            {
                PhoneCodeAndCountry phoneCodeAndCountry = new PhoneCodeAndCountry(resources, line);
                list.add(phoneCodeAndCountry);
                // Pre-selects the saved two-factor country code if there is one, otherwise the
                // client's country. The loop does not stop at a match, so when several lines share
                // the code the last one wins.
                if (AppModel.instance.getCountryCode2FA() != null)
                {
                    if (phoneCodeAndCountry.getCountryCode().equals(AppModel.instance.getCountryCode2FA()))
                        twoFactorSettings.setCountryAndCode(phoneCodeAndCountry);
                }
                else
                {
                    if (phoneCodeAndCountry.getCountryCode().equals(AppModel.instance.getClientCountryCode()))
                        twoFactorSettings.setCountryAndCode(phoneCodeAndCountry);
                }
            }
            catch (Exception e)
            {
                //skip line
            }
        }

        // Falls back to the first entry only when nothing is selected. A selection made before
        // this response is kept.
        if (list.size() > 0 && twoFactorSettings.getCountryAndCode() == null)
        {
            twoFactorSettings.setCountryAndCode(list.get(0));
        }
        // The list goes to the country selector, the app model and every registered listener. The
        // screen opens only when the request came from the text-message screen.
        viewModel.setPhoneCodeAndCountryList(list);
        setUpModelWith(list);

        if(requestInternationalDialingCodesType == RequestInternationalDialingCodesType.HANDLE_DISPLAY_TWO_FACTOR_TEXT_MESSAGE_SCREEN)
        {
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.SETTINGS_TWO_FACTOR_TEXT_MESSAGE));
        }
    }

    private void setUpModelWith(List<PhoneCodeAndCountry> list)
    {
        AppModel.instance.setPhoneCodeAndCountriesList(list);
        notifyPhoneCodeAndCountriesListChangeListeners(list);
    }

    @EventHandler
    public void handleSettingsTwoFactorTextMessageToggledEvent(SettingsTwoFactorTextMessageToggledEvent event)
    {
        // Turning off an enabled SMS method asks for confirmation before the mobile number is removed
        final TwoFactorSettingsTextMessageViewModel model = AppModel.instance.settingsTextMessageViewModel;

        // Asks for confirmation only when SMS is a registered method and the switch is turned off.
        // Turning it on, or turning off an unregistered method, is applied directly.
        if(!event.getIsOn() && AppModel.instance.getAvailable2FACredentialTypes().contains(MultifactorAuthCredentialTypeProto.SMS))
        {
            AlertDialogEvent alert = AlertDialogEvent
                    .create(AlertDialogs.ALERT_CUSTOM)
                    .setBody(StringLiterals.instance.TFA_CONFIRM_DISABLE_TFA_METHOD)
                    .addButton(StringLiterals.instance.DIALOG_YES, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            EventDispatcher.instance.dispatch(SendRemoveMobileNumberRequestEvent.create());
                            // Yes sends the removal request and switches the toggle off on the
                            // handler, after the dialog has gone. The removal result is handled in
                            // handleRemoveMobileNumberResponseEvent.
                            handler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    model.setIsOn(event.getIsOn());
                                }
                            });
                        }
                    })
                    .addButton(StringLiterals.instance.DIALOG_NO, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            handler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // No forces the toggle back on, again posted so it runs after
                                    // the dialog is dismissed.
                                    model.forceOn();
                                }
                            });
                        }
                    })
                    ;
            EventDispatcher.instance.dispatch(alert);
        }
        else
        {
            model.setIsOn(event.getIsOn());
        }
    }

    @EventHandler
    public void handleSettingsTwoFactorAuthenticatorToggledEvent(SettingsTwoFactorAuthenticatorToggledEvent event)
    {
        // Same confirmation flow as the text-message toggle, for the authenticator (TOTP) method
        // and its secret-key removal.
        final TwoFactorSettingsAuthenticatorViewModel model = AppModel.instance.settingsAuthenticatorViewModel;

        if(!event.getIsOn() && AppModel.instance.getAvailable2FACredentialTypes().contains(MultifactorAuthCredentialTypeProto.TOTP))
        {
            AlertDialogEvent alert = AlertDialogEvent
                    .create(AlertDialogs.ALERT_CUSTOM)
                    .setBody(StringLiterals.instance.TFA_CONFIRM_DISABLE_TFA_METHOD)
                    .addButton(StringLiterals.instance.DIALOG_YES, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            EventDispatcher.instance.dispatch(SendRemoveTOTPSecretKeyRequestEvent.create());
                            handler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    model.setIsOn(event.getIsOn());
                                }
                            });
                        }
                    })
                    .addButton(StringLiterals.instance.DIALOG_NO, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            handler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    model.forceOn();
                                }
                            });
                        }
                    })
                    ;
            EventDispatcher.instance.dispatch(alert);
        }
        else
        {
            model.setIsOn(event.getIsOn());
        }
    }

    @EventHandler
    public void handleSettingsTwoFactorSendSMSEvent(SettingsTwoFactorSendSMSEvent event)
    {
        //Save info for when this is resent
        AppModel.instance.setInternationalCode2FA(event.internationalCode);
        AppModel.instance.setMobilePhoneNumber2FA(event.mobilePhoneNumber);
        AppModel.instance.setCountryCode2FA(event.countryCode);
        // Blocks the UI until handleSendMobileVerificationCodeResponseEvent removes the block,
        // whatever the outcome.
        this.appModel.addBlocking(this);
        serverMessage(SendMobileVerificationCodeRequestEvent.create(event.internationalCode, event.mobilePhoneNumber, event.countryCode, event.resend));
    }

    @EventHandler
    public void handleSendMobileVerificationCodeResponseEvent(SendMobileVerificationCodeResponseEvent event)
    {
        Log.i("", "handleSendMobileVerificationCodeResponseEvent");
        // Starts from the failure text, so a fault or an unsuccessful reply still shows the
        // failure dialog after the fault is logged.
        String displayText = StringLiterals.instance.TFA_SMS_SEND_FAILURE.toString();
        appModel.removeBlocking(this);

        if (event.getFault() != null)
        {
            EventDispatcher.instance.dispatch(ShowLogMessageEvent.createQuickInfo(event.getFault().faultMessage));
            Log.e("", event.getFault().faultMessage);
        }
        else
        {
            if (event.data.success)
            {
                String fullMobileNumber = "("+AppModel.instance.getInternationalCode2FA()+") "+AppModel.instance.getMobilePhoneNumber2FA();
                // Success shows the number as "(international code) number", with the resent text
                // if an SMS was already sent and the sent text otherwise. The flag is then set, so
                // the next success counts as a resend.
                if(AppModel.instance.settingsTextMessageViewModel.getSmsSent())
                {
                    displayText = StringLiterals.instance.TFA_SMS_RESENT.format(fullMobileNumber);
                }
                else
                {
                    displayText = StringLiterals.instance.TFA_SMS_SENT.format(fullMobileNumber);
                }
                AppModel.instance.settingsTextMessageViewModel.setSmsSent(true);
            }
        }
        CMCAlertDialogInfo info = new CMCAlertDialogInfo();

        info.setMessage(displayText)
                .setPositiveButton(StringLiterals.instance.DIALOG_OK.toString(), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                    }
                });
        EventDispatcher.instance.dispatch(AlertDialogEvent.create(info));
    }

    @EventHandler
    public void handleSendVerifyMobileVerificationCodeRequestEvent(SendVerifyMobileVerificationCodeRequestEvent event)
    {
        Log.i("", "send verify mobile code");
        this.appModel.addBlocking(this);
        // Blocks the UI until the verification response arrives.
        serverMessage(VerifyMobileVerificationCodeRequestEvent.create(event.internationalCode, event.phoneNumber, event.currentSMSOTC));
    }

    @EventHandler
    public void handleVerifyMobileVerificationCodeResponseEvent(VerifyMobileVerificationCodeResponseEvent event)
    {
        Log.i("", "handleVerifyMobileVerificationCodeResponseEvent");
        this.appModel.removeBlocking(this);
        // Defaults to the incorrect-code message, used for faults and for codes reported as
        // invalid.
        MLString toShow = StringLiterals.instance.TFA_SETUP_VERIFICATION_CODE_INCORRECT;
        boolean shouldLogin = false;

        if (event.getFault() != null)
        {
            EventDispatcher.instance.dispatch(ShowLogMessageEvent.createQuickInfo(event.getFault().faultMessage));
            Log.e("", event.getFault().faultMessage);
        }
        else
        {
            if (event.data.valid)
            {
                // During login-time setup, a valid code continues the login sequence instead of
                // showing a dialog. Otherwise a setup-success event is dispatched and the success
                // dialog shown.
                if (!AppModel.instance.loginModel.needsMultiFactorSetup())
                {
                    EventDispatcher.instance.dispatch(TwoFactorMethodSetupSuccessEvent.create());
                }
                else
                {
                    shouldLogin = true;
                }
                List<MultifactorAuthCredentialTypeProto> multifactorAuthCredentialTypes = AppModel.instance.getAvailable2FACredentialTypes();

                if (!multifactorAuthCredentialTypes.contains(MultifactorAuthCredentialTypeProto.SMS))
                {
                    // Appends SMS to the list of available methods if it is missing, and resets
                    // the SMS-sent flag for the next setup.
                    multifactorAuthCredentialTypes.add(MultifactorAuthCredentialTypeProto.SMS);
                }
                toShow = StringLiterals.instance.TFA_MOBILE_SETUP_SUCCESS;
                AppModel.instance.settingsTextMessageViewModel.setSmsSent(false);
            }
        }
        
        if (shouldLogin)
        {
            EventDispatcher.instance.dispatch(LoginLanguageActionEvent.create());
        }
        else
        {
            AlertDialogEvent alert = AlertDialogEvent.create(AlertDialogs.ALERT_OK_MESSAGE)
                    .setBody(toShow);
            EventDispatcher.instance.dispatch(alert);
        }
    }

    @EventHandler
    public void handleSendVerifyTOTPRequestProto(SendVerifyTOTPRequestEvent event)
    {
        // Blocks the UI until handleVerifyTOTPResponseEvent removes the block.
        appModel.addBlocking(this);
        serverMessage(VerifyTOTPRequestEvent.create(event.currentTOTP, event.secretKey));
    }

    @EventHandler
    public void handleVerifyTOTPResponseEvent(VerifyTOTPResponseEvent event)
    {
        Log.i("", "handleVerifyTOTPResponseEvent");
        appModel.removeBlocking(this);

        MLString toShow = StringLiterals.instance.TFA_SETUP_VERIFICATION_CODE_INCORRECT;
        boolean shouldLogin = false;

        if (event.getFault() != null)
        {
            EventDispatcher.instance.dispatch(ShowLogMessageEvent.createQuickInfo(event.getFault().faultMessage));
            Log.e("", event.getFault().faultMessage);
        }
        else
        {
            if (event.data.valid)
            {
                if (!AppModel.instance.loginModel.needsMultiFactorSetup())
                {
                    EventDispatcher.instance.dispatch(TwoFactorMethodSetupSuccessEvent.create());
                }
                else
                {
                    shouldLogin = true;
                }

                List<MultifactorAuthCredentialTypeProto> multifactorAuthCredentialTypes = AppModel.instance.getAvailable2FACredentialTypes();

                if (!multifactorAuthCredentialTypes.contains(MultifactorAuthCredentialTypeProto.TOTP))
                {
                    // TOTP is inserted at the front of the method list if missing. A forced local
                    // save is then requested.
                    multifactorAuthCredentialTypes.add(0, MultifactorAuthCredentialTypeProto.TOTP);
                }
                toShow = StringLiterals.instance.TFA_TOPT_SETUP_SUCCESS;
                EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceLocalSave());
            }
        }

        if (shouldLogin)
        {
            EventDispatcher.instance.dispatch(LoginLanguageActionEvent.create());
        }
        else
        {
            AlertDialogEvent alert = AlertDialogEvent.create(AlertDialogs.ALERT_OK_MESSAGE)
                    .setBody(toShow);
            EventDispatcher.instance.dispatch(alert);
        }
    }

    @EventHandler
    public void handleSettingsTwoFactorCountrySelectedEvent(SettingsTwoFactorCountrySelectedEvent event)
    {
        // Stores the chosen country and code for two-factor setup and flags the country selector
        // for redraw.
        AppModel.instance.settings.twoFactor.setCountryAndCode(event.getCountryAndCode());
        this.appModel.settingsCountrySelectionViewModel.setUpdated(true);
    }


    @EventHandler
    public void handleSendRemoveTOTPSecretKeyRequestEvent(SendRemoveTOTPSecretKeyRequestEvent event)
    {
        serverMessage(RemoveTOTPSecretKeyRequestEvent.create());
    }

    @EventHandler
    public void handleRemoveTOTPSecretKeyResponseEvent(RemoveTOTPSecretKeyResponseEvent event)
    {
        Log.i("", "handleRemoveTOTPSecretKeyResponseEvent");

        if (event.getFault() != null)
        {
            EventDispatcher.instance.dispatch(ShowLogMessageEvent.createQuickInfo(event.getFault().faultMessage));
            Log.e("", event.getFault().faultMessage);
        }
        else
        {
            // Kotlin's minus returns a list without the first occurrence of TOTP. The login model
            // receives that list as the new set of available methods.
            AppModel.instance.loginModel.setAvailable2FACredentialTypes(CollectionsKt.minus(AppModel.instance.getAvailable2FACredentialTypes(), MultifactorAuthCredentialTypeProto.TOTP));
        }
    }

    @EventHandler
    public void handleSendRemoveMobileNumberRequestEvent(SendRemoveMobileNumberRequestEvent event)
    {
        serverMessage(RemoveMobileNumberRequestEvent.create());
    }

    @EventHandler
    public void handleRemoveMobileNumberResponseEvent(RemoveMobileNumberResponseEvent event)
    {
        Log.i("", "handleRemoveMobileNumberResponseEvent");

        if (event.getFault() != null)
        {
            EventDispatcher.instance.dispatch(ShowLogMessageEvent.createQuickInfo(event.getFault().faultMessage));
            Log.e("", event.getFault().faultMessage);
        }
        else
        {
            // Same as the TOTP removal, for the SMS method.
            AppModel.instance.loginModel.setAvailable2FACredentialTypes(CollectionsKt.minus(AppModel.instance.getAvailable2FACredentialTypes(), MultifactorAuthCredentialTypeProto.SMS));
        }
    }

    @EventHandler
    public void handleUpdateSessionRequest(UpdateSessionRequestEvent event)
    {
        // Blocks the UI and forwards the same event to the server unchanged.
        this.appModel.addBlocking(this);
        serverMessage(event);
    }

    public GetAlertPreferencesRequestEvent sendAlertPreferencesRequest()
    {
        // Returns the request so a caller can keep it and match the reply's message id, as the
        // login handler does.
        GetAlertPreferencesRequestEvent event = GetAlertPreferencesRequestEvent.create();
        serverMessage(event);
        return event;
    }

    public UpdateAlertPreferencesRequestEvent updateAlertPreferencesRequest()
    {
        // Posts the current notification preferences from the local-and-server model.
        UpdateAlertPreferencesRequestEvent event = UpdateAlertPreferencesRequestEvent.create(this.appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel());
        serverMessage(event);
        return event;
    }

    public GetAlertDeviceRegistrationsRequestEvent sendGetAlertDeviceRegistrationsRequest()
    {
        GetAlertDeviceRegistrationsRequestEvent event = GetAlertDeviceRegistrationsRequestEvent.create();
        serverMessage(event);
        return event;
    }

    @EventHandler
    public void handleGetAlertDeviceRegistrationsResponse(GetAlertDeviceRegistrationsResponseEvent event)
    {
        // Replaces the registrations model. When logged in, any reply advances the login sequence,
        // not only the one for the login-time request.
        AlertDeviceRegistrationsModel model = new AlertDeviceRegistrationsModel(event.data);
        this.appModel.getNotificationsSettingsLocalAndServerModel().setAlertDeviceRegistrationsModel(model);
        if (this.appModel.isLoggedIn())
        {
            handleNotificationsLoginEvent(null);
        }
    }

    @EventHandler
    public void handleGetAlertPreferencesResponseEvent(GetAlertPreferencesResponseEvent event)
    {
        // Replaces the preferences model. Only the reply to the login-time request, while logged
        // in, fetches dialing codes and advances the login sequence.
        NotificationsSettingsModel model = new NotificationsSettingsModel(event.data.alertPreferenceDetails);
        this.appModel.getNotificationsSettingsLocalAndServerModel().setNotificationsSettingsModel(model);
        boolean isLoginRequest = this.afterLoginGetAlertPreferencesRequest.getRequestMessageId() == event.getRequestMessageId().intValue();
        if (this.appModel.isLoggedIn() && isLoginRequest)
        {
            this.getInternationalDialingCodesForNotificationSmsScreen();
            handleNotificationsLoginEvent(null);
        }
    }

    @EventHandler
    public void handleNotificationsLoginEvent(NotificationLoginEvent event)
    {
        // The event argument is not read, and internal callers pass null. Each call sets the login
        // machine to its notifications-request state, steps it once, and dispatches the event it
        // returns.
        this.appModel.loginMachine.setCurrentState(this.appModel.loginMachine.getNotificationsRequestState());
        IEvent alertEvent = this.appModel.loginMachine.onNext();
        EventDispatcher.instance.dispatch(alertEvent);
    }

    public void getInternationalDialingCodesForNotificationSmsScreen()
    {
        // Marks the request as generic, so the response updates lists and listeners without
        // opening the two-factor screen.
        this.requestInternationalDialingCodesType = RequestInternationalDialingCodesType.GENERIC_REQUEST;
        DocumentStateMachine.instance.getDocument(this, "FrontEndChannels_InternationalDialingCodes");
    }

    @EventHandler
    public void handleUpdateAlertPreferencesResponseEvent(UpdateAlertPreferencesResponseEvent event)
    {
        // After a successful update the preferences are fetched again. The new request is not the
        // login one, so the reply does not advance login.
        if (event.success)
        {
            this.sendAlertPreferencesRequest();
        }

    }

    @EventHandler
    public void handleOnLoginGetNotificationsSettingsModelEvent(OnLoginGetNotificationsSettingsModelEvent event)
    {
        this.afterLoginGetAlertPreferencesRequest = this.sendAlertPreferencesRequest();
    }

    @EventHandler
    public void handleOnLoginAlertDeviceRegistrationsEvent(OnLoginAlertDeviceRegistrationsEvent event)
    {
        this.afterLoginGetAlertDeviceRegistrationsRequest = this.sendGetAlertDeviceRegistrationsRequest();
    }

    @EventHandler
    public void handleSendPushNotificationDeviceDetailsEvent(OnLoginSendPushNotificationDeviceDetailsEvent event)
    {
        // Registers the device's push token. Receiving a registration id and having notifications
        // disabled each store a flag and advance the login sequence; a device update does nothing
        // here.
        PriceAlertsStateMachine.instance.sendPushNotificationDeviceDetails(appModel.getGoogleCloudRegistrationId(), new PriceAlertsStateMachine.IGCMResponseCallback()
        {
            @Override
            public void afterReceiveRegId()
            {
                appModel.setSendPushNotificationDeviceDetails(AppModel.SendPushNotificationFlag.SEND_PUSH_NOTIFICATION_DEVICE_DETAILS);
                handleNotificationsLoginEvent(null);
            }

            @Override
            public void deviceUpdated(AlertDeviceRegistration alertDeviceRegistration)
            {
            }

            @Override
            public void onNotificationsDisabled()
            {
                appModel.setSendPushNotificationDeviceDetails(AppModel.SendPushNotificationFlag.NOTIFICATIONS_DISABLED);
                handleNotificationsLoginEvent(null);
            }
        });
    }

    private void notifyPhoneCodeAndCountriesListChangeListeners(List<PhoneCodeAndCountry> list)
    {
        // Each listener receives the list read back from the app model, which setUpModelWith
        // stored just before calling this method.
        for (PhoneCodeAndCountriesListChangeListener phoneCodeAndCountriesListChangeListener : this.phoneCodeAndCountriesListChangeListeners)
        {
            phoneCodeAndCountriesListChangeListener.listChanged(this.appModel.getPhoneCodeAndCountriesList());
        }
    }

    public void unregisterListener(PhoneCodeAndCountriesListChangeListener listener)
    {
        this.phoneCodeAndCountriesListChangeListeners.remove(listener);
    }

    public void registerListener(PhoneCodeAndCountriesListChangeListener listener)
    {
        this.phoneCodeAndCountriesListChangeListeners.add(listener);
    }

    public DeleteAlertDeviceRegistrationRequestEvent deleteAlertDeviceRegistration(AlertDeviceRegistration alertDeviceRegistration)
    {
        // Returns the request so the caller can match the server's reply to it.
        DeleteAlertDeviceRegistrationRequestEvent deleteAlertDeviceRegistrationRequestEvent = DeleteAlertDeviceRegistrationRequestEvent.create(alertDeviceRegistration);
        serverMessage(deleteAlertDeviceRegistrationRequestEvent);

        return deleteAlertDeviceRegistrationRequestEvent;
    }

    public SendTestPushRequestEvent sendTestPushDetailsRequest(AlertDeviceRegistration alertDeviceRegistration)
    {
        SendTestPushRequestEvent sendTestPushRequestEvent = SendTestPushRequestEvent.create(alertDeviceRegistration);
        serverMessage(sendTestPushRequestEvent);

        return sendTestPushRequestEvent;
    }

    public SendTestSMSPushRequestEvent sendTestSMSPushDetailsRequest()
    {
        // Reads the current notification preferences and keeps them in notificationModel. The test
        // SMS goes to the stored number and international code.
        this.notificationModel = this.appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel();
        SendTestSMSPushRequestEvent sendTestSMSPushRequestEvent = SendTestSMSPushRequestEvent.create(this.notificationModel.getNotificationSms(), this.notificationModel.getNotificationSmsInternationalCode());
        serverMessage(sendTestSMSPushRequestEvent);

        return sendTestSMSPushRequestEvent;
    }

    public SendTestEmailPushRequestEvent sendTestEmailPushDetailsRequest()
    {
        // Reads the current notification preferences and sends a test message to the stored email
        // address.
        this.notificationModel = this.appModel.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel();
        SendTestEmailPushRequestEvent sendTestEmailPushRequestEvent = SendTestEmailPushRequestEvent.create(this.notificationModel.getNotificationEmail());
        serverMessage(sendTestEmailPushRequestEvent);

        return sendTestEmailPushRequestEvent;
    }

    @EventHandler
    public void handleDeleteAlertDeviceRegistrationResponseEvent(DeleteAlertDeviceRegistrationResponseEvent event)
    {
    }
}
