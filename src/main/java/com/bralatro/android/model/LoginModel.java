/*
 * Holds the per-session state of the login flow: sign-in, multi-factor, region,
 * document-acceptance and notification-choice flags, plus the trading account list. It exposes
 * that state through ILoginMachineObjectProvider, and many queries are answered by delegating to
 * the AppModel.instance and AppConfigurationUtil.instance singletons instead of local fields.
 * clearState resets the flow-choice flags, and both onLogout and onAccountSwitch call it; only
 * logout also empties the 2FA credential list. The last logged-in trading account id and login
 * type are kept in the "LOCAL_SHARED_PREFS_KEY" SharedPreferences file, so they outlive the
 * process, unlike every other field here.
 */
package com.bralatro.android.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.buildfeatures.IBuildConfigProvider;
import com.bralatro.android.newlogin.ILoginMachineObjectProvider;
import com.bralatro.android.newsettings.notifications.networking.AlertDeviceRegistrationsModel;
import com.bralatro.android.newsettings.notifications.networking.NotificationsSettingsModel;
import com.bralatro.android.view.model.LoginDocumentActivityViewModel;
import com.bralatro.iphone.api.model.enums.ClientAppRegion;
import com.bralatro.iphone.api.protos.attributes.MultifactorAuthCredentialTypeProto;
import com.bralatro.iphone.api.protos.attributes.TradingAccountDetailsProto;
import com.bralatro.iphone.api.protos.attributes.UserNameTypeProto;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;
import com.bralatro.search.data.SearchGroupConfigurationTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public class LoginModel
        implements ILoginMachineObjectProvider {
    /**
     * SharedPreferences key for the last trading account id; the getter returns -1 when the key is
     * absent.
     */
    private final String LAST_LOGGEDIN_IN_TRADING_ACCOUNT = "lastLoggedInTradingAccount";
    /**
     * SharedPreferences key for the last login type, stored as the int from
     * UserTypeProto.getValue() and mapped back by userTypeProtoFromInt.
     */
    private final String LAST_LOGGEDIN_IN_TYPE = "lastLoggedInType";


    private boolean fullySignedIn;
    private boolean multiFactorAvailable;
    private boolean multiFactoryComplete;
    private boolean multiFactorMandatory;
    private boolean localeChanged;
    private boolean regionSelected;
    private boolean regionsExistsOnDisk;
    private boolean forcePasswordChange;
    private UserTypeProto loginType;
    private UserNameTypeProto userNameType;
    private boolean documentAccepted;
    private boolean loginLanguageSelected;
    private boolean haveRequestedLoginDocument;

    private List<RegionAndCountry> regionList;
    private List<TradingAccountDetailsProto> tradingAccountDetailsList;
    private ClientAppRegion clientRegion;

    /**
     * Starts as NONE_THIS_SESSION and changes only through setTwoFactorState; neither clearState
     * nor onLogout resets it.
     */
    private AppModel.TwoFactorFlags twoFactorState = AppModel.TwoFactorFlags.NONE_THIS_SESSION;


    // 2FA credential list
    private List<MultifactorAuthCredentialTypeProto> available2FACredentialTypes = new ArrayList<>();

    // 2FA tou/pp accepted within flow
    private boolean documentAcceptOptionClicked = false;
    private boolean documentDeclineOptionClicked = false;

    private boolean platformNotificationRemindMeLaterClicked = false;

    private boolean platformNotificationDontShowAgainClicked = false;

    /**
     * Null until a configuration is set; clearState puts it back to null on logout or account
     * switch.
     */
    private SearchGroupConfigurationTO productSearchGroupConfiguration = null;

    @Override
    public boolean isDocumentDeclineOptionClicked() {
        return documentDeclineOptionClicked;
    }

    public void setDocumentDeclineOptionClicked(boolean documentDeclineOptionClicked) {
        this.documentDeclineOptionClicked = documentDeclineOptionClicked;
    }

    public LoginModel() {
        super();
    }

    @Override
    public boolean isPlatformNotificationDontShowAgainClicked() {
        return platformNotificationDontShowAgainClicked;
    }

    public void setPlatformNotificationDontShowAgainClicked(boolean platformNotificationDontShowAgainClicked) {
        this.platformNotificationDontShowAgainClicked = platformNotificationDontShowAgainClicked;
    }

    @Override
    public boolean isPlatformNotificationRemindMeLaterClicked() {
        return platformNotificationRemindMeLaterClicked;
    }

    public void setPlatformNotificationRemindMeLaterClicked(boolean platformNotificationRemindMeLaterClicked) {
        this.platformNotificationRemindMeLaterClicked = platformNotificationRemindMeLaterClicked;
    }

    /**
     * Does everything onAccountSwitch does, and also replaces the 2FA credential list with a new
     * empty list, so credentials from the old user stop counting in allowTwoFactorVertification.
     */
    void onLogout() {
        clearState();
        available2FACredentialTypes = new ArrayList<>();
    }

    /**
     * Resets only the flow choices a user makes while signing in. fullySignedIn, the multi-factor
     * flags, region data, trading accounts and loginType are left as they are.
     */
    private void clearState() {
        loginLanguageSelected = false;
        haveRequestedLoginDocument = false;
        documentAcceptOptionClicked = false;
        documentDeclineOptionClicked = false;
        documentAccepted = false;
        platformNotificationRemindMeLaterClicked = false;
        platformNotificationDontShowAgainClicked = false;
        productSearchGroupConfiguration = null;
    }

    /**
     * Unlike onLogout, this keeps the available 2FA credential types.
     */
    public void onAccountSwitch() {
        clearState();
    }

    @Override
    public boolean getLoginLanguageSelected() {
        return loginLanguageSelected;
    }

    @Override
    public void setLoginLanguageSelected(boolean languageSelected) {
        loginLanguageSelected = languageSelected;
    }

    @Override
    public boolean haveRequestedLoginDocument() {
        return haveRequestedLoginDocument;
    }

    @Override
    public void setHaveRequestedLoginDocument(boolean requestedLoginDocument) {
        haveRequestedLoginDocument = requestedLoginDocument;
    }

    @Override
    public String getCCMSLanguage() {
        return AppConfigurationUtil.instance.language();
    }

    public void setRegionSelected(boolean regionSelected) {
        this.regionSelected = regionSelected;
    }

    @Override
    public boolean isFullySignedIn() {
        return fullySignedIn;
    }

    /**
     * Passing true first resets AppModel's swipe-attempt count and then marks the session signed
     * in. Passing false changes only the flag.
     */
    public void setFullySignedIn(boolean b) {
        if( b ) {
            AppModel.instance.resetNumberOfSwipeAttempts();
        }

        this.fullySignedIn = b;
    }

    public boolean isMultiFactorAvailable() {
        return multiFactorAvailable;
    }

    public void setMultiFactorAvailable(boolean multiFactorAvailable) {
        this.multiFactorAvailable = multiFactorAvailable;
    }

    public boolean isMultiFactoryComplete() {
        return multiFactoryComplete;
    }

    public void setMultiFactoryComplete(boolean multiFactoryComplete) {
        this.multiFactoryComplete = multiFactoryComplete;
    }

    public void setTwoFactorState(AppModel.TwoFactorFlags twoFactorFlags) {
        this.twoFactorState = twoFactorFlags;
    }

    public AppModel.TwoFactorFlags getTwoFactorState() {
        return twoFactorState;
    }

    public List<MultifactorAuthCredentialTypeProto> getAvailable2FACredentialTypes() {
        return available2FACredentialTypes;
    }

    /**
     * Stores a read-only view, so later callers of the getter cannot add or remove entries through
     * it. It then refreshes the authenticator toggle. A null list throws from
     * Collections.unmodifiableList before any field changes.
     */
    public void setAvailable2FACredentialTypes(List<MultifactorAuthCredentialTypeProto> types) {
        this.available2FACredentialTypes = Collections.unmodifiableList(types);
        updateViewModelsWith2FACredentialTypes();
    }

    private void updateViewModelsWith2FACredentialTypes() {
        // The settings authenticator toggle is on exactly when TOTP is among the available types,
        // for example [TOTP] gives on and an empty list gives off.
        boolean google2FAOn = available2FACredentialTypes.contains(MultifactorAuthCredentialTypeProto.TOTP);

        AppModel.instance.settingsAuthenticatorViewModel.setIsOn(google2FAOn);
    }

    @Override
    public boolean allowTwoFactorVertification() {
        // True only while multi-factor is available, at least one credential type exists, and
        // verification is not yet complete. For example, available with [TOTP] and not complete
        // gives true; once setMultiFactoryComplete(true) is called it gives false.
        return ( isMultiFactorAvailable()
                 && getAvailable2FACredentialTypes().size() > 0 )
               && !isMultiFactoryComplete();
    }

    @Override
    public boolean isRegionExistsOnDisk() {
        return regionsExistsOnDisk;
    }

    public void setRegionExistsOnDisk(boolean regionExistsOnDisk) {
        this.regionsExistsOnDisk = regionExistsOnDisk;
    }

    @Override
    public boolean isForcePasswordChange() {
        return forcePasswordChange;
    }

    public void setForcePasswordChange(boolean forcePasswordChange) {
        this.forcePasswordChange = forcePasswordChange;
    }

    public List<TradingAccountDetailsProto> getTradingAccountDetailsList() {
        return tradingAccountDetailsList;
    }

    public void setTradingAccountDetailsList(List<TradingAccountDetailsProto> tradingAccountDetailsList) {
        this.tradingAccountDetailsList = tradingAccountDetailsList;
    }

    /**
     * Finds the first entry whose accountId matches the given proto's accountId, removes it and
     * appends the new proto to the end, so list order can change. If the list is null or nothing
     * matches, the proto is dropped, not added. The list must be mutable.
     */
    public void replaceExistingTradingAccountDetailsProtoWithProto(TradingAccountDetailsProto proto) {
        TradingAccountDetailsProto detailsProto = null;

        if( tradingAccountDetailsList != null ) {
            for( TradingAccountDetailsProto tradingAccountDetailsProto : tradingAccountDetailsList ) {
                if( tradingAccountDetailsProto.accountId == proto.accountId ) {
                    detailsProto = tradingAccountDetailsProto;
                    break;
                }
            }
        }

        if( detailsProto != null ) {
            tradingAccountDetailsList.remove(detailsProto);
            tradingAccountDetailsList.add(proto);
        }
    }

    @Override
    public List<RegionAndCountry> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<RegionAndCountry> regionList) {
        this.regionList = regionList;
    }

    /**
     * Requires the region list to be set. True when no region is saved on disk and exactly one
     * region is offered, for example one entry with nothing on disk gives true, and two entries
     * give false.
     */
    public boolean isAutoSelectedRegion() {
        return !isRegionExistsOnDisk() && getRegionList().size() == 1;
    }

    /**
     * Reads the attempt count stored in AppModel's two-factor attempts map under the current
     * verification type. It returns 0 when no verification type is chosen yet.
     */
    @Override
    public int getLoginAttempts() {
        int counter = 0;

        if( ( AppModel.instance.twoFactorVerifyViewModel.getVerificationType() ) != null ) {
            counter = AppModel.instance.getTwoFactorLoginAttempts().get(AppModel.instance.twoFactorVerifyViewModel.getVerificationType());
        }

        return counter;
    }

    @Override
    public boolean localeChanged() {
        return localeChanged;
    }

    public void setLocaleChanged(boolean localeChanged) {
        this.localeChanged = localeChanged;
    }

    @Override
    public boolean isMarketCounterParty() {
        // Always false outside the Partners build flavor.
        if( BuildConfigProvider.instance.getBuildFlavor() != IBuildConfigProvider.BuildFlavor.Partners ) {
            return false;
        }

        String username = AppModel.instance.getUsername();

        if( username != null ) {
            return !username.contains("@");
        }

        return false;
    }

    public ClientAppRegion getClientRegion() {
        return clientRegion;
    }

    public void setClientRegion(ClientAppRegion clientRegion) {
        this.clientRegion = clientRegion;
    }

    @Override
    public UserTypeProto getLoginType() {
        return loginType;
    }

    public void setLoginType(UserTypeProto loginType) {
        this.loginType = loginType;
    }

    @Override
    public boolean needsMultiFactorSetup() {
        return multiFactorMandatory && getAvailable2FACredentialTypes().size() == 0;
    }

    public void setMultifactorMandatory(boolean multiFactorMandatory) {
        this.multiFactorMandatory = multiFactorMandatory;
    }

    @Override
    public boolean isAutoSelectHomeScreen() {
        return AppModel.instance.isAutoSelectHomeScreen();
    }

    @Override
    public Activities getHomeScreen() {
        return AppModel.instance.getHomeScreen();
    }

    @Override
    public WatchlistSettingsItemModel getPersonalWatchlist() {
        return AppModel.instance.getPersonalWatchlist();
    }

    @Override
    public WatchlistSettingsItemModel getLastVisitedWatchlist() {
        // Matches on the watchlist id equal to AppModel's last selected id. It returns null when
        // no watchlist has that id.
        return findWatchlist(model -> model.getWatchlistId().equals(AppModel.instance.getLastWatchlistSelectedId()));
    }

    /**
     * Filters the settings watchlists by the predicate and returns the first match. It returns
     * null when the watchlist collection is null or nothing matches.
     */
    private WatchlistSettingsItemModel findWatchlist(Function1<WatchlistSettingsItemModel, Boolean> worker) {
        if (AppModel.instance.settings.getWatchlists() == null) {
            return null;
        }

        return CollectionsKt.firstOrNull(
                CollectionsKt.filter(
                        AppModel.instance.settings.getWatchlists(), worker
                ));
    }

    @Override
    public boolean isLoggedIn() {
        return AppModel.instance.isLoggedIn();
    }

    @Override
    public boolean isDocumentAccepted() {
        return documentAccepted;
    }

    /**
     * Takes a boxed Boolean, so passing null throws a NullPointerException when it is unboxed into
     * the primitive field.
     */
    public void setDocumentAccepted(Boolean accepted) {
        this.documentAccepted = accepted;

    }

    @Override
    public boolean shouldShowNotification() {
        return AppConfigurationUtil.instance.shouldShowNotification();
    }

    @Override
    public boolean isDocumentAcceptOptionClicked() {
        return documentAcceptOptionClicked;
    }

    public void setDocumentAcceptOptionClicked(boolean documentAcceptOptionClicked) {
        this.documentAcceptOptionClicked = documentAcceptOptionClicked;
    }

    @Override
    public LoginDocumentActivityViewModel getLoginDocumentAcitivityViewModel() {
        return AppModel.instance.loginDocumentModel;
    }

    @Override
    public boolean requiresSecondaryToBConfirmation() {
        return AppConfigurationUtil.instance.requiresSecondaryToBConfirmation();
    }

    @Override
    public UserNameTypeProto getUserNameType() {
        return userNameType;
    }

    public void setUserNameType(UserNameTypeProto userNameType) {
        this.userNameType = userNameType;
    }


    @Override
    public Activities getCurrentActivity() {
        return AppModel.instance.getCurrentActivity();
    }

    @Override
    public List<Pair<String, String>> availableLanguages() {
        return AppConfigurationUtil.instance.availableLanguages();
    }

    @Override
    public boolean hasPreviouslyLoggedIn() {
        // A stored username that is null or empty both count as never logged in.
        return ( AppModel.instance.getUsername() != null && !AppModel.instance.getUsername().isEmpty() );
    }

    @Override
    public String getClientLanguage() {
        return AppModel.instance.getClientLanguage();
    }

    @Override
    public NotificationsSettingsModel getNotificationsSettingsModel() {
        return AppModel.instance.getNotificationsSettingsLocalAndServerModel().getNotificationsSettingsModel();
    }

    @Override
    public AlertDeviceRegistrationsModel getAlertDeviceRegistrationsModel() {
        return AppModel.instance.getNotificationsSettingsLocalAndServerModel().getAlertDeviceRegistrationsModel();
    }

    @Override
    public AppModel.SendPushNotificationFlag isSendPushNotificationDeviceDetails() {
        return AppModel.instance.isSendPushNotificationDeviceDetails();
    }

    /**
     * Reads from the same private preferences file the setter writes to. It returns -1 when
     * nothing was stored or after onUsernameChanged.
     */
    public long getLastLoggedInTradingAccountId() {
        return AppModel
                .getContext()
                .getSharedPreferences("LOCAL_SHARED_PREFS_KEY", Context.MODE_PRIVATE)
                .getLong(LAST_LOGGEDIN_IN_TRADING_ACCOUNT, -1);
    }

    public void setLastLoggedInTradingAccountId(long id) {

        SharedPreferences prefs = AppModel.getContext().getSharedPreferences("LOCAL_SHARED_PREFS_KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putLong(LAST_LOGGEDIN_IN_TRADING_ACCOUNT, id);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later getLastLoggedInTradingAccountId call sees the new id straight away.
        editor.apply();
    }

    /**
     * Falls back to Unknown's int value when nothing is stored, and that maps back to Unknown.
     */
    public UserTypeProto getLastLoggedInLoginType() {
        int typeInt = AppModel
                .getContext()
                .getSharedPreferences("LOCAL_SHARED_PREFS_KEY", Context.MODE_PRIVATE)
                .getInt(LAST_LOGGEDIN_IN_TYPE, UserTypeProto.Unknown.getValue());
        return userTypeProtoFromInt(typeInt);
    }

    /**
     * Only the Demo and Live values are recognised. Any other int, including Unknown's own value,
     * yields Unknown.
     */
    private UserTypeProto userTypeProtoFromInt(int typeInt) {
        if( typeInt == UserTypeProto.Demo.getValue() ) {
            return UserTypeProto.Demo;
        }
        if( typeInt == UserTypeProto.Live.getValue() ) {
            return UserTypeProto.Live;
        }

        return UserTypeProto.Unknown;
    }

    public void setLastLoggedInLoginType(UserTypeProto type) {
        // A null type is persisted as Unknown, so the getter never returns null.
        if( type == null ) {
            type = UserTypeProto.Unknown;
        }

        SharedPreferences prefs = AppModel.getContext().getSharedPreferences("LOCAL_SHARED_PREFS_KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt(LAST_LOGGEDIN_IN_TYPE, type.getValue());
        editor.apply();
    }

    /**
     * Requires the trading account list to be set. It returns true at the first live account and
     * false for an empty list.
     */
    public boolean hasLiveAccount() {
        for( TradingAccountDetailsProto tradingAccountDetailsProto : getTradingAccountDetailsList() ) {
            if( tradingAccountDetailsProto.isLive ) {
                return true;
            }
        }

        return false;
    }

    // Reset the login type for the changed trading account
    public void onTradeAccountIdChanged() {
        // Changes only the in-memory login type. The persisted last-login type stays until
        // onUsernameChanged or setLastLoggedInLoginType.
        setLoginType(UserTypeProto.Unknown);
    }

    // Reset stored trading details based on username changing.
    public void onUsernameChanged() {
        // Writes back the same defaults the getters return when nothing is stored (Unknown and
        // -1), so a new username starts with no remembered account.
        setLastLoggedInLoginType(UserTypeProto.Unknown);
        setLastLoggedInTradingAccountId(-1);
    }

    public SearchGroupConfigurationTO getProductSearchGroupConfiguration() {
        return productSearchGroupConfiguration;
    }

    public void setProductSearchGroupConfiguration(SearchGroupConfigurationTO productSearchGroupConfiguration) {
        this.productSearchGroupConfiguration = productSearchGroupConfiguration;
    }
}
