/*
 * Holds app-wide client state in one process-wide singleton: login and two-factor state, locale
 * and region, an in-memory cache of product and news models, and many small user preferences kept
 * in Android SharedPreferences. The static instance is built when the class loads, and its
 * constructor sets the default region, locale and account menu items. initInstance must then be
 * called with a Context, because most preference methods read the static context it stores. Login,
 * logout and account switching go through onLogin, onLogout and onAccountSwitchStart, which reset
 * session state, notify other components and replace the in-app messaging loader. Access to the
 * product cache, the news cache and the server time difference locks on the instance.
 */
package com.bralatro.android.model;

import com.bralatro.android.enums.BinariesProductSortType;
import com.bralatro.android.model.binaries.BinariesAppParentModelContainer;
import com.bralatro.android.model.orderticket.AndroidSettingsProvider;
import com.bralatro.android.model.speedbet.SpeedBetActivityModelImpl;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;
import com.bralatro.android.view.model.CountdownLossLimitSettingsViewModel;
import com.bralatro.android.view.model.SpeedBetFactsheetViewModel;
import com.bralatro.android.view.model.SpeedBetOrderViewModel;
import com.bralatro.android.view.model.SpeedBetProductFilterViewModel;
import com.bralatro.android.view.model.SpeedBetProductSortViewModel;
import com.bralatro.android.view.model.SpeedBetTabbedTicketContainerActivityModel;
import com.bralatro.android.view.model.SpeedBetViewModel;
import com.bralatro.iphone.api.model.enums.ClientAppType;
import com.bralatro.iphone.api.protos.attributes.BinaryTenorDetailsProto;
import com.bralatro.iphone.api.protos.attributes.TenorDetailsProto;
import com.bralatro.orders.binary.model.BinaryType;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Messenger;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralatro.android.BasicContextProvider;
import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.UniqueStringProviderImpl;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.base.MLString;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.enums.AccountType;
import com.bralatro.android.events.signin.SignInResponseEvent;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.account.AccountItemModel;
import com.bralatro.android.model.account.Position;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.mvp.actiondrawer.ActionDrawerCollapsableSectionData;
import com.bralatro.android.mvp.customerhub.datamanager.CustomerHubDataManager;
import com.bralatro.android.mvp.richinplatformmessaging.RIPMessagingLoader;
import com.bralatro.android.newlogin.LoginMachine;
import com.bralatro.android.newsettings.notifications.NotificationsSettingsLocalAndServerModel;
import com.bralatro.android.services.common.serviceeventbus.ServiceEvent;
import com.bralatro.android.services.common.serviceeventbus.ServiceEventBus;
import com.bralatro.android.services.common.serviceeventbus.ServiceEventType;
import com.bralatro.android.util.TimerUtil;
import com.bralatro.android.util.analytics.Analytics;
import com.bralatro.android.util.analytics.events.SessionEvent;
import com.bralatro.android.util.analytics.events.UserEvent;
import com.bralatro.feature.CCMSFeatureAvailabilityProvider;
import com.bralatro.iphone.api.model.enums.ClientAppRegion;
import com.bralatro.iphone.api.model.enums.ClientAppType;
import com.bralatro.iphone.api.protos.GetDataResponseV3Proto;
import com.bralatro.iphone.api.protos.attributes.AccountTypeProto;
import com.bralatro.iphone.api.protos.attributes.GroupedSettingsProto;
import com.bralatro.iphone.api.protos.attributes.GroupedSettingsTypeProto;
import com.bralatro.iphone.api.protos.attributes.KeyedValueProto;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.iphone.api.protos.attributes.ProductDetailsV7Proto;
import com.bralatro.iphone.api.protos.attributes.TradingAccountDetailsProto;
import com.bralatro.iphone.api.protos.attributes.TradingTypeProto;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.iphone.utils.LocaleUtils;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.squareup.wire.Wire;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.Instant;

/**
 * Overrides the BaseAppModel setters for language, country and swipe so that the locale and
 * related stored flags change with them. The lint suppression covers the toLowerCase and
 * toUpperCase calls below, which are made without an explicit Locale.
 */
@SuppressLint("DefaultLocale")
public class AppModel extends BaseAppModel implements AppModelWrapper {

    public static final String USER_LOGGED_OUT = "userLoggedOut";

    /**
     * boolean flag to enable fullscreen charts
     */
    public static boolean ENABLE_FULLSCREEN_CHARTS = false;

    /**
     * boolean flag to enable economic calendar
     */
    public static boolean ENABLE_ECONOMIC_CALENDAR = true;

    /**
     * Name of the private preferences file that holds most of the per-device settings in this
     * class, including the stored build number, home screens, shown notification ids, fingerprint
     * flags and speed-bet choices.
     */
    public static final String LOCAL_SHARED_PREFS_KEY = "LOCAL_SHARED_PREFS_KEY";
    /**
     * Key for the build number that loadAndUpdateVersionNumber reads as the previous version and
     * then overwrites with the current one on every initInstance.
     */
    private static final String SHARED_PREFS_APP_VERSION_KEY = "APP_BUILD_VERSION_KEY";

    /**
     * Sentinel value. When the stored registration id equals this exact string,
     * dontShowGoogleCloudRegistrationErrorMessage returns true.
     */
    public static final String DONT_NOTIFY_PRICE_REGISTRATION_ISSUE = "DONT_NOTIFY_PRICE_REGISTRATION_ISSUE";

    public static final String ACCOUNT_SWITCH_BUNDLE_KEY = "ACCOUNT_SWITCH_BUNDLE_KEY";
    public static final String SELECTED_POSITION = "selected_position";

    private static final String DISPLAY_ACCOUNT_VALUES_KEY = "DISPLAY_ACCOUNT_VALUES_KEY";
    /**
     * Per-user key. The username is appended when the flag is written and when it is read, so each
     * user who signs in on the device has a separate flag in the same file.
     */
    private static final String DO_NOT_DISPLAY_OVER_NIGHT_HOLDING_COST_DISCLAIMER = "DO_NOT_DISPLAY_OVER_NIGHT_HOLDING_COST_DISCLAIMER";
    private static final String FUNDAMENTALS_ACCEPTED_KEY = "FUNDAMENTALS_ACCEPTED_KEY";
    private static final String ENABLED_ADDITIONAL_RECIPENTS = "enabledAdditionalRecipents";
    public static final String KEY_MOBILE_HOME_SCREEN = "mobileHomeScreen";
    private static final String HOME_SCREEN_KEY = "HOME_SCREEN_KEY";
    private static final String SAVED_HOME_SCREEN_KEY = "SAVED_HOME_SCREEN_KEY";
    private static final String POSITIONS_EXPANDED_KEY = "POSITIONS_EXPANDED_KEY";
    private static final String TRADE_ALERT_LAST_PUSH_RECEIVED_TIME = "TRADE_ALERT_LAST_PUSH_RECEIVED_TIME";
    private static final String NOTIFICATION_SHOWN_ALERT_IDS = "NOTIFICATION_SHOWN_ALERT_IDS";
    private static final String AUTHENTICATION_GRACE_PERIOD = "authenticationGracePeriod";
    private static final String LOGIN_LANGUAGE_SET = "loginLanguageSet";
    private static final String LOSS_LIMIT_7_ENABLED = "LOSS_LIMIT_7_ENABLED";
    private static final String LOSS_LIMIT_30_ENABLED = "LOSS_LIMIT_30_ENABLED";
    private static final String LOSS_LIMIT_24_ENABLED = "LOSS_LIMIT_24_ENABLED";
    private static final String FINGERPRINT_ENABLED = "fingerPrintEnabled";
    /**
     * Used as the name of a separate preferences file, not as a key in the local file.
     * saveDrawerState keeps one boolean per action bar position in that file, so the shared text
     * does not collide with HOME_SCREEN_KEY inside LOCAL_SHARED_PREFS_KEY.
     */
    private static final String ACTION_DRAWER_KEY = "HOME_SCREEN_KEY";
    private static final String HAS_LIVE_ACCOUNT = "hasLiveAccount";
    private static final String RIPM_RESUME_METHOD_ACTIONED_ID = "ripm_resume_method_msg_id";
    private static final String LAST_WATCHLIST_SELECTED_ID_KEY = "LAST_WATCHLIST_SELECTED_ID_KEY";

    /**
     * Immutable holder of the credentials and user type for an automatic sign-in. It is stored and
     * returned unchanged through setAutoLoggingModel and getAutoLoggingModel.
     */
    public static class AutoLoggingModel {

        private final String username;
        private final String password;
        private final UserTypeProto type;

        public AutoLoggingModel(String username, String password, UserTypeProto type) {
            this.username = username;
            this.password = password;
            this.type = type;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public UserTypeProto getType() {
            return type;
        }
    }

    /**
     * States for sending device details for push. The field starts at NO_REGISTRATION_ID, and
     * onAccountSwitchStart puts it back to that value.
     */
    public enum SendPushNotificationFlag {
        NO_REGISTRATION_ID,
        SEND_PUSH_NOTIFICATION_DEVICE_DETAILS,
        NOTIFICATIONS_DISABLED
    }

    /**
     * Two-factor progress for the session. The field below starts at NONE_THIS_SESSION, and
     * clear2FARelatedProperties puts the login model's own state back to that value.
     */
    public enum TwoFactorFlags {
        NONE_THIS_SESSION, INITIATED, COMPLETED
    }

