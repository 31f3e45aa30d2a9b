/*
 * Holds app-wide client state in one object: the current activity and transition, the dialog on
 * screen, two sets of blocking tokens, user and session values, and one long-lived model instance
 * per screen. Callers read and write it through getters and setters, and many of the setters
 * return the same object so calls can be chained. Changing either blocking set or the current
 * dialog also publishes an event carrying the new value, so views can react without polling; the
 * other setters only store their value. Session identifiers arrive either as text or as raw bytes,
 * and raw bytes are turned into lowercase hex before being stored.
 */
package com.bralatro.android.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.view.model.AboutUsContactViewModel;
import com.bralatro.android.view.model.AboutUsLegalViewModel;
import com.bralatro.android.view.model.AboutUsViewModel;
import com.bralatro.android.view.model.AccountActivityViewModel;
import com.bralatro.android.view.model.AccountCloseoutViewModel;
import com.bralatro.android.view.model.AccountDetailCloseOutLevelsSettingsViewModel;
import com.bralatro.android.view.model.AccountDetailOrdersViewModel;
import com.bralatro.android.view.model.AccountDetailSettingsViewModel;
import com.bralatro.android.view.model.ActivityModel;
import com.bralatro.android.view.model.CalendarDetailSettingsViewModel;
import com.bralatro.android.view.model.ChartDetailSettingsValueSelectorViewModel;
import com.bralatro.android.view.model.ChartMenuViewModel;
import com.bralatro.android.view.model.ChartToolsTechnicalsViewModel;
import com.bralatro.android.view.model.DashboardFragmentViewModel;
import com.bralatro.android.view.model.EconomicCalendarViewModel;
import com.bralatro.android.view.model.ExecutionsFragmentViewModel;
import com.bralatro.android.view.model.FactsheetChartViewModel;
import com.bralatro.android.view.model.FactsheetOverviewAndSentimentViewModel;
import com.bralatro.android.view.model.FactsheetOverviewViewModel;
import com.bralatro.android.view.model.FactsheetSentimentViewModel;
import com.bralatro.android.view.model.HomeDetailSettingsValueSelectorViewModel;
import com.bralatro.android.view.model.InitialLoadingActivityViewModel;
import com.bralatro.android.view.model.LibraryModel;
import com.bralatro.android.view.model.LoginDocumentActivityViewModel;
import com.bralatro.android.view.model.LoginViewModel;
import com.bralatro.android.view.model.MainMenuViewModel;
import com.bralatro.android.view.model.MarginInformationViewModel;
import com.bralatro.android.view.model.MultiAccountViewModel;
import com.bralatro.android.view.model.NewsViewModel;
import com.bralatro.android.view.model.NoContentViewModel;
import com.bralatro.android.view.model.OrderTicketViewModel;
import com.bralatro.android.view.model.OrdersViewModel;
import com.bralatro.android.view.model.PaymentsActivityViewModel;
import com.bralatro.android.view.model.PositionsActivityViewModel;
import com.bralatro.android.view.model.PriceAlertDetailViewModel;
import com.bralatro.android.view.model.PriceAlertsViewModel;
import com.bralatro.android.view.model.RegionsSelectionViewModel;
import com.bralatro.android.view.model.SecurityDetailChangePwdSettingsViewModel;
import com.bralatro.android.view.model.SecurityDetailSettingsViewModel;
import com.bralatro.android.view.model.SettingsActivityViewModel;
import com.bralatro.android.view.model.SubscriptionPlanDetailViewModel;
import com.bralatro.android.view.model.SubscriptionPlanListViewModel;
import com.bralatro.android.view.model.TabletTicketActivityModel;
import com.bralatro.android.view.model.TermsOfUseCompleteDeclarationActivityViewModel;
import com.bralatro.android.view.model.TermsOfUseSettingsViewModel;
import com.bralatro.android.view.model.TransactionsViewModel;
import com.bralatro.android.view.model.TwoFactorSelectionViewModel;
import com.bralatro.android.view.model.TwoFactorSettingsAuthenticatorViewModel;
import com.bralatro.android.view.model.TwoFactorSettingsCountrySelectionViewModel;
import com.bralatro.android.view.model.TwoFactorSettingsTextMessageViewModel;
import com.bralatro.android.view.model.TwoFactorVerifyViewModel;
import com.bralatro.android.view.model.WatchlistsActivityViewModel;
import com.bralatro.android.view.model.WatchlistsElementsModel;
import com.bralatro.android.view.model.WebBasedSignUpActivityViewModel;
import com.bralatro.android.view.model.WebViewActivityViewModel;
import com.bralatro.auth.PasswordModel;
import com.crashlytics.android.Crashlytics;
import com.google.protobuf.ByteString;

import io.reactivex.subjects.BehaviorSubject;

import java.util.Date;
import java.util.Locale;
import java.util.Set;

/**
 * Screen models are created eagerly as field initializers, so every one exists as soon as this
 * object is built and lives as long as it does; the id written by setId is inherited.
 */
@SuppressWarnings({"Convert2streamapi", "WeakerAccess"})
public class BaseAppModel extends AModelObject {

    // Null until setCurrentActivity is called; no event is sent when it changes, unlike the dialog
    // and the blocking sets.
    private Activities currentActivity;
    private TransitionType transitionType;
    // Stored and returned as given; nothing in this class reads it to make a decision.
    private boolean forceFinishTransition = false;

    // Receives a new BlockingChangedEvent on every setBlocking call, even when the same set or
    // null is passed again; fragment blocking has its own port so listeners of one never see the
    // other's events.
    public IActionPort<BlockingChangedEvent> blockingChangedPort = new CachingActionPort<>(BlockingChangedEvent.class);
    public IActionPort<FragmentBlockingChangedEvent> fragmentBlockingChangedPort = new CachingActionPort<>(FragmentBlockingChangedEvent.class);

    // BehaviorSubject replays the latest event to each new subscriber, so a view that subscribes
    // late still learns the current dialog; before the first setCurrentDialog call there is
    // nothing to replay.
    public BehaviorSubject<CurrentDialogChangedEvent> currentDialogChangedPort = BehaviorSubject.create();

    // Only changed through setCurrentDialog, which is what keeps every change reaching
    // currentDialogChangedPort.
    private CMCAlertDialog currentDialog;

    // One ActivityModel per screen, each final and built once, so all code that reaches a screen's
    // model through this object shares the same instance for the object's lifetime.
    public final ActivityModel genericModel = new ActivityModel();
    public final ActivityModel watchlistsActivityModel = new ActivityModel();
    public final ActivityModel watchlistsElementsActivityModel = new ActivityModel();
    public final ActivityModel aboutUsActivityModel = new ActivityModel();
    public final ActivityModel historyActivityModel = new ActivityModel();
    public final ActivityModel executionsActivityModel = new ActivityModel();
    public final ActivityModel accountCloseoutActivityModel = new ActivityModel();
    public final ActivityModel marginInfoActivityModel = new ActivityModel();
    public final ActivityModel ordersActivityModel = new ActivityModel();
    public final ActivityModel positionsActivityModel = new ActivityModel();
    public final ActivityModel calendarActivityModel = new ActivityModel();
    public final ActivityModel factsheetActivityModel = new ActivityModel();
    public final ActivityModel insightsActivityModel = new ActivityModel();
    // Unlike its neighbours this field uses the TabletTicketActivityModel type rather than
    // ActivityModel.
    public final TabletTicketActivityModel ticketModelTablet = new TabletTicketActivityModel();
    public final ActivityModel libraryActivityModel = new ActivityModel();
    public final ActivityModel libraryActivityTabletModel = new ActivityModel();
    public final ActivityModel searchResultActivityModel = new ActivityModel();
    public final ActivityModel multiAccountSelectionActivityModel = new ActivityModel();
    public final ActivityModel newsActivityModel = new ActivityModel();
    public final ActivityModel paymentsActivityModel = new ActivityModel();
    public final ActivityModel priceAlertsActivityModel = new ActivityModel();
    public final ActivityModel priceAlertsDetailsActivityModel = new ActivityModel();
    public final ActivityModel settingsActivityModel = new ActivityModel();
    public final ActivityModel settingsDetailActivityModel = new ActivityModel();
    public final ActivityModel webActivityModel = new ActivityModel();
    public final ActivityModel swipeActivityModel = new ActivityModel();
    public final ActivityModel twoFactorVerifyActivityModel = new ActivityModel();
    public final ActivityModel twoFactorSelectionActivityModel = new ActivityModel();
    public final ActivityModel settingsTwoFactorAuthenticatorActivityModel = new ActivityModel();
    public final ActivityModel settingsTwoFactorCountryActivityModel = new ActivityModel();
    public final ActivityModel settingsTwoFactorTextMessageActivityModel = new ActivityModel();
    public final ActivityModel settingsTwoFactorTypeSelectionActivityModel = new ActivityModel();