    private static final String RIPM_RESUME_METHOD_WAS_SETUP = "ripm_resume_method_was_setup";
    private static final String SWIPE_VIEW_PREFS_KEY = "SWIPE_VIEW_PREFS_KEY";
    private static final String SWIPE_VIEW_ATTEMPTS_KEY = "SWIPE_VIEW_ATTEMPTS_KEY";
    private static final String SPEED_BET_CHART_TYPE_KEY = "SPEED_BET_CHART_TYPE_KEY";
    private static final String SPEED_BET_SAVED_QUANTITY_KEY = "SPEED_BET_SAVED_QUANTITY_KEY";
    private static final String SPEED_BET_LAST_SORT_TYPE_KEY = "SPEED_BET_LAST_SORT_TYPE_KEY";
    private static final String SPEED_BET_LAST_TENOR_KEY = "SPEED_BET_LAST_TENOR_KEY";
    private static final String SPEED_BET_LAST_ASSET_CLASS_KEY = "SPEED_BET_LAST_ASSET_CLASS_KEY";
    private static final String SPEED_BET_REMEMBERED_QUANTITY_KEY = "SPEED_BET_REMEMBERED_QUANTITY_KEY";
    private static final String SPEED_BET_PLACE_ORDER_CONFIRM_KEY = "SPEED_BET_PLACE_ORDER_CONFIRM_KEY";
    private static final String SPEED_BET_OPEN_SCROLL_POS_KEY = "SPEED_BET_OPEN_SCROLL_POS_KEY";
    private static final String SPEED_BET_CLOSED_SCROLL_POS_KEY = "SPEED_BET_CLOSED_SCROLL_POS_KEY";
    /**
     * Items per page of speed-bet history, returned by getSpeedBetHistoryPageSize.
     */
    private static final int SPEED_BET_HISTORY_PAGE_SIZE = 20;
    /**
     * Limit for withinNumberOfAllowedSwipeAttempts. Once two attempts are recorded, that method
     * returns false until resetNumberOfSwipeAttempts runs.
     */
    private static final int SWIPE_MAX_NUMBER_OF_ATTEMPTS = 2;
    /**
     * Application context stored by initInstance or setContext. Preference helpers that take no
     * Context argument read this field, so one of those calls must run first. isInited tests it
     * for null.
     */
    private static Context context;

    /**
     * Created during class initialisation, before initInstance can run, so the constructor works
     * without any Context. Other code reaches the shared model through this field.
     */
    public static AppModel instance = new AppModel();
    /**
     * RxJava PublishSubject: each emitted value reaches only the observers subscribed at the
     * moment of emission. Earlier values are not replayed to late subscribers.
     */
    public PublishSubject<Boolean> userSessionActivitySubject = PublishSubject.create();
    /**
     * Filled in on a background thread by initAdvertisingId. It stays null until that lookup
     * finishes, and for good if the lookup throws.
     */
    private AdvertisingIdClient.Info adverisingInfo = null;

    /**
     * The -1 matches the default that loadAndUpdateVersionNumber reads when no build number has
     * been stored yet.
     */
    private int previousAppVersion = -1;
    private int currentAppVersion = 0;
    private MarketDataAttributionSource marketDataAttributionSource = null;
    private List<PhoneCodeAndCountry> phoneCodeAndCountriesList = new ArrayList<>();

    private boolean displayFingerprintIfEnabled;
    private boolean binarySupport;
    private List<ActionDrawerCollapsableSectionData> drawerItemsData;

    private SendPushNotificationFlag sendPushNotificationDeviceDetails = SendPushNotificationFlag.NO_REGISTRATION_ID;

    /**
     * Contains an instance of all the logic to load data for RIPM
     */
    private RIPMessagingLoader RIPMessagingLoader = new RIPMessagingLoader();

    /**
     * Contains an instance of all the logic to load data for Customer Hub
     */
    private CustomerHubDataManager customerHubDataManager = new CustomerHubDataManager();

    /**
     * Starts as an empty disposable, so the first addRIPMCompleteListener or logout can call
     * dispose() without a null check.
     */
    private Disposable ripmHandledDisposable = Disposables.empty();

    /**
     * All settings for this model.
     */
    public SettingsModel settings = new SettingsModel();

    /**
     * Version number of application.
     */
    public String clientAppVersion = null;
    public String packageName = null;

    /**
     * Counter raised by incActiveActivityCount and lowered by decActiveActivityCount. isAppRunning
     * compares it with zero.
     */
    private static int activeActivityCount = 0;
    /**
     * Inner version accepted by the last resetNewApplicationStarted or setInnerAppVersion call.
     * isNewApplicationStarted compares it with innerClientAppVersion.
     */
    private String savedInnerAppVersion = null;
    /**
     * Inner version read from the manifest meta-data entry "innerVersion" in initInstance. It
     * stays null if that read fails.
     */
    private static String innerClientAppVersion = null;
    private boolean isLoggedIn = false;
    public boolean isDebugApplication = false;
    public Date applicationStartDate = new Date();

    private static boolean appStarted = false;

    /**
     * Product models keyed by code. Every read and write below happens inside a method or block
     * synchronized on this instance.
     */
    private Map<ProductCode, ProductModel> productCache = new HashMap<>();
    /**
     * News models keyed by id, guarded by the same instance lock. onLowMemory clears this cache.
     */
    private Map<String, NewsModel> newsCache = new HashMap<>();
    /**
     * Built lazily by getAskPasswordDelayList. Its entries line up by index with the labels from
     * getAskPasswordDelayStringList.
     */
    private List<String> askPasswordDelayValues = null;
    private String googleCloudRegistrationId = "";
    private List<String> receivedCalendarNotifictions = new ArrayList<>();

    /**
     * Offset between the server and device clocks. It is read and written only under this
     * instance's lock, and getServerTimeDifferenceInSeconds divides it by 1000.
     */
    private long serverTimeDifference = 0;

    private boolean usedFastAuthenticationLogin;
    private List<MultifactorAuthCredentialTypeProto> available2FACredentialTypes = new ArrayList<>();
    private Activities activityToRunWhenLoggedIn;
    private TwoFactorFlags twoFactorState = TwoFactorFlags.NONE_THIS_SESSION;
    private boolean multifactorMandatory = false;
    private long lastPushTestTime;
    private long lastSMSTestTime;
    private long lastEmailTestTime;
    public AccountNettingSettingsViewModelImpl accountNettingSettingsViewModel = new AccountNettingSettingsViewModelImpl();
    /**
     * Attempt count per credential type. initTwoFactorLoginAttempts seeds OTC, SMS and TOTP with
     * zero.
     */
    private Map<MultifactorAuthCredentialTypeProto, Integer> twoFactorLoginAttempts = new HashMap<>();

    private boolean showSwitchAccount;
    private boolean userHasMultipleAccounts;
    private FactsheetViews currentFactsheetView = FactsheetViews.CHART;

    public Messenger service;

    private boolean loginSuccess;
    private boolean didSwipeAuthenticationFail;

    public LoginModel loginModel;
    public LoginMachine loginMachine;

    public final BinariesAppParentModelContainer binariesAppParentModel = new BinariesAppParentModelContainer();
    public final SpeedBetActivityModelImpl speedbetActivityModel = new SpeedBetActivityModelImpl();
    public final SpeedBetTabbedTicketContainerActivityModel speedBetTabbedTicketContainerActivity = new SpeedBetTabbedTicketContainerActivityModel();
    public final SpeedBetViewModel speedBetViewModel = new SpeedBetViewModel();
    public final SpeedBetProductFilterViewModel speedBetProductFilterViewModel = new SpeedBetProductFilterViewModel();
    public final SpeedBetProductSortViewModel speedBetProductSortViewModel = new SpeedBetProductSortViewModel();
    public final SpeedBetFactsheetViewModel speedBetFactsheetViewModel = new SpeedBetFactsheetViewModel();
    public final SpeedBetOrderViewModel speedBetOrderViewModel = new SpeedBetOrderViewModel();
    public final SpeedBetClosedViewModel speedBetClosedViewModel = new SpeedBetClosedViewModel();
    public final CountdownLossLimitSettingsViewModel countdownLossLimitSettingsViewModel = new CountdownLossLimitSettingsViewModel();
    private boolean speedBetSupport;
    private List<BinaryTenorDetailsProto> binaryTenorDetails;
    private List<TenorDetailsProto> speedbetTenorDetails;
    private BinaryType binariesTypeFilter;
    /**
     * "ALL" is the starting expiry filter until setBinariesExpiryFilter replaces it.
     */
    private String binariesExpiryFilter = "ALL";
    private String binariesAssetClassFilter;
    private BinariesProductSortType binariesLastSelectedSortType = BinariesProductSortType.BinariesProductSortTypeAtoZ;

    /**
     * Both counter methods are static synchronized, so they lock on the class and calls from
     * different threads do not lose increments or decrements.
     */
    public static synchronized void incActiveActivityCount() {
        activeActivityCount++;
    }

    public static synchronized void decActiveActivityCount() {
        activeActivityCount--;
    }

    /**
     * True while the counter is above zero. For example, after two increments and one decrement
     * the count is 1 and this returns true.
     */
    @Override
    public synchronized boolean isAppRunning() {
        //Returns true if there is any active activities
        return activeActivityCount > 0;
    }

    /**
     * Check if the app has run
     *
     * @return true if the app has ran
     */
    public static synchronized boolean hasAppStarted() {
        return appStarted;
    }

    /**
     * One-way flag: no method in this class sets it back to false.
     */
    public static synchronized void setAppStarted() {
        appStarted = true;
    }

    public static synchronized int getActiveActivityCount() {
        return activeActivityCount;
    }

    /**
     * True once initInstance has stored the application context, i.e. the app is loaded.
     */
    public static boolean isInited() {
        return context != null;
    }