    // Screen view models; most are final, but library, paymentsActivityViewModel,
    // multiAccountViewModel, twoFactorVerifyViewModel and twoFactorSelectionViewModel can be
    // reassigned, so code using one of those should fetch it again rather than keep an old
    // reference.
    public final LoginViewModel loginViewModel = new LoginViewModel();
    public final LoginDocumentActivityViewModel loginDocumentModel = new LoginDocumentActivityViewModel();
    public final RegionsSelectionViewModel regionsSelectionViewModel = new RegionsSelectionViewModel();
    public final InitialLoadingActivityViewModel initialLoadingActivityViewModel = new InitialLoadingActivityViewModel();
    public final WebViewActivityViewModel webViewActivityViewModel = new WebViewActivityViewModel();
    public final TermsOfUseCompleteDeclarationActivityViewModel termsOfUseCompleteDeclarationActivityViewModel = new TermsOfUseCompleteDeclarationActivityViewModel();
    public final PositionsActivityViewModel positionsActivityViewModel = new PositionsActivityViewModel();
    public final TransactionsViewModel transactionsViewModel = new TransactionsViewModel();
    public final OrdersViewModel ordersViewModel = new OrdersViewModel();
    public final ExecutionsFragmentViewModel executionsFragmentViewModel = new ExecutionsFragmentViewModel();
    public final WatchlistsActivityViewModel watchlistsModel = new WatchlistsActivityViewModel();
    public final WatchlistsElementsModel watchlistsElementsModel = new WatchlistsElementsModel();
    // Public and non-final, so outside code may replace it; nothing in this class does so.
    public LibraryModel library = new LibraryModel();
    public final WebBasedSignUpActivityViewModel webBasedSignUpActivityViewModel = new WebBasedSignUpActivityViewModel();
    public final PriceAlertsViewModel priceAlertsViewModel = new PriceAlertsViewModel();
    public final PriceAlertDetailViewModel priceAlerDetailsViewModel = new PriceAlertDetailViewModel();
    public final NoContentViewModel noContentViewModel = new NoContentViewModel();
    public final NewsViewModel newsViewModel = new NewsViewModel();
    public final EconomicCalendarViewModel economicCalendarViewModel = new EconomicCalendarViewModel();
    // Non-final so clearPaymentsModel can swap in a fresh instance.
    public PaymentsActivityViewModel paymentsActivityViewModel = new PaymentsActivityViewModel();
    public final SettingsActivityViewModel settingsActivityViewModel = new SettingsActivityViewModel();
    public final AccountDetailSettingsViewModel accountDetailSettingsViewModel = new AccountDetailSettingsViewModel();
    public final AccountDetailCloseOutLevelsSettingsViewModel accountDetailCloseOutSettingsViewModel= new AccountDetailCloseOutLevelsSettingsViewModel();
    public final TermsOfUseSettingsViewModel termsOfUseSettingsViewModel = new TermsOfUseSettingsViewModel();
    public final AccountDetailOrdersViewModel ordersDetailSettingsViewModel = new AccountDetailOrdersViewModel();
    public final SecurityDetailSettingsViewModel securityDetailSettingsViewModel = new SecurityDetailSettingsViewModel();
    public final SecurityDetailChangePwdSettingsViewModel securityDetailChangePwdSettingsViewModel = new SecurityDetailChangePwdSettingsViewModel();
    public final HomeDetailSettingsValueSelectorViewModel homeDetailSettingsValueSelectorViewModel = new HomeDetailSettingsValueSelectorViewModel();
    public final ChartDetailSettingsValueSelectorViewModel chartDetailSettingsValueSelectorViewModel = new ChartDetailSettingsValueSelectorViewModel();
    // Replaced through setMultiAccountViewModel; the getter returns whichever instance is current
    // at the time of the call.
    public MultiAccountViewModel multiAccountViewModel = new MultiAccountViewModel();
    public final OrderTicketViewModel orderTicketViewModel = new OrderTicketViewModel();
    public final FactsheetOverviewViewModel factsheetOverviewViewModel = new FactsheetOverviewViewModel();
    public final FactsheetSentimentViewModel factsheetSentimentViewModel = new FactsheetSentimentViewModel();
    public final FactsheetChartViewModel factsheetChartViewModel = new FactsheetChartViewModel();
    public final FactsheetOverviewAndSentimentViewModel  factsheetOverviewAndSentimentViewModel = new FactsheetOverviewAndSentimentViewModel();
    public final SubscriptionPlanModel subscriptionPlan = new SubscriptionPlanModel();
    public final SubscriptionPlanDetailViewModel subscriptionPlanDetail = new SubscriptionPlanDetailViewModel();
    public final SubscriptionPlanListViewModel subscriptionPlanList = new SubscriptionPlanListViewModel();
    public final AboutUsViewModel aboutUsViewModel = new AboutUsViewModel();
    public final AboutUsLegalViewModel aboutUsLegalViewModel = new AboutUsLegalViewModel();
    public final AboutUsContactViewModel aboutUsContactViewModel = new AboutUsContactViewModel();
    public final TwoFactorSettingsTextMessageViewModel settingsTextMessageViewModel = new TwoFactorSettingsTextMessageViewModel();
    public final TwoFactorSettingsAuthenticatorViewModel settingsAuthenticatorViewModel = new TwoFactorSettingsAuthenticatorViewModel();
    public final TwoFactorSettingsCountrySelectionViewModel settingsCountrySelectionViewModel = new TwoFactorSettingsCountrySelectionViewModel();

    public final MainMenuViewModel mainMenuViewModel = new MainMenuViewModel();
    public final ChartMenuViewModel chartMenuViewModel = new ChartMenuViewModel();
    public final ChartToolsTechnicalsViewModel chartToolsTechnicalsViewModel = new ChartToolsTechnicalsViewModel();
    public final AccountModel account = new AccountModel();
    public final AccountActivityViewModel accountActivityViewModel = new AccountActivityViewModel();
    public final MarginInformationViewModel marginInformationViewModel = new MarginInformationViewModel();
    public final AccountCloseoutViewModel accountCloseoutViewModel = new AccountCloseoutViewModel();
    public final CalendarDetailSettingsViewModel calendarDetailSettingsViewModel = new CalendarDetailSettingsViewModel();
    public final DashboardFragmentViewModel dashboardFragmentViewModel = new DashboardFragmentViewModel();
    public TwoFactorVerifyViewModel twoFactorVerifyViewModel = new TwoFactorVerifyViewModel();
    public TwoFactorSelectionViewModel twoFactorSelectionViewModel = new TwoFactorSelectionViewModel();

    // Both sets are null until the matching setter runs. The setters keep the caller's set by
    // reference, so later changes made to that set show up here without any event being sent.
    private Set<Object> blocking;
    private Set<Object> fragmentBlocking;
    // Always trimmed by setUsername, so a name made only of spaces is stored as an empty string.
    private String username;
    private boolean usernameAuthenticated;
    // Zero until setPersonId is called.
    private long personId;
    private boolean isSwipeInited;
    private boolean isSwipeEnabled;
    // Kept as the text it was given; nothing in this class parses it into a number or duration.
    private String askPasswordDelay;
    private Date lastPasswordDate;
    // Zero until setCurrAppPropertiesVersion is called.
    private int currAppPropertiesVersion;
    private Locale locale;
    private String clientLanguage;
    private String clientCountryCode;
    private String sessionId;
    private String token;
    private boolean isSalesTrader;
    private String partnerId;
    // The explicit null matches the default, so getPartnerExternalReference returns null until a
    // value is set.
    private String partnerExternalRefId = null;

    // Final, so the password lives in this one PasswordModel for the object's lifetime and is read
    // and written only through getPassword and setPassword.
    private final PasswordModel passwordModel = new PasswordModel();

    // Listeners read the new set from value. As a non-static inner class it needs an enclosing
    // BaseAppModel, which setBlocking supplies by creating it here.
    public class BlockingChangedEvent extends AnEvent
    {
        public final Set<Object> value;

        public BlockingChangedEvent(Set<Object> previous, Set<Object> value) {
            this.value = value;
        }
    }

    // Subclass of BlockingChangedEvent so code written against the base type can handle both, but
    // it is sent only on fragmentBlockingChangedPort.
    public class FragmentBlockingChangedEvent extends BlockingChangedEvent
    {
        public FragmentBlockingChangedEvent(Set<Object> previous, Set<Object> value) {
            super(previous, value);
        }
    }

    // value is the dialog now current, and is null when null was passed to setCurrentDialog.
    public class CurrentDialogChangedEvent extends AnEvent
    {
        public final CMCAlertDialog value;

        public CurrentDialogChangedEvent(CMCAlertDialog dialog, CMCAlertDialog value) {
            this.value = value;
        }
    }

    // Writes the id field inherited from AModelObject and returns this for chaining.
    public BaseAppModel setId(String id) {
        this.id = id;
        return this;
    }