    public static void initInstance(Context context) {
        // Storing the context comes first because the background advertising-id task and the
        // preference reads in loadAndUpdateVersionNumber both use it. Next the version numbers are
        // recorded and the package name and inner version are read. clientAppVersion,
        // innerClientAppVersion and Position.tradingType are assigned only when all three inputs
        // are known. Otherwise a non-fatal exception goes to Crashlytics and those fields keep
        // their previous values.
        AppModel.context = context;

        initAdvertisingId();
        loadAndUpdateVersionNumber(instance, context);
        String currentInnerAppVersion = null;
        TradingTypeProto tradingType = null;
        String currentClientAppVersion = null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            instance.packageName = pInfo.packageName;

            //empty for market releases
            ApplicationInfo ai;
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            // With no meta-data bundle or no "innerVersion" entry, the dereference throws here.
            // The catch below prints the stack trace and the inner version stays null, which leads
            // to the Crashlytics branch.
            currentInnerAppVersion = aBundle.get("innerVersion").toString();
            instance.isDebugApplication = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The version name is read only while clientAppVersion is still unset.
        if (instance.clientAppVersion == null) {
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                currentClientAppVersion = pInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        tradingType = BuildConfigProvider.instance.getConfig().getTradingType();

        // All three values must be present before any of them is published. This keeps the trading
        // type and both version fields from being set partly.
        if (tradingType != null && currentInnerAppVersion != null && currentClientAppVersion != null) {
            Position.tradingType = tradingType;
            instance.clientAppVersion = currentClientAppVersion;
            innerClientAppVersion = currentInnerAppVersion;
        } else {
            Crashlytics.logException(new Exception("An error occured on AppModel.initInstance()"));
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Sets the application context.
     *
     * @param context environment
     */
    public static void setContext(Context context) {
        AppModel.context = context;
    }

    private static void loadAndUpdateVersionNumber(AppModel appModel, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY, Context.MODE_PRIVATE);
        appModel.previousAppVersion = preferences.getInt(SHARED_PREFS_APP_VERSION_KEY, -1);
        // Fixed build number for this build. Comparing it with the stored value makes
        // isCurrentAppVersionDifferentFromPrevious true on a first run (-1 against this value) and
        // when the stored number differs, and false on later starts of the same build.
        appModel.currentAppVersion = 5910;
        preferences.edit().putInt(SHARED_PREFS_APP_VERSION_KEY, appModel.currentAppVersion).apply();
    }

    private static void initAdvertisingId() {
        // AsyncTask moves the Play Services lookup off the calling thread. On any of the three
        // caught exceptions the stack trace is printed and adverisingInfo stays null.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    instance.adverisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
    }

    /**
     * loginModel is created before detectDefaultRegion because setClientRegion stores the region
     * in it and setClientLanguage and setClientCountryCode read it back. Without it those calls
     * would dereference null. OrderUtils.instance is replaced with a fresh object each time an
     * AppModel is built.
     */
    public AppModel() {
        initNotificationsSettingsLocalAndServerModel();
        loginModel = new LoginModel();
        // LoginMachine takes the model in its constructor, so the model has to exist first.
        loginMachine = new LoginMachine(loginModel);
        OrderUtils.instance = new OrderUtils();
        initTwoFactorLoginAttempts();

        // set default locale
        detectDefaultRegion();

        // set loading screen
        setCurrentActivity(Activities.INITIAL_LOADING);
        setTransitionType(TransitionType.FADE);

        // Starting type is Unknown. getWiredLoginType maps Unknown to Live, while trackLogin
        // counts it as DEMO.
        loginModel.setLoginType(UserTypeProto.Unknown);

        library = new LibraryModelImpl();

        // Fresh empty sets, so the add, remove and contains helpers below always have a set to
        // work on.
        setBlocking(new HashSet<>());
        setFragmentBlocking(new HashSet<>());

        // The three account overview items are appended in this order: positions, orders, history.
        // Each pairs an activity, a label and an overview item type.
        account.accountItems.add(new AccountItemModel()
                .setActivity(Activities.ACCOUNT_POSITIONS)
                .setLabel(StringLiterals.instance.ACCOUNT_POSITIONS)
                .setAccountOverviewItemType(AccountOverviewItemType.POSITIONS));

        account.accountItems.add(new AccountItemModel()
                .setActivity(Activities.ACCOUNT_ORDERS)
                .setLabel(StringLiterals.instance.ACCOUNT_ORDERS)
                .setAccountOverviewItemType(AccountOverviewItemType.ORDERS));

        account.accountItems.add(new AccountItemModel()
                .setActivity(Activities.ACCOUNT_HISTORY)
                .setLabel(StringLiterals.instance.ACCOUNT_HISTORY)
                .setAccountOverviewItemType(AccountOverviewItemType.HISTORY));
    }

    public TwoFactorFlags getTwoFactorState() {
        return twoFactorState;
    }

    public void setTwoFactorState(TwoFactorFlags twoFactorState) {
        this.twoFactorState = twoFactorState;
    }

    public void setDrawerItemsData(List<ActionDrawerCollapsableSectionData> drawerItemsData) {
        this.drawerItemsData = drawerItemsData;
    }

    /**
     * Does nothing when context or item is null. Otherwise it stores one boolean under
     * item.toString() in the drawer file; apply() writes it asynchronously.
     */
    public void saveDrawerState(Context context, ActionBarPosition item, boolean isIconMenuExpanded) {
        if (context == null || item == null) return;

        SharedPreferences sharedPreferences = context.getSharedPreferences(ACTION_DRAWER_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putBoolean(item.toString(), isIconMenuExpanded);
        sharedPreferencesEditor.apply();
    }

    /**
     * Returns defValue when either argument is null, or when nothing has been stored for that
     * position.
     */
    public boolean readDrawerState(Context context, ActionBarPosition item, boolean defValue) {
        if (context == null || item == null) return defValue;

        SharedPreferences sharedPreferences = context.getSharedPreferences(ACTION_DRAWER_KEY, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(item.toString(), defValue);
    }

    public List<ActionDrawerCollapsableSectionData> getDrawerItemsData() {
        return drawerItemsData;
    }

    public void setActivityToRunWhenLoggedIn(Activities activityToRunWhenLoggedIn) {
        this.activityToRunWhenLoggedIn = activityToRunWhenLoggedIn;
    }

    public Activities getActivityToRunWhenLoggedIn() {
        return activityToRunWhenLoggedIn;
    }

    public void setMarketDataAttributionSource(MarketDataAttributionSource marketDataAttributionSource) {
        this.marketDataAttributionSource = marketDataAttributionSource;
    }

    public MarketDataAttributionSource getMarketDataAttributionSource() {
        return marketDataAttributionSource;
    }

    public void setUsedFastAuthenticationLogin(boolean usedFastAuthenticationLogin) {
        this.usedFastAuthenticationLogin = usedFastAuthenticationLogin;
    }

    public boolean isUsedFastAuthenticationLogin() {
        return this.usedFastAuthenticationLogin;
    }

    public void setPhoneCodeAndCountriesList(List<PhoneCodeAndCountry> phoneCodeAndCountriesList) {
        this.phoneCodeAndCountriesList = phoneCodeAndCountriesList;
    }

    public List<PhoneCodeAndCountry> getPhoneCodeAndCountriesList() {
        return phoneCodeAndCountriesList;
    }

    private NotificationsSettingsLocalAndServerModel notificationsSettingsLocalAndServerModel;

    /**
     * Replaces the model with a new instance instead of resetting fields in place. Anyone holding
     * the old reference keeps the old state.
     */
    public void clearNotificationsSettingsLocalAndServerModel() {
        initNotificationsSettingsLocalAndServerModel();
    }

    private void initNotificationsSettingsLocalAndServerModel() {
        notificationsSettingsLocalAndServerModel = new NotificationsSettingsLocalAndServerModel(
                new BasicContextProvider(),
                new UniqueStringProviderImpl()
        );
    }

    public long getLastPushTestTime() {
        return lastPushTestTime;
    }

    public void setLastPushTestTime(long lastPushTestTime) {
        this.lastPushTestTime = lastPushTestTime;
    }

    public RIPMessagingLoader getRIPMessagingLoader() {
        return RIPMessagingLoader;
    }

    public CustomerHubDataManager getCustomerHubDataManager() {
        return customerHubDataManager;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    public boolean isLoginSuccess() {
        return this.loginSuccess;
    }

    public void setDidSwipeAuthenticationFail(boolean didSwipeFail) {
        this.didSwipeAuthenticationFail = didSwipeFail;
    }

    public boolean didSwipeAuthenticationFail() {
        return this.didSwipeAuthenticationFail;
    }

    public void onLogin(SignInResponseEvent event) {
        // Initialises the customer hub with the application context, then passes the raw sign-in
        // response to the account session handler, then records a login analytics event built from
        // the current login type.
        getCustomerHubDataManager().initialize(context.getApplicationContext());
        InjectorProviderKt.getApplicationComponent().getAccountSessionHandler().onLoggedIn(event.originalProto);
        trackLogin();
    }

    public void onLogout() {
        // The login model is reset first. commonLogoutActions then clears account details and
        // broadcasts LOGOUT, and the messaging loader, drawer data, customer hub and
        // fully-signed-in flag are reset after that. The logout analytics event is sent last.
        loginModel.onLogout();
        commonLogoutActions();

        // send app state to RIPM
        if (getRIPMessagingLoader() != null) getRIPMessagingLoader().disableByAccountLogout();

        setDrawerItemsData(null);
        if (getCustomerHubDataManager() != null) {
            getCustomerHubDataManager().onAccountLogout(context.getApplicationContext());
        }
        if (loginModel != null) {
            loginModel.setFullySignedIn(false);
        }
        trackLogout();
    }

    public void onAccountSwitchStart(long accountId) {
        // Mirrors logout but also clears account data, the notification settings model, the push
        // flag, the messaging loader, price registration state and the product cache. The next
        // account then starts without the previous account's state.
        loginModel.onAccountSwitch();
        commonLogoutActions();
        account.clear();

        clearNotificationsSettingsLocalAndServerModel();
        setSendPushNotificationDeviceDetails(SendPushNotificationFlag.NO_REGISTRATION_ID);
        // The old loader is disabled before it is replaced. addRIPMCompleteListener must run after
        // the replacement because it subscribes to whatever loader the field holds at that moment.
        RIPMessagingLoader.disableByAccountSwitch();
        RIPMessagingLoader = new RIPMessagingLoader();

        addRIPMCompleteListener();

        PriceUpdateStateMachine.instance.onAccountSwitch();

        getCustomerHubDataManager().onAccountSwitch(context.getApplicationContext());

        // The product cache is emptied last. Models cached for the previous account are then
        // created afresh on the next getProductModel call.
        clearProductModels();
    }

    /**
     * Shared by logout and account switch. It clears stored account details and dashboard data,
     * posts a LOGOUT event on the service event bus and tells the session handler the user is
     * logged out.
     */
    private void commonLogoutActions() {
        settings.account.clearUserAccountDetails();
        dashboardFragmentViewModel.setDashboardSerializedData(null);
        ServiceEventBus.instance.send(new ServiceEvent(ServiceEventType.LOGOUT));
        InjectorProviderKt.getApplicationComponent().getAccountSessionHandler().onLoggedOut();
    }

    private void trackLogout() {
        SessionEvent.Logout logoutEv = new SessionEvent.Logout(getPersonId(), getUsername());
        Analytics.instance().trackEvent(logoutEv);
    }

    private void trackLogin() {
        // Only Live maps to LIVE. Demo and Unknown login types are both reported as DEMO.
        final AccountType accountType = (loginModel.getLoginType() == UserTypeProto.Live)
                ? AccountType.LIVE
                : AccountType.DEMO;

        SessionEvent.Login loginEv = new SessionEvent.Login(getPersonId(),
                getUsername(), accountType);

        Analytics.instance().trackEvent(loginEv);
    }

    private void addRIPMCompleteListener() {
        // Disposing the previous subscription first keeps at most one listener, and stops a
        // replaced loader's subject from triggering analytics. The filter lets only true values
        // through, and each one sends one in-app messaging event.
        ripmHandledDisposable.dispose();
        ripmHandledDisposable = RIPMessagingLoader.getRipmHandledSubject()
                .filter(aBoolean -> aBoolean)
                .subscribe(aBoolean -> sendAnalyticsForInAppMessaging());
    }

    private void sendAnalyticsForInAppMessaging() {
        Analytics.instance().trackEvent(UserEvent.InAppMessagingAllowed.INSTANCE);
    }

    public boolean isTokenBasedLogin() {
        // A null or empty password counts as token-based. Any non-empty password returns false.
        return getPassword() == null || getPassword().isEmpty();
    }

    public void setSendPushNotificationDeviceDetails(SendPushNotificationFlag sendPushNotificationDeviceDetails) {
        this.sendPushNotificationDeviceDetails = sendPushNotificationDeviceDetails;
    }

    public SendPushNotificationFlag isSendPushNotificationDeviceDetails() {
        return sendPushNotificationDeviceDetails;
    }

    public void setLastSMSTestTime(long lastSMSTestTime) {
        this.lastSMSTestTime = lastSMSTestTime;
    }

    public long getLastSMSTestTime() {
        return this.lastSMSTestTime;
    }

    public void setLastEmailTestTime(long lastEmailTestTime) {
        this.lastEmailTestTime = lastEmailTestTime;
    }

    public long getLastEmailTestTime() {
        return this.lastEmailTestTime;
    }

    public FactsheetViews getCurrentFactsheetView() {
        return currentFactsheetView;
    }

    public void setCurrentFactsheetView(FactsheetViews factsheetView) {
        this.currentFactsheetView = factsheetView;
    }

    /**
     * Picks the region matching the system country; otherwise the last region matching
     * the system language; otherwise GLOBAL.
     */
    private void detectDefaultRegion() {
        Locale systemLocale = LocaleUtils.instance.getSystemLocale();
        String country = systemLocale.getCountry();
        String language = LocaleUtils.getLanguage(systemLocale);
        ClientAppRegion region = null;
        ClientAppRegion languageMatch = null;

        // A country match breaks out of the loop with region still set. Any other checked region
        // is reset to null at the bottom of the loop, so language matches are kept separately, and
        // the last one seen wins. Null entries and MC are skipped with continue.
        for (Integer regionId : ClientAppRegion.getClientRegions()) {
            region = ClientAppRegion.valueOf(regionId.intValue());
            if (region == null || region == ClientAppRegion.MC) {
                continue;
            }
            if (country.equalsIgnoreCase(region.getCountryISO2())) {
                break;
            }
            if (language.equalsIgnoreCase(region.getLanguge())) {
                languageMatch = region;
            }
            region = null;
        }

        if (region == null) {
            region = languageMatch == null ? ClientAppRegion.GLOBAL : languageMatch;
        }

        // setClientLanguage and setClientCountryCode rebuild the locale only when the login model
        // already has a region. setClientRegion comes last, so it applies the locale once the
        // language and the country are both stored.
        setClientLanguage(region.getLanguge());
        setClientCountryCode(region.getCountryISO2());
        setClientRegion(region);
    }

    public UserTypeProto getWiredLoginType() {
        // Only Demo maps to Demo. Live and Unknown both map to Live.
        if (loginModel.getLoginType() == UserTypeProto.Demo) {
            return UserTypeProto.Demo;
        }
        return UserTypeProto.Live;
    }

    private boolean debugErrorMessages = false;

    protected void enableDebug() {
        // Sets a static flag on MLString, so it affects every MLString, not just this model.
        MLString.debugIds = true;
    }

    public void setDebugErrorMessages(boolean debugErrorMessages) {
        this.debugErrorMessages = debugErrorMessages;
    }

    public boolean getDebugErrorMessages() {
        return this.debugErrorMessages;
    }

    public void onLowMemory() {
        // Frees only the news cache. Product models stay cached.
        clearNewsModels();
    }

    public int getPreviousAppVersion() {
        return previousAppVersion;
    }

    public int getCurrentAppVersion() {
        return currentAppVersion;
    }

    public boolean isCurrentAppVersionDifferentFromPrevious() {
        // For example, a stored previous value of -1 on first install against the fixed current
        // number gives true. After one more start of the same build both are equal and it gives
        // false.
        return getCurrentAppVersion() != getPreviousAppVersion();
    }

    public synchronized void clearProductModels(Collection<ProductModel> update) {
        // A null or empty update leaves the cache empty. When two items share a code, the later
        // one in the collection's iteration order is kept.
        clearProductModels();
        if (update != null) {
            int count = update.size();

            if (count > 0) {
                // The method's lock is held around the whole clear and refill. Another thread
                // therefore never sees the cache empty or partly refilled between
                // clearProductModels() and the last put.
                for (ProductModel item : update) {
                    productCache.put(item.getCode(), item);
                }
            }
        }
    }

    public void clearProductModels(Set<ProductCode> active) {
        // A null set leaves the cache untouched, an empty set clears it, and any other set keeps
        // only models whose codes it contains.
        if (active != null) {
            synchronized (this) {
                Set<ProductModel> values = null;
                int count = active.size();

                if (count > 0) {
                    // The values are copied first because values() is a live view of the map and
                    // clear() would empty it.
                    values = new LinkedHashSet<>(productCache.values());
                }

                productCache.clear();

                if (count > 0) {
                    for (ProductModel item : values) {
                        ProductCode code = item.getCode();

                        if (active.contains(code)) {
                            productCache.put(code, item);
                            // Scanning stops once every active code has been matched. For example,
                            // with active {A, B} and cached A, B, C, the loop keeps A and then B,
                            // count reaches 0 and C is never examined, so it is dropped.
                            if (--count == 0) {
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    public void clearProductModels() {
        synchronized (this) {
            productCache.clear();
        }
    }

    public ProductModel getExistingProductModel(ProductCode key) {
        // Returns null for an unknown code without creating a model, unlike getProductModel.
        synchronized (this) {
            if (productCache.containsKey(key)) {
                return productCache.get(key);
            }
        }

        return null;
    }

    public Set<ProductModel> getProductModels(Set<ProductCode> keys) {
        // Missing codes add null. Because the result is a set, duplicates and repeated nulls
        // collapse, so it can hold fewer entries than keys. Each lookup takes the lock separately.
        Set<ProductModel> product = new HashSet<>(keys.size());

        for (ProductCode key : keys) {
            product.add(getExistingProductModel(key));
        }

        return product;
    }

    public ProductModel getExistingProductModel(ProductModel product) {
        return getExistingProductModel(product.getCode());
    }

    public ProductModel getExistingProductModel(ProductCodeProto proto) {
        return getExistingProductModel(ProductCode.createFrom(proto));
    }

    @Override
    public ProductModel getProductModel(ProductCodeProto proto) {
        return getProductModel(ProductCode.createFrom(proto));
    }

    public ProductModel getProductModel(String productCode) {
        return getProductModel(ProductCodeUtil.decodeProductCode(productCode));
    }

    public ProductModel getProductModel(ProductCode key) {
        // Get-or-create inside one lock, so two threads asking for the same new code receive the
        // same model object, and the new model is cached before it is returned.
        synchronized (this) {
            if (productCache.containsKey(key)) {
                return productCache.get(key);
            } else {
                ProductModel product = (ProductModel) new ProductModelImpl().setCode(key);
                productCache.put(key, product);
                return product;
            }
        }
    }

    public AdvertisingIdClient.Info getAdverisingInfo() {
        return adverisingInfo;
    }

    public void clearNewsModels() {
        synchronized (this) {
            newsCache.clear();
        }
    }

    public NewsModel getNewsModel(String id) {
        // Get-or-create under the instance lock, like getProductModel. A new NewsModel is created
        // with the id and cached before it is returned.
        synchronized (this) {
            if (newsCache.containsKey(id)) {
                return newsCache.get(id);
            } else {
                NewsModel newsModel = new NewsModel().setId(id);
                newsCache.put(id, newsModel);
                return newsModel;
            }
        }
    }

    public void removeNewsModel(String id) {
        // Does nothing when the id is not cached.
        synchronized (this) {
            if (newsCache.containsKey(id)) {
                newsCache.remove(id);
            }
        }
    }

    public void addBlocking(Object object) {
        // Changes the base class's set in place, then passes the same set back to setBlocking so
        // that the base setter runs after every change.
        getBlocking().add(object);
        setBlocking(getBlocking());
    }

    public void removeBlocking(Object object) {
        getBlocking().remove(object);
        setBlocking(getBlocking());
    }

    public boolean isBlocking(Object object) {
        return getBlocking().contains(object);
    }

    public void addFragmentBlocking(Object object) {
        // Same in-place change and re-set as addBlocking, applied to the fragment blocking set.
        getFragmentBlocking().add(object);
        setFragmentBlocking(getFragmentBlocking());
    }

    public void removeFragmentBlocking(Object object) {
        getFragmentBlocking().remove(object);
        setFragmentBlocking(getFragmentBlocking());
    }

    public void removeAllFragmentBlocking() {
        // Removes every fragment blocker in one step, then re-sets the emptied set.
        getFragmentBlocking().clear();
        setFragmentBlocking(getFragmentBlocking());
    }

    public boolean isFragmentBlocking(Object object) {
        return getFragmentBlocking().contains(object);
    }

    private Messenger messenger;

    public void setMessenger(Messenger messenger) {
        this.messenger = messenger;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    @Override
    public String getClientLanguage() {
        return getClientLanguage(false);
    }

    public String getClientLanguage(boolean skipDefault) {
        // With skipDefault true it returns the raw stored language, which may be null. With false,
        // a null is replaced by getDefaultLanguage().
        String language = super.getClientLanguage();

        if (language == null && !skipDefault) {
            language = getDefaultLanguage();
        }

        return language;
    }

    private void resetLocale(ClientAppRegion region, String country, String language) {
        // A null country is replaced with the region's ISO code. The two special cases use the
        // JDK's predefined locales; any other combination builds a locale from the language and
        // the upper-cased country.
        if (country == null) {
            country = region.getCountryISO2();
        }

        if (region == ClientAppRegion.UK && language.equals("en")) {
            setLocale(Locale.UK);
        } else if (region == ClientAppRegion.GERMANY && !language.equals("en")) {
            setLocale(Locale.GERMANY);
        } else {
            // For example, region GERMANY with language "en" and country "de" skips both special
            // cases and gives new Locale("en", "DE"). Region UK with "fr" and "gb" gives new
            // Locale("fr", "GB").
            setLocale(new Locale(language, country.toUpperCase()));
        }
    }

    @Override
    public BaseAppModel setClientLanguage(String language) {
        // The language is lower-cased before storing, so "DE" is stored as "de". It is then read
        // back through getClientLanguage, so a null argument becomes the region default before it
        // reaches StringLiterals and LocaleUtils.
        Crashlytics.log("Client language is " + language);
        super.setClientLanguage((language != null) ? language.toLowerCase() : language);

        language = getClientLanguage();

        ClientAppRegion region = loginModel.getClientRegion();

        if (region != null && language != null) {
            resetLocale(region, getClientCountryCode(), language);
        }

        StringLiterals.instance.setCurrentLanguage(language);
        LocaleUtils.instance.setClientLanguage(language);

        return this;
    }

    @Override
    public BaseAppModel setClientCountryCode(String country) {
        Crashlytics.log("Client country is " + country);
        super.setClientCountryCode(country);

        String language = getClientLanguage();
        ClientAppRegion region = loginModel.getClientRegion();

        if (region != null && language != null) {
            resetLocale(region, getClientCountryCode(), language);
        }

        return this;
    }

    public BaseAppModel setClientRegion(ClientAppRegion region) {
        // The region lives in the login model, not in this class. A null region is stored but
        // leaves the locale unchanged.
        Crashlytics.log("Client region is " + region);
        loginModel.setClientRegion(region);

        String language = getClientLanguage();

        if (region != null && language != null) {
            resetLocale(region, getClientCountryCode(), language);
        }

        return this;
    }

    public String getLocaleLanguage() {
        // Joins the client language and the region's CCMS country code with an underscore, e.g.
        // "en" plus "_" plus that code. Needs a non-null region in the login model.
        ClientAppRegion region = loginModel.getClientRegion();
        return getClientLanguage() + "_" + region.getCcmsCountryCode();
    }

    /**
     * Return the application trading type
     *
     * @return Spreadbet trading type for spreadbet builds, else CFD trading type
     */
    public ApplicationTradingType getTradingType() {
        if (BuildConfigProvider.instance.getConfig().isTradingTypeSpreadbet()) {
            return ApplicationTradingType.SB;
        } else {
            return ApplicationTradingType.CFD;
        }
    }

    public String getDefaultLanguage() {
        // Falls back to "en" only when no region has been set. Otherwise it is the region's
        // language.
        String language = "en";
        ClientAppRegion region = loginModel.getClientRegion();

        if (region != null) {
            language = region.getLanguge();
        }

        return language;
    }

    public Date getAskPasswordExpiryDate() {
        // The result is now minus the stored number of days, minus one month. For example, a
        // stored "7" gives today minus 7 days minus 1 month. "30" is reset to 0 days, so it gives
        // just one month back.
        int numdays = 0;

        try {
            // A null or non-numeric delay throws, is ignored, and leaves numdays at 0, so the date
            // is one month back.
            numdays = Integer.parseInt(getAskPasswordDelay());
            // a 30 day delay is covered by the month subtracted below
            if (numdays == 30) {
                numdays = 0;
            }
        } catch (Exception ignore) {
            /*
            do nothing
             */
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_YEAR, -numdays);
        calendar.add(Calendar.MONTH, -1);

        return calendar.getTime();
    }

    private static final int THOUSAND = 1000;

    public String getAskPasswordDelayValue() {
        // Ensures the raw list exists, then maps the stored delay to the label at the same index.
        // For example, a stored "5" is at index 2 and returns the SETTINGS_FIVE_DAYS text.
        getAskPasswordDelayList();
        List<String> delayValues = getAskPasswordDelayStringList();

        int index = askPasswordDelayValues.indexOf(getAskPasswordDelay());

        if (-1 == index) {
            // An unknown stored value falls back to the index of "30", which is 4, so the
            // one-month label is returned.
            index = askPasswordDelayValues.indexOf("30");
        }

        return delayValues.get(index);
    }


    public void setAskPasswordDelayValue(String delayValue) {
        // Reverse mapping from label to raw value. A label not found in the current label list
        // stores "30".
        getAskPasswordDelayList();
        List<String> delayValues = getAskPasswordDelayStringList();

        int delayIndex = delayValues.indexOf(delayValue);

        if (-1 == delayIndex) {
            setAskPasswordDelay("30");
        } else {
            setAskPasswordDelay(askPasswordDelayValues.get(delayIndex));
        }
    }

    public List<String> getAskPasswordDelayList() {
        // Created once and then reused. The internal list itself is returned, so a caller's
        // changes would alter later lookups.
        if (askPasswordDelayValues == null) {
            askPasswordDelayValues = new ArrayList<>();

            askPasswordDelayValues.add("1");  // one day
            askPasswordDelayValues.add("3");  // three days
            askPasswordDelayValues.add("5");  // five days
            askPasswordDelayValues.add("7");  // one week
            askPasswordDelayValues.add("30"); // one month
        }

        return askPasswordDelayValues;
    }

    public List<String> getAskPasswordDelayStringList() {
        // A new list on every call, built from the current StringLiterals texts in the same order
        // as the raw delay values.
        List<String> delayValues = new ArrayList<>();

        delayValues.add(StringLiterals.instance.SETTINGS_ONE_DAY.toString());
        delayValues.add(StringLiterals.instance.SETTINGS_THREE_DAYS.toString());
        delayValues.add(StringLiterals.instance.SETTINGS_FIVE_DAYS.toString());
        delayValues.add(StringLiterals.instance.SETTINGS_ONE_WEEK.toString());
        delayValues.add(StringLiterals.instance.SETTINGS_ONE_MONTH.toString());

        return delayValues;
    }

    @Override
    public long getServerTimeDifference() {
        synchronized (this) {
            return serverTimeDifference;
        }
    }

    public int getServerTimeDifferenceInSeconds() {
        // Integer division by 1000, so a stored 2500 returns 2 and -1500 returns -1.
        synchronized (this) {
            return (int) serverTimeDifference / THOUSAND;
        }
    }

    public void setServerTimeDifference(long serverTimeDifference) {
        synchronized (this) {
            this.serverTimeDifference = serverTimeDifference;
        }
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public void setLoggedIn(boolean isLoggedIn) {
        // Acts only when the value changes. Logging in creates a fresh messaging loader with its
        // listener. Logging out disables the loader and drops the subscription.
        if (this.isLoggedIn != isLoggedIn) {
            mainMenuViewModel.setIsLoggedIn(isLoggedIn);
            this.isLoggedIn = isLoggedIn;

            if (isLoggedIn) {
                RIPMessagingLoader = new RIPMessagingLoader();
                addRIPMCompleteListener();
            } else {
                RIPMessagingLoader.disableByAccountLogout();
                ripmHandledDisposable.dispose();
            }
        }
    }


    public boolean isNewApplicationStarted() {
        // True unless both versions are known and equal. For example, after an upgrade the
        // manifest gives a new inner version while the saved one is the old value, so it returns
        // true until resetNewApplicationStarted copies the new value over.
        return innerClientAppVersion == null || savedInnerAppVersion == null || !innerClientAppVersion.equals(savedInnerAppVersion);
    }

    public void resetNewApplicationStarted() {
        savedInnerAppVersion = innerClientAppVersion;
    }

    public String getInnerAppVersion() {
        return savedInnerAppVersion;
    }

    public void setInnerAppVersion(String savedInnerAppVersion) {
        this.savedInnerAppVersion = savedInnerAppVersion;
    }


    public TradingAccountDetailsProto getTradingAccountDetailsForAccountId(long accountId) {
        // Linear search by account id. It returns null when there is no list or no matching entry.
        if (loginModel.getTradingAccountDetailsList() != null) {
            for (TradingAccountDetailsProto accountDetails : loginModel.getTradingAccountDetailsList()) {
                if (accountDetails.accountId.longValue() == accountId) {
                    return accountDetails;
                }
            }
        }

        return null;
    }

    /**
     * @return TradingAccountDetailsProto for Current Account user Id
     */
    public TradingAccountDetailsProto getCurrentTradingAccountDetails() {

        if (loginModel.getTradingAccountDetailsList() != null) {
            // Looks up the account user id from the shared instance's settings, not from this
            // object's own settings field.
            return getTradingAccountDetailsForAccountId(instance.settings.account.getAccountUserId());
        } else {
            return null;
        }
    }

    public String getCurrentAccountName() {
        // Returns "" when no details match the current account. Otherwise it returns the alias,
        // which may itself be null.
        if (getCurrentTradingAccountDetails() == null) {
            return "";
        }

        return getCurrentTradingAccountDetails().alias;
    }

    public AccountTypeProto getAccountType() {
        TradingAccountDetailsProto detailsProto = getCurrentTradingAccountDetails();
        // Wire.get supplies the proto's default when accountType is unset. If there are no account
        // details at all, RETAIL is returned.
        return detailsProto != null ? Wire.get(detailsProto.accountType, TradingAccountDetailsProto.DEFAULT_ACCOUNTTYPE) : AccountTypeProto.RETAIL;
    }

    public void setShowSwitchAccount(boolean showSwitchAccount) {
        this.showSwitchAccount = showSwitchAccount;
    }

    public boolean getUserHasMultipleAccounts() {
        return userHasMultipleAccounts;
    }

    public void setUserHasMultipleAccounts(boolean userHasMultipleAccounts) {
        this.userHasMultipleAccounts = userHasMultipleAccounts;
    }

    public List<String> receivedCalendarNotifictions() {
        // Returns a copy, so callers cannot change the stored ids.
        return new ArrayList<>(receivedCalendarNotifictions);
    }

    public void clearReceivedCalendarNotifictions() {
        receivedCalendarNotifictions.clear();
    }

    public void addReceivedCalendarNotifictions(String id) {
        // Keeps each id at most once, in the order first received.
        if (!receivedCalendarNotifictions.contains(id)) {
            receivedCalendarNotifictions.add(id);
        }
    }

    public void setGoogleCloudRegistrationId(@NonNull String googleCloudRegistrationId) {
        // Stored in the default shared preferences under "fcm_token", and a null is written as an
        // empty string. @NonNull does not block null at runtime.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        settings.edit().putString("fcm_token",
                googleCloudRegistrationId == null ? "" : googleCloudRegistrationId)
                .apply();

    }

    @NonNull
    public String getGoogleCloudRegistrationId() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Empty string when no token has been stored.
        return preferences.getString("fcm_token", "");
    }

    public boolean dontShowGoogleCloudRegistrationErrorMessage() {
        return dontShowGoogleCloudRegistrationErrorMessage(getGoogleCloudRegistrationId());
    }

    public boolean dontShowGoogleCloudRegistrationErrorMessage(String googleCloudRegistrationId) {
        // True only when the id equals the DONT_NOTIFY_PRICE_REGISTRATION_ISSUE sentinel. Null or
        // empty ids return false.
        return (googleCloudRegistrationId != null
                && googleCloudRegistrationId.length() != 0
                && googleCloudRegistrationId.equals(DONT_NOTIFY_PRICE_REGISTRATION_ISSUE));
    }

    private int priceAlertCount;

    public int getPriceAlertCount() {
        return priceAlertCount;
    }

    public void setPriceAlertCount(int priceAlertCount) {
        this.priceAlertCount = priceAlertCount;
    }

    public void setDisplayAccountValues(BaseActivity activity, boolean displayAccountValues) {
        // Written with apply(), then the activity is told that shared preferences changed.
        SharedPreferences sharedPreferences = activity.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putBoolean(DISPLAY_ACCOUNT_VALUES_KEY, displayAccountValues);
        sharedPreferencesEditor.apply();
        activity.sharedPreferencesUpdated();
    }

    public boolean getDisplayAccountValues(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        // Defaults to true, so account values show until the user turns them off.
        return sharedPreferences.getBoolean(DISPLAY_ACCOUNT_VALUES_KEY, true);
    }

    public void setDoNotDisplayOverNightHoldingCostDisclaimer(BaseActivity activity,
                                                              boolean doNotShowOverNightHoldingCostDisclaimerAgain) {

        SharedPreferences sharedPreferences = activity.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        // The key is the constant followed by the username; a user named "user1" gets its own key
        // ending in "user1".
        sharedPreferencesEditor.putBoolean(DO_NOT_DISPLAY_OVER_NIGHT_HOLDING_COST_DISCLAIMER +
                getUsername(), doNotShowOverNightHoldingCostDisclaimerAgain);
        sharedPreferencesEditor.apply();
        activity.sharedPreferencesUpdated();
    }

    public boolean isDoNotDisplayOverNightHoldingCostDisclaimer(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(DO_NOT_DISPLAY_OVER_NIGHT_HOLDING_COST_DISCLAIMER +
                getUsername(), false);
    }

    public void setFundamentalsActivated(BaseActivity activity, Date date) {

        SharedPreferences sharedPreferences = activity.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        // Stored as a formatted date-time string, not as epoch milliseconds.
        // getFundamentalsActivated returns that string, or "" if it was never set.
        sharedPreferencesEditor.putString(FUNDAMENTALS_ACCEPTED_KEY,
                DateTimeUtils.getDateLongYearTimeh24SecondsString(date));
        sharedPreferencesEditor.apply();
        activity.sharedPreferencesUpdated();
    }

    public String getFundamentalsActivated(BaseActivity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        return sharedPreferences.getString(FUNDAMENTALS_ACCEPTED_KEY, "");
    }

    public List<MultifactorAuthCredentialTypeProto> getAvailable2FACredentialTypes() {
        // Delegates to the login model. Its list, not a field of this class, is what
        // prepare2FAVerificationScreen reads.
        return loginModel.getAvailable2FACredentialTypes();
    }

    private String countryCode2FA;

    public String getCountryCode2FA() {
        return countryCode2FA;
    }

    public void setCountryCode2FA(String countryCode2FA) {
        this.countryCode2FA = countryCode2FA;
    }

    private String internationalCode2FA;

    public String getInternationalCode2FA() {
        return internationalCode2FA;
    }

    public void setInternationalCode2FA(String internationalCode2FA) {
        this.internationalCode2FA = internationalCode2FA;
    }

    private String mobilePhoneNumber2FA;

    public String getMobilePhoneNumber2FA() {
        return mobilePhoneNumber2FA;
    }

    public String getMaskedPhoneNumber2FA() {
        // Digits are masked except the last four; the brackets, '+' and spaces are kept. For
        // example, code "+44" and number "7911123456" give "(+44) 7911123456", 16 characters, and
        // the result is "(+**) ******3456".
        String maskedNumber = "";

        String phoneNumber = "(" + getInternationalCode2FA() + ") " + getMobilePhoneNumber2FA();

        // A formatted string of 9 characters or fewer returns "".
        if (phoneNumber.length() > 9) {
            for (int i = 0; i < phoneNumber.length() - 4; i++) {
                char c = phoneNumber.charAt(i);
                // keep formatting characters, mask digits
                if (c != '(' && c != ')' && c != '+' && c != ' ') {
                    c = '*';
                }
                maskedNumber += c;

            }
            maskedNumber += phoneNumber.substring(phoneNumber.length() - 4);
        }


        return maskedNumber;
    }

    /**
     * Strips a leading "0" from the mobile phone number.
     *
     * @param mobilePhoneNumber2FA MobilePhone Number
     */
    public void setMobilePhoneNumber2FA(String mobilePhoneNumber2FA) {
        // Expects a non-null, non-empty number, since charAt(0) throws on an empty string. Only
        // one leading zero is removed, so "07911" becomes "7911" and "007" becomes "07".
        if (mobilePhoneNumber2FA.charAt(0) == '0') {
            mobilePhoneNumber2FA = mobilePhoneNumber2FA.substring(1);
        }
        this.mobilePhoneNumber2FA = mobilePhoneNumber2FA;
    }

    public void prepare2FAVerificationScreen() {

        // Precedence is OTC, then TOTP, then SMS. When none of the three is available, OTC is
        // still chosen as the default.
        MultifactorAuthCredentialTypeProto defaultVerificationType = MultifactorAuthCredentialTypeProto.OTC;
        if (getAvailable2FACredentialTypes().contains(MultifactorAuthCredentialTypeProto.OTC)) {
            defaultVerificationType = MultifactorAuthCredentialTypeProto.OTC;
        } else if (getAvailable2FACredentialTypes().contains(MultifactorAuthCredentialTypeProto.TOTP)) {
            defaultVerificationType = MultifactorAuthCredentialTypeProto.TOTP;
        } else if (getAvailable2FACredentialTypes().contains(MultifactorAuthCredentialTypeProto.SMS)) {
            defaultVerificationType = MultifactorAuthCredentialTypeProto.SMS;
        }

        twoFactorVerifyViewModel.setVerificationType(defaultVerificationType);
    }

    public Map<MultifactorAuthCredentialTypeProto, Integer> getTwoFactorLoginAttempts() {
        return this.twoFactorLoginAttempts;
    }

    public void clearTwoFactorLoginAttempts() {
        // Clears the map, then reseeds it, so the three keys exist again with zero.
        this.twoFactorLoginAttempts.clear();
        initTwoFactorLoginAttempts();
    }

    public void initTwoFactorLoginAttempts() {
        this.twoFactorLoginAttempts.put(MultifactorAuthCredentialTypeProto.OTC, 0);
        this.twoFactorLoginAttempts.put(MultifactorAuthCredentialTypeProto.SMS, 0);
        this.twoFactorLoginAttempts.put(MultifactorAuthCredentialTypeProto.TOTP, 0);
    }

    public void clear2FARelatedProperties() {
        // Cancels timers, clears the phone fields and puts the login model's two-factor state and
        // credential list back to their empty starting values.
        TimerUtil.getInstance().clearTimers();
        this.mobilePhoneNumber2FA = null;
        this.internationalCode2FA = null;
        this.countryCode2FA = null;
        loginModel.setTwoFactorState(AppModel.TwoFactorFlags.NONE_THIS_SESSION);
        loginModel.setAvailable2FACredentialTypes(new ArrayList<>());
    }

    public void setSavedHomescreen(Context mContext, Activities activity) {
        // A null context falls back to the static application context. The enum name is stored,
        // and only a BaseActivity is notified of the change.
        if (mContext == null)
            mContext = getContext();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putString(SAVED_HOME_SCREEN_KEY, activity.toString());
        sharedPreferencesEditor.apply();
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).sharedPreferencesUpdated();
        }
    }

    @Nullable
    public String setSavedHomescreen(BaseActivity activity, GetDataResponseV3Proto getDataResponse) {
        if (getDataResponse.settings == null) return null;
        String newHomescreen = null;
        Activities homeScreen = null;
        for (GroupedSettingsProto groupedSettingsProto : getDataResponse.settings.groups) {
            if (groupedSettingsProto.type == GroupedSettingsTypeProto.ACCOUNT_LEVEL)
                for (KeyedValueProto keyedValue : groupedSettingsProto.values) {
                    // If the key appears more than once, the last match wins.
                    if (keyedValue.key.equals(KEY_MOBILE_HOME_SCREEN)) {
                        newHomescreen = keyedValue.stringVal;
                        homeScreen = DefaultHomeScreens.getActivitiesFromHomescreen(newHomescreen);
                    }
                }
        }
        if (homeScreen != null) {
            setSavedHomescreen(activity, homeScreen);
        } else {
            newHomescreen = DefaultHomeScreens.getHomescreenFromActivities(getSavedHomescreen(activity));
        }

        return newHomescreen;
    }

    public Activities getSavedHomescreen(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        // The stored text must be an Activities constant name, because valueOf throws otherwise.
        // WATCHLIST is the default.
        return Activities.valueOf(sharedPreferences.getString(SAVED_HOME_SCREEN_KEY, getDefaultHomescreen()));
    }

    public void setLastVisitedHomescreen(Context mContext, Activities activity) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putString(HOME_SCREEN_KEY, activity.toString());
        sharedPreferencesEditor.apply();
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).sharedPreferencesUpdated();
        }
    }

    public void setLastWatchlistSelectedId(final String watchlistId) {
        // Uses the static context, so initInstance must have run.
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();

        sharedPreferencesEditor.putString(LAST_WATCHLIST_SELECTED_ID_KEY, watchlistId);
        sharedPreferencesEditor.apply();
    }

    public String getLastWatchlistSelectedId() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);

        return sharedPreferences.getString(LAST_WATCHLIST_SELECTED_ID_KEY, null);
    }

    public Activities getLastVisitedHomescreen(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        // Same storage rules as getSavedHomescreen, but reads the last visited screen key.
        return Activities.valueOf(sharedPreferences.getString(HOME_SCREEN_KEY, getDefaultHomescreen()));
    }

    public String getDefaultHomescreen() {
        return Activities.WATCHLIST.toString();
    }

    public void setPositionsExpandedByDefault(Activity mActivity, boolean positionsExpandedByDefault) {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putBoolean(POSITIONS_EXPANDED_KEY, positionsExpandedByDefault);
        sharedPreferencesEditor.apply();
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).sharedPreferencesUpdated();
        }
    }

    public boolean getPositionsExpandedByDefault(Activity mActivity) {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        // Defaults to true.
        return sharedPreferences.getBoolean(POSITIONS_EXPANDED_KEY, true);
    }

    private int defaultTenorDuration;

    public int getDefaultTenorDuration() {
        return defaultTenorDuration;
    }

    public void setDefaultTenorDuration(int defaultTenorDuration) {
        this.defaultTenorDuration = defaultTenorDuration;
    }

    @Override
    public synchronized boolean checkNotificationShown(Context ctx, String notificationId) {
        boolean notificationAlreadyShown = false;
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        // The stored set is copied before it is changed, because Android requires that the set
        // returned by getStringSet is not modified.
        Set<String> alertIds = new HashSet<String>();
        Set<String> currentIds = sharedPreferences.getStringSet(NOTIFICATION_SHOWN_ALERT_IDS, new HashSet<String>());
        alertIds.addAll(currentIds);

        if (alertIds.contains(notificationId)) {
            notificationAlreadyShown = true;
        } else {
            alertIds.add(notificationId);
            sharedPreferencesEditor.putStringSet(NOTIFICATION_SHOWN_ALERT_IDS, alertIds);
            sharedPreferencesEditor.apply();
        }

        return notificationAlreadyShown;
    }

    @Override
    public void recordTradeAlertPushReceivedTime(Context ctx, long when) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putLong(TRADE_ALERT_LAST_PUSH_RECEIVED_TIME, when);
        sharedPreferencesEditor.apply();
    }

    @Override
    public void updateModel(@Nullable ProductCodeProto code, @Nullable ProductDetailsV7Proto alert) {
        getProductModel(code).updateFrom(alert);
    }

    public boolean checkTradeAlertMissed(Instant alertTimestamp) {
        // With no push recorded, the stored default 0 gives the epoch, so any later alert counts
        // as missed. An alert with exactly the stored timestamp does not count, because isAfter is
        // strict.
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY, Context.MODE_PRIVATE);
        Instant lastReceivedPush = Instant.ofEpochMilli(sharedPreferences.getLong(TRADE_ALERT_LAST_PUSH_RECEIVED_TIME, 0));
        return alertTimestamp.isAfter(lastReceivedPush);
    }

    public void cleanUpSeenNotifications(String notificationId) {
        // Copies, removes and writes back the set. An id that is not present rewrites the same
        // set.
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        Set<String> alertIds = new HashSet<>();
        Set<String> currentIds = sharedPreferences.getStringSet(NOTIFICATION_SHOWN_ALERT_IDS, new HashSet<>());
        alertIds.addAll(currentIds);
        alertIds.remove(notificationId);
        sharedPreferencesEditor.putStringSet(NOTIFICATION_SHOWN_ALERT_IDS, alertIds);
        sharedPreferencesEditor.apply();
    }

    private String lossLimitAmount24;

    public String getLossLimitAmount24() {
        return lossLimitAmount24;
    }

    public void setLossLimitAmount24(String lossLimitAmount24) {
        this.lossLimitAmount24 = lossLimitAmount24;
    }

    private String lossLimitAmount7;

    public String getLossLimitAmount7() {
        return lossLimitAmount7;
    }

    public void setLossLimitAmount7(String lossLimitAmount7) {
        this.lossLimitAmount7 = lossLimitAmount7;
    }

    private String lossLimitAmount30;

    public String getLossLimitAmount30() {
        return lossLimitAmount30;
    }

    public void setLossLimitAmount30(String lossLimitAmount30) {
        this.lossLimitAmount30 = lossLimitAmount30;
    }

    private AutoLoggingModel autoLoggingModel;

    public AutoLoggingModel getAutoLoggingModel() {
        return autoLoggingModel;
    }

    public void setAutoLoggingModel(AutoLoggingModel autoLoggingModel) {
        this.autoLoggingModel = autoLoggingModel;
    }

    public boolean isFingerprintEnabled() {
        // Uses the static context. The overload below takes an explicit one.
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(FINGERPRINT_ENABLED, false);
    }

    public boolean isFingerprintEnabled(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(FINGERPRINT_ENABLED, false);
    }

    @Override
    public BaseAppModel setIsSwipeEnabled(boolean isSwipeEnabled) {
        if (isSwipeEnabled) {
            setUserHasSetupResumeMethodAtLeastOnce(true);
        }
        return super.setIsSwipeEnabled(isSwipeEnabled);
    }

    public void setFingerprintEnabled(boolean fingerprintEnabled) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putBoolean(FINGERPRINT_ENABLED, fingerprintEnabled).apply();
        // Like swipe: enabling sets the resume-method flag, disabling never clears it.
        if (fingerprintEnabled) {
            setUserHasSetupResumeMethodAtLeastOnce(true);
        }
    }