    // Swaps in a brand new PaymentsActivityViewModel. References taken earlier still point at the
    // old instance, so screens should call getPaymentsActivityViewModel again after this.
    public void clearPaymentsModel() {
        paymentsActivityViewModel = new PaymentsActivityViewModel();
    }

    public PaymentsActivityViewModel getPaymentsActivityViewModel() {
        return paymentsActivityViewModel;
    }

    public Set<Object> getBlocking() {
        return blocking;
    }

    public BaseAppModel setBlocking(Set<Object> blocking) {
        // The previous value is captured before overwriting so it can be handed to the event. The
        // event is sent after the field is set, so a listener that calls getBlocking sees the new
        // set.
        Set<Object> previousBlocking = this.blocking;
        this.blocking = blocking;
        blockingChangedPort.send(new BlockingChangedEvent(previousBlocking, blocking));
        return this;
    }

    public Set<Object> getFragmentBlocking() {
        return fragmentBlocking;
    }

    public BaseAppModel setFragmentBlocking(Set<Object> fragmentBlocking) {
        // Same order as setBlocking: store first, then send, so getFragmentBlocking inside a
        // listener already returns the new set.
        Set<Object> previousFragmentBlocking = this.fragmentBlocking;
        this.fragmentBlocking = fragmentBlocking;
        fragmentBlockingChangedPort.send(new FragmentBlockingChangedEvent(previousFragmentBlocking, fragmentBlocking));
        return this;
    }

    public Activities getCurrentActivity() {
        return currentActivity;
    }

    // Plain store with no event; returns this for chaining.
    public BaseAppModel setCurrentActivity(Activities currentActivity) {
        this.currentActivity = currentActivity;
        return this;
    }

    public TransitionType getTransitionType() {
        return transitionType;
    }

    public BaseAppModel setTransitionType(TransitionType transitionType) {
        this.transitionType = transitionType;
        return this;
    }

    public void setForceFinishTransition(boolean forceFinishTransition) {
        this.forceFinishTransition = forceFinishTransition;
    }

    public boolean isForceFinishTransition()
    {
        return forceFinishTransition;
    }

    public CMCAlertDialog getCurrentDialog() {
        return currentDialog;
    }

    public BaseAppModel setCurrentDialog(CMCAlertDialog currentDialog) {
        // The event is sent on every call, even when the same dialog is set again. Because the
        // field is assigned first, a subscriber calling getCurrentDialog sees the new dialog.
        CMCAlertDialog previousDialog = this.currentDialog;
        this.currentDialog = currentDialog;
        currentDialogChangedPort.onNext(new CurrentDialogChangedEvent(previousDialog, currentDialog));
        return this;
    }

    @Nullable
    public String getUsername() {
        return username;
    }

    public boolean isUsernameNullOrEmpty() {
        // Because setUsername trims, a name given as spaces reads as empty here. Example:
        // setUsername("   ") stores "", so this returns true, while setUsername(null) stores null
        // and also returns true.
        return getUsername() == null || getUsername().equals("");
    }

    // Checks the stored name by shape only: more than 18 characters, exactly one part on each side
    // of a single @, the part after it equal to the fixed domain string, and the part before it
    // starting with lowercase tas. Comparisons are case-sensitive, so a prefix of TAS does not
    // match.
    public boolean isTASUser() {

        String user = getUsername();
        // Length is measured before trimming, but the stored name is already trimmed by
        // setUsername. A name of 18 characters or fewer returns false even if everything else
        // matches.
        if ( user != null && user.length() > 18 ) {
            // split takes a regex, and the backslash only escapes the @. Trailing empty parts are
            // dropped, so a name ending in @ gives one part and a name with two @ gives three;
            // both fail the two-part check below.
            String[] name = user.trim().split("\\@");
            if (2 == name.length && name[1].equals("broker.example") && name[0].startsWith("tas")) {
                return true;
            }
        }
        return false;
    }

    public BaseAppModel setUsername(@Nullable String name) {
        // Null stays null instead of becoming empty, which is why isUsernameNullOrEmpty tests for
        // both.
        username = name==null ? null : name.trim();
        return this;
    }

    public boolean isUsernameAuthenticated() {
        return usernameAuthenticated;
    }

    public BaseAppModel setUsernameAuthenticated(boolean usernameAuthenticated) {
        this.usernameAuthenticated = usernameAuthenticated;
        return this;
    }

    public BaseAppModel setPersonId(long personId){
        this.personId = personId;
        return this;
    }

    public long getPersonId() {
        return personId;
    }

    public String getPassword() {
        // Delegates to passwordModel; this class keeps no password field of its own.
        return passwordModel.get();
    }

    // @NonNull is only an annotation for tooling; the value is passed straight to
    // passwordModel.set with no check in this method.
    public BaseAppModel setPassword(@NonNull String password) {
        passwordModel.set(password);
        return this;
    }

    public String getToken() {
        return token;
    }

    // Stored as given, with no null or empty check and no event.
    public void setToken(String token) {
        this.token = token;
    }

    // Plain flag, false until this is called.
    public void setIsSalesTrader(boolean salesTrader) {
        this.isSalesTrader = salesTrader;
    }

    public boolean isSalesTrader() {
        return isSalesTrader;
    }

    public boolean getIsSwipeInited() {
        return isSwipeInited;
    }

    public BaseAppModel setIsSwipeInited(boolean swipeInited) {
        isSwipeInited = swipeInited;
        return this;
    }

    public boolean getIsSwipeEnabled() {
        return isSwipeEnabled;
    }

    // Stored without checking isSwipeInited, so the two flags can be set in any order.
    public BaseAppModel setIsSwipeEnabled(boolean swipeEnabled) {
        isSwipeEnabled = swipeEnabled;
        return this;
    }

    public String getAskPasswordDelay() {
        return askPasswordDelay;
    }

    public BaseAppModel setAskPasswordDelay(String delay) {
        this.askPasswordDelay = delay;
        return this;
    }

    public Date getLastPasswordDate() {
        return lastPasswordDate;
    }

    // Keeps the caller's Date object itself, so changes made to it later through that reference
    // are seen here.
    public BaseAppModel setLastPasswordDate(Date date) {
        this.lastPasswordDate = date;
        return this;
    }

    public int getCurrAppPropertiesVersion() {
        return currAppPropertiesVersion;
    }

    public BaseAppModel setCurrAppPropertiesVersion(int version) {
        this.currAppPropertiesVersion = version;
        return this;
    }

    public Locale getLocale() {return locale;}

    public BaseAppModel setLocale(@NonNull Locale locale) {
        // Logs the new locale to Crashlytics before storing it. A null locale throws
        // NullPointerException at getCountry, before the field is assigned, so the old locale
        // stays in place.
        Crashlytics.log("Locale is " + locale
                + " country: " + locale.getCountry()
                + " language: " + locale.getLanguage());
        this.locale = locale;
        return this;
    }

    public String getClientLanguage() {return clientLanguage;}

    public BaseAppModel setClientLanguage(String clientLanguage) {
        this.clientLanguage = clientLanguage;
        return this;
    }

    public String getClientCountryCode() {return clientCountryCode;}

    public BaseAppModel setClientCountryCode(String clientCountryCode) {
        this.clientCountryCode = clientCountryCode;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    // Text overload: stores the string unchanged, while the ByteString overload below converts
    // bytes to hex first.
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPartnerId(String partnerId){this.partnerId = partnerId;}

    public String getPartnerId(){return this.partnerId;}

    // Stored as given; there is no check that a partner id was set first.
    public void setPartnerExternalReference(String partnerExternalRefId) {
        this.partnerExternalRefId = partnerExternalRefId;
    }

    public String getPartnerExternalReference() { return partnerExternalRefId;  }

    // Each byte is written as two digits of unsigned hex, zero padded. For example, bytes 0x0A,
    // 0xFF, 0x01 give "0aff01", so each byte sequence produces its own string. A null or empty
    // ByteString leaves sessionId as an empty string, not null.
    public void setSessionId(ByteString sessionIdBytes) {
        // StringBuffer accumulates the hex text. Each byte adds exactly two characters, so a
        // 16-byte id gives a 32-character string.
        StringBuffer sb = new StringBuffer();
        // Null is treated as size zero, so the loop body and its byteAt call never run on a null
        // ByteString.
        int sessionSize = sessionIdBytes == null ? 0 : sessionIdBytes.size();
        for (int i = 0; i < sessionSize; i++) {
            sb.append(String.format("%02x", sessionIdBytes.byteAt(i)));
        }
        this.sessionId = sb.toString();
    }

    public MultiAccountViewModel getMultiAccountViewModel(){
        return  multiAccountViewModel;
    }

    // Not tied to any event; screens holding the old instance are not told when it is replaced.
    public void setMultiAccountViewModel(MultiAccountViewModel multiAccountViewModel){
        this.multiAccountViewModel = multiAccountViewModel;
    }
}