    public void setUserHasSetupResumeMethodAtLeastOnce(boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putBoolean(RIPM_RESUME_METHOD_WAS_SETUP, value).apply();
    }

    public boolean getUserHasSetupResumeMethodAtLeastOnce() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(RIPM_RESUME_METHOD_WAS_SETUP, false);
    }

    public void setUserHasConfirmedResumeMethodDialogId(String messageId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putString(RIPM_RESUME_METHOD_ACTIONED_ID, messageId).apply();
    }

    public String getUserHasConfirmedResumeMethodDialogId() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        return sharedPreferences.getString(RIPM_RESUME_METHOD_ACTIONED_ID, null);
    }

    public void setDisplayFingerprintIfEnabled(boolean displayFingerprint) {
        this.displayFingerprintIfEnabled = displayFingerprint;
    }

    public boolean isDisplayFingerprintIfEnabled() {
        return displayFingerprintIfEnabled;
    }

    public boolean isAutoSelectHomeScreen() {
        return Activities.AUTO_SELECT.equals(getSavedHomescreen(context));
    }

    public Activities getHomeScreen() {
        // In auto-select mode the last visited screen is used, otherwise the saved one. Either way
        // the restriction check can replace it.
        final Activities savedHomeScreen = isAutoSelectHomeScreen() ?
                getLastVisitedHomescreen(context) :
                getSavedHomescreen(context);
        return checkHomeScreenAgainstRestrictedHomeScreens(savedHomeScreen);
    }

    private Activities checkHomeScreenAgainstRestrictedHomeScreens(Activities homeScreen) {
        // If the user's home screen is orders or the dashboard and that feature is unavailable,
        // the settings are switched to auto-select and library search is returned. Any other
        // screen passes through unchanged.
        CCMSFeatureAvailabilityProvider ccmsFeature = new CCMSFeatureAvailabilityProvider(BuildConfigProvider.instance, AppConfigurationUtil.instance);
        boolean restrictedOrders = !ccmsFeature.isOrdersAvailable();
        boolean restrictedOrdersHomeScreen = homeScreen == Activities.ACCOUNT_ORDERS;
        boolean restrictedDashboard = !ccmsFeature.isDashboardAvailable();
        boolean restrictedDashboardHomeScreen = homeScreen == Activities.DASHBOARD;

        if ((restrictedOrdersHomeScreen && restrictedOrders)
                || (restrictedDashboardHomeScreen && restrictedDashboard)) {
            // Saving AUTO_SELECT with LIBRARY_SEARCH as the last visited screen makes the next
            // getHomeScreen call return LIBRARY_SEARCH directly through the auto-select path.
            setSavedHomescreen(context, Activities.AUTO_SELECT);
            setLastVisitedHomescreen(context, Activities.LIBRARY_SEARCH);
            settings.account.setSelectedHomeScreen("autoSelectScreenKey");
            return Activities.LIBRARY_SEARCH;
        } else {
            return homeScreen;
        }
    }

    public WatchlistSettingsItemModel getPersonalWatchlist() {
        // Iterates over a copy of the watchlists. Returns the one whose id equals the selected
        // home-screen key, or null if none does.
        final List<WatchlistSettingsItemModel> watchlists = new ArrayList<>(settings.getWatchlists());
        final String selectedHomeScreenKey = settings.account.getSelectedHomeScreen();
        for (WatchlistSettingsItemModel watchlist : watchlists) {
            if (watchlist.getWatchlistId().equals(selectedHomeScreenKey)) {
                return watchlist;
            }
        }
        return null;
    }

    public void setLoginLanguageSet(boolean isLanguageSet) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putBoolean(LOGIN_LANGUAGE_SET, isLanguageSet).apply();
    }

    public boolean getLoginLanguageSet() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(LOGIN_LANGUAGE_SET, false);
    }

    public void setAuthenticationGracePeriodSeconds(int gracePeriod) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putInt(AUTHENTICATION_GRACE_PERIOD, gracePeriod).apply();
    }

    public int getAuthenticationGracePeriodSeconds() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        // Defaults to 0 seconds when no grace period has been stored.
        return sharedPreferences.getInt(AUTHENTICATION_GRACE_PERIOD, 0);
    }

    public ProductModel getDebugProductModel() {
        return null;
    }

    public NotificationsSettingsLocalAndServerModel getNotificationsSettingsLocalAndServerModel() {
        return notificationsSettingsLocalAndServerModel;
    }

    public void setNotificationsSettingsLocalAndServerModel(NotificationsSettingsLocalAndServerModel notificationsSettingsLocalAndServerModel) {
        this.notificationsSettingsLocalAndServerModel = notificationsSettingsLocalAndServerModel;
    }

    public void setHasLiveAccount(boolean hasLiveAccount) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putBoolean(HAS_LIVE_ACCOUNT, hasLiveAccount).apply();
    }

    public boolean getHasLiveAccount() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        // Defaults to true until setHasLiveAccount stores a value.
        return sharedPreferences.getBoolean(HAS_LIVE_ACCOUNT, true);
    }

    public void setEnabledAdditionRecipents(boolean isEnabledAdditionRecipents) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putBoolean(ENABLED_ADDITIONAL_RECIPENTS, isEnabledAdditionRecipents).apply();
    }

    public boolean isEnabledAdditionRecipents() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY,
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(ENABLED_ADDITIONAL_RECIPENTS, false);
    }

    public void resetNumberOfSwipeAttempts() {
        // Swipe attempts are kept in their own preferences file, separate from the local settings
        // file.
        SharedPreferences sharedPreferences = getSwipeViewSharePreferences();
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putInt(SWIPE_VIEW_ATTEMPTS_KEY, 0).apply();
    }

    public void incrementNumberOfSwipeAttempts() {
        SharedPreferences sharedPreferences = getSwipeViewSharePreferences();
        // Read, add one, write back. For example, a stored 1 becomes 2, after which
        // withinNumberOfAllowedSwipeAttempts returns false.
        final int numberOfSwipeAttempted = sharedPreferences.getInt(SWIPE_VIEW_ATTEMPTS_KEY, 0);
        final int updatedNumberOfSwipeAttempted = numberOfSwipeAttempted+1;
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putInt(SWIPE_VIEW_ATTEMPTS_KEY, updatedNumberOfSwipeAttempted).apply();
    }

    public boolean withinNumberOfAllowedSwipeAttempts() {
        // True for 0 or 1 recorded attempts, false from 2 upwards.
        return getNumberOfSwipeAttempts() < SWIPE_MAX_NUMBER_OF_ATTEMPTS;
    }

    private int getNumberOfSwipeAttempts() {
        return getSwipeViewSharePreferences().getInt(SWIPE_VIEW_ATTEMPTS_KEY, 0);
    }

    private SharedPreferences getSwipeViewSharePreferences() {
        return getContext().getSharedPreferences(SWIPE_VIEW_PREFS_KEY, Context.MODE_PRIVATE);
    }

    /**
     * The app type the server knows this build as; the flavour decides, as in the session request.
     */
    public ClientAppType getClientAppType() {
        // The flavour alone decides: spreadbet builds report ANDROID_SB and every other flavour
        // ANDROID_CFD.
        return BuildConfigProvider.instance.isBuildFlavorSpreadbet() ? ClientAppType.ANDROID_SB : ClientAppType.ANDROID_CFD;
    }

    public boolean isPartnersApp() {
        return BuildConfigProvider.instance.isBuildFlavorPartners();
    }

    public boolean getBinarySupport() {
        return binarySupport;
    }

    public void setBinarySupport(boolean binarySupport) {
        this.binarySupport = binarySupport;
    }

    public boolean getSpeedBetSupport() {
        return speedBetSupport;
    }

    public void setSpeedBetSupport(boolean speedBetSupport) {
        this.speedBetSupport = speedBetSupport;
    }

    public List<BinaryTenorDetailsProto> getBinaryTenorDetails() {
        return binaryTenorDetails;
    }

    public void setBinaryTenorDetails(List<BinaryTenorDetailsProto> binaryTenorDetails) {
        this.binaryTenorDetails = binaryTenorDetails;
    }

    public List<TenorDetailsProto> getSpeedbetTenorDetails() {
        return speedbetTenorDetails;
    }

    public void setSpeedbetTenorDetails(List<TenorDetailsProto> speedbetTenorDetails) {
        this.speedbetTenorDetails = speedbetTenorDetails;
    }

    /**
     * Null means all binary types.
     */
    public BinaryType getBinariesTypeFilter() {
        return binariesTypeFilter;
    }

    public void setBinariesTypeFilter(BinaryType binariesTypeFilter) {
        this.binariesTypeFilter = binariesTypeFilter;
    }

    public String getBinariesExpiryFilter() {
        return binariesExpiryFilter;
    }

    public void setBinariesExpiryFilter(String binariesExpiryFilter) {
        this.binariesExpiryFilter = binariesExpiryFilter;
    }

    /**
     * Null means all asset classes.
     */
    public String getBinariesAssetClassFilter() {
        return binariesAssetClassFilter;
    }

    public void setBinariesAssetClassFilter(String binariesAssetClassFilter) {
        this.binariesAssetClassFilter = binariesAssetClassFilter;
    }

    public BinariesProductSortType getBinariesLastSelectedSortType() {
        return binariesLastSelectedSortType;
    }

    public void setBinariesLastSelectedSortType(BinariesProductSortType binariesLastSelectedSortType) {
        this.binariesLastSelectedSortType = binariesLastSelectedSortType;
    }

    public boolean getBinariesPlaceOrderConfirmEnabled() {
        // A new provider is created on every call, so the value is read afresh each time and not
        // cached here.
        return new AndroidSettingsProvider().isBinaryPlaceOrderConfirmEnabled();
    }

    public boolean getBinariesRememberedQuantityEnabled() {
        return new AndroidSettingsProvider().isBinaryRememberQuantityEnabled();
    }

    public int getSpeedBetHistoryPageSize() {
        return SPEED_BET_HISTORY_PAGE_SIZE;
    }

    private SharedPreferences getLocalSharedPreferences(Context context) {
        return context.getSharedPreferences(LOCAL_SHARED_PREFS_KEY, Context.MODE_PRIVATE);
    }

    private void putSpeedBetPreference(BaseActivity activity, String key, String value) {
        // A null value removes the key, so the matching getter returns to its default. The
        // activity is notified after the write.
        SharedPreferences.Editor sharedPreferencesEditor = getLocalSharedPreferences(activity).edit();
        if (value == null) {
            sharedPreferencesEditor.remove(key);
        } else {
            sharedPreferencesEditor.putString(key, value);
        }
        sharedPreferencesEditor.apply();
        activity.sharedPreferencesUpdated();
    }

    public ChartRenderSetupType getSpeedBetChartType(BaseActivity activity) {
        String type = getLocalSharedPreferences(activity).getString(SPEED_BET_CHART_TYPE_KEY, null);
        // The stored text must be an enum constant name, because valueOf throws otherwise. Without
        // a stored value, OHLC mid is used.
        return type != null ? ChartRenderSetupType.valueOf(type) : ChartRenderSetupType.CHART_SETUP_PRICE_OHLC_MID;
    }

    public void setSpeedBetChartType(BaseActivity activity, ChartRenderSetupType chartType) {
        putSpeedBetPreference(activity, SPEED_BET_CHART_TYPE_KEY, chartType.name());
    }

    /**
     * Null until a stake has been saved.
     */
    public BigDecimal getSpeedBetSavedQuantity(BaseActivity activity) {
        String quantity = getLocalSharedPreferences(activity).getString(SPEED_BET_SAVED_QUANTITY_KEY, null);
        // Parses the plain decimal string written by the setter. It is null until a stake has been
        // saved or after a null was set.
        return quantity != null ? new BigDecimal(quantity) : null;
    }

    public void setSpeedBetSavedQuantity(BaseActivity activity, BigDecimal quantity) {
        // toPlainString avoids exponent notation, so a quantity of 1E+3 is stored as "1000" and
        // parses back to the same value.
        putSpeedBetPreference(activity, SPEED_BET_SAVED_QUANTITY_KEY, quantity != null ? quantity.toPlainString() : null);
    }

    public SpeedBetProductModel.SpeedBetProductSortType getSpeedBetLastSelectedSortType(BaseActivity activity) {
        String type = getLocalSharedPreferences(activity).getString(SPEED_BET_LAST_SORT_TYPE_KEY, null);
        // The stored name must match a sort type constant. A-to-Z is the default.
        return type != null ? SpeedBetProductModel.SpeedBetProductSortType.valueOf(type) : SpeedBetProductModel.SpeedBetProductSortType.SpeedBetProductSortTypeAtoZ;
    }

    public void setSpeedBetLastSelectedSortType(BaseActivity activity, SpeedBetProductModel.SpeedBetProductSortType sortType) {
        putSpeedBetPreference(activity, SPEED_BET_LAST_SORT_TYPE_KEY, sortType != null ? sortType.name() : null);
    }

    /**
     * The duration in seconds of the tenor last chosen, or else the session's default tenor.
     */
    public Integer getSpeedBetLastSelectedTenor(BaseActivity activity) {
        String tenor = getLocalSharedPreferences(activity).getString(SPEED_BET_LAST_TENOR_KEY, null);
        // Without a stored tenor it returns defaultTenorDuration, which is 0 until
        // setDefaultTenorDuration is called.
        return tenor != null ? Integer.valueOf(tenor) : Integer.valueOf(getDefaultTenorDuration());
    }

    public void setSpeedBetLastSelectedTenor(BaseActivity activity, Integer duration) {
        putSpeedBetPreference(activity, SPEED_BET_LAST_TENOR_KEY, duration != null ? duration.toString() : null);
    }

    public String getSpeedBetLastAssetClassFilter(BaseActivity activity) {
        return getLocalSharedPreferences(activity).getString(SPEED_BET_LAST_ASSET_CLASS_KEY, null);
    }

    public void setSpeedBetLastAssetClassFilter(BaseActivity activity, String assetClass) {
        // A null asset class removes the key, so the getter returns null again.
        putSpeedBetPreference(activity, SPEED_BET_LAST_ASSET_CLASS_KEY, assetClass);
    }

    public boolean getSpeedBetRememberedQuantityEnabled(BaseActivity activity) {
        return getLocalSharedPreferences(activity).getBoolean(SPEED_BET_REMEMBERED_QUANTITY_KEY, false);
    }

    public void setSpeedBetRememberedQuantityEnabled(BaseActivity activity, boolean enabled) {
        // Written directly rather than through putSpeedBetPreference because the value is a
        // boolean, then the activity is notified.
        getLocalSharedPreferences(activity).edit().putBoolean(SPEED_BET_REMEMBERED_QUANTITY_KEY, enabled).apply();
        activity.sharedPreferencesUpdated();
    }

    public boolean getSpeedBetPlaceOrderConfirmEnabled(BaseActivity activity) {
        return getLocalSharedPreferences(activity).getBoolean(SPEED_BET_PLACE_ORDER_CONFIRM_KEY, false);
    }

    public void setSpeedBetPlaceOrderConfirmEnabled(BaseActivity activity, boolean enabled) {
        getLocalSharedPreferences(activity).edit().putBoolean(SPEED_BET_PLACE_ORDER_CONFIRM_KEY, enabled).apply();
        activity.sharedPreferencesUpdated();
    }

    public int getSpeedBetOpenScrollPos(BaseActivity activity) {
        return getLocalSharedPreferences(activity).getInt(SPEED_BET_OPEN_SCROLL_POS_KEY, 0);
    }

    public void setSpeedBetOpenScrollPos(BaseActivity activity, int scrollPos) {
        // Scroll positions are written without notifying the activity, unlike the other speed-bet
        // setters.
        getLocalSharedPreferences(activity).edit().putInt(SPEED_BET_OPEN_SCROLL_POS_KEY, scrollPos).apply();
    }

    public void setSpeedBetClosedScrollPos(BaseActivity activity, int scrollPos) {
        getLocalSharedPreferences(activity).edit().putInt(SPEED_BET_CLOSED_SCROLL_POS_KEY, scrollPos).apply();
    }
}
