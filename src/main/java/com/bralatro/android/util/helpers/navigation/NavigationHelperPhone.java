/*
 * Turns a requested Activities value into a prepared screen, as overrides of the ANavigationHelper
 * hooks. initActivity filters the request: it returns SAME for the current screen, handles logout
 * and some sign-up requests as actions, and refuses account-only screens while logged out.
 * Otherwise it runs per-screen model setup and writes a title and parent onto the ActivityModel
 * that getModelForActivity supplies. createIntentForActivity builds the Android Intent, sending
 * many screens into MainActivity with NavigationParameters when the combined library/watchlist
 * view is enabled. isActivityRoot decides root screens, partly from a bottom-bar flag read from
 * the account component. Nearly all state read or written lives in singletons such as
 * AppModel.instance, StringLiterals.instance and the state machines, so navigating through these
 * methods changes global state as a side effect.
 */
package com.bralatro.android.util.helpers.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bralatro.android.activities.binaries.BinariesFragmentActivity;
import com.bralatro.android.activities.binaries.BinariesLadderFragmentActivity;
import com.bralatro.android.activities.binaries.BinariesPositionsFragmentActivity;
import com.bralatro.android.activities.speedbet.LossLimitChangeFragmentActivity;
import com.bralatro.android.activities.speedbet.SpeedBetFactsheetFragmentActivity;
import com.bralatro.android.activities.speedbet.SpeedBetFragmentActivity;
import com.bralatro.android.activities.speedbet.SpeedBetOrderTicketFragmentActivity;
import com.bralatro.account.main.view.AccountTab;
import com.bralatro.analysis.AnalysisTab;
import com.bralatro.android.AbstractMainStateMachine;
import com.bralatro.android.EconomicCalendarStateMachine;
import com.bralatro.android.NewsStateMachine;
import com.bralatro.android.SecurityStateMachine;
import com.bralatro.android.SettingsStateMachine;
import com.bralatro.android.activities.InitialLoadingFragmentActivity;
import com.bralatro.android.activities.WebViewFragmentActivity;
import com.bralatro.android.activities.aboutus.AboutUsContactFragmentActivity;
import com.bralatro.android.activities.aboutus.AboutUsLegalFragmentActivity;
import com.bralatro.android.activities.account.AccountCloseoutFragmentActivity;
import com.bralatro.android.activities.account.MarginInformationFragmentActivity;
import com.bralatro.android.activities.factsheet.FactSheetFragmentActivity;
import com.bralatro.android.activities.factsheet.FundamentalsDisclaimerFragmentActivity;
import com.bralatro.android.activities.library.FilterFragmentActivity;
import com.bralatro.android.activities.library.PerformanceVolatilityFragmentActivity;
import com.bralatro.android.activities.library.SearchFragmentActivity;
import com.bralatro.android.activities.library.SearchResultFragmentActivity;
import com.bralatro.android.activities.multiaccount.MultiAccountSelectionFragmentActivity;
import com.bralatro.android.activities.payments.NewPaymentsFragmentActivity;
import com.bralatro.android.activities.payments.PaymentsFragmentActivity;
import com.bralatro.android.activities.pricealerts.PriceAlertDetailFragmentActivity;
import com.bralatro.android.activities.registerandconnect.ForcePasswordChangeActivity;
import com.bralatro.android.activities.registerandconnect.LoginDocumentFragmentActivity;
import com.bralatro.android.activities.registerandconnect.LoginDocumentPlatformNotificationActivity;
import com.bralatro.android.activities.registerandconnect.LoginFragmentActivity;
import com.bralatro.android.activities.registerandconnect.PlatformUnavailableFragmentActivity;
import com.bralatro.android.activities.registerandconnect.RegionsSelectionFragmentActivity;
import com.bralatro.android.activities.registerandconnect.TermsOfUseCompleteDeclarationFragmentActivity;
import com.bralatro.android.activities.registerandconnect.TradeRoomLoginFragmentActivity;
import com.bralatro.android.activities.registerandconnect.WebBasedSignupFragmentActivity;
import com.bralatro.android.activities.registerandconnect.WelcomeScreenFragmentActivity;
import com.bralatro.android.activities.settings.LoginLanguageSelectorFragmentActivity;
import com.bralatro.android.activities.settings.LossLimitsSettingsDetailsNumberEntryWithButtonFragmentActivity;
import com.bralatro.android.activities.settings.SettingsDetailsAccountCloseOutLevelsFragmentActivity;
import com.bralatro.android.activities.settings.SettingsDetailsBinariesFragmentActivity;
import com.bralatro.android.activities.settings.SettingsDetailsSpeedBetsFragmentActivity;
import com.bralatro.android.activities.settings.SpeedBetSettingsLossLimitsFragmentActivity;
import com.bralatro.android.activities.termsofuse.TermsOfUseActivity;
import com.bralatro.android.activities.ticket.OrderCancelFragmentActivity;
import com.bralatro.android.activities.ticket.OrderCloseFragmentActivity;
import com.bralatro.android.activities.ticket.OrderModifyFragmentActivity;
import com.bralatro.android.activities.ticket.OrderModifyLimitFragmentActivity;
import com.bralatro.android.activities.ticket.OrderTicketClusterBreachFragmentActivity;
import com.bralatro.android.activities.ticket.OrderTicketConfirmFragmentActivity;
import com.bralatro.android.activities.ticket.OrderTicketConfirmRollFragmentActivity;
import com.bralatro.android.activities.ticket.OrderTicketFragmentActivity;
import com.bralatro.android.activities.ticket.OrderTicketRejectFragmentActivity;
import com.bralatro.android.activities.ticket.OrderTicketRollFragmentActivity;
import com.bralatro.android.activities.watchlists.WatchlistFragmentActivity;
import com.bralatro.android.activities.watchlists.WatchlistItemsFragmentActivity;
import com.bralatro.android.base.MLString;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.mainmenu.SendAlertDialogEvent;
import com.bralatro.android.events.registerandconnect.OpenLiveAccountActionEvent;
import com.bralatro.android.fragments.WebViewFragment;
import com.bralatro.android.fragments.library.PerformanceVolatilityFragment;
import com.bralatro.android.fragments.library.SearchFragmentSimple;
import com.bralatro.android.fragments.library.SearchResultFragment;
import com.bralatro.android.fragments.watchlists.WatchlistFragment;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.TransitionType;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.customerhub.CustomerHubFragmentActivity;
import com.bralatro.android.mvp.supportmenuitems.activities.CmcLiveTraderEventsActivity;
import com.bralatro.android.mvp.supportmenuitems.activities.CmcMarketBlogsActivity;
import com.bralatro.android.mvp.supportmenuitems.activities.CmcPlatformToursActivity;
import com.bralatro.android.mvp.supportmenuitems.activities.CmcTradingSmartSeriesActivity;
import com.bralatro.android.mvp.supportmenuitems.activities.CmcTradingStrategyActivity;
import com.bralatro.android.newsettings.MasterSettingsFragmentActivity;
import com.bralatro.android.newsettings.accountdetails.AccountDetailsActivity;
import com.bralatro.android.newsettings.accountdetails.AccountNettingFragmentActivity;
import com.bralatro.android.newsettings.homescreen.HomeScreenActivity;
import com.bralatro.android.newsettings.marketdata.MarketDataActivity;
import com.bralatro.android.newsettings.marketdata.MarketDataDetailFragmentActivity;
import com.bralatro.android.newsettings.notifications.GenericNotificationSettingsFeatureActivity;
import com.bralatro.android.newsettings.notifications.NotificationSettingsFeature;
import com.bralatro.android.newsettings.notifications.NotificationsMainSettingsActivity;
import com.bralatro.android.newsettings.notifications.email.NotificationsEmailSettingsActivity;
import com.bralatro.android.newsettings.orderticket.OrderTicketSettingsFragmentActivity;
import com.bralatro.android.newsettings.security.ChangePasswordActivity;
import com.bralatro.android.newsettings.security.SecurityActivity;
import com.bralatro.android.newsettings.security.SetResumeMethodActivity;
import com.bralatro.android.newsettings.twofactor.SettingsTwoFactorAuthenticatorFragmentActivity;
import com.bralatro.android.newsettings.twofactor.SettingsTwoFactorCountrySelectionFragmentActivity;
import com.bralatro.android.newsettings.twofactor.SettingsTwoFactorTextMessageFragmentActivity;
import com.bralatro.android.newsettings.twofactor.SettingsTwoFactorTypeSelectionFragmentActivity;
import com.bralatro.android.newsettings.twofactor.TwoFactorSelectionFragmentActivity;
import com.bralatro.android.newsettings.twofactor.TwoFactorVerificationFragmentActivity;
import com.bralatro.android.tasks.LogOutTask;
import com.bralatro.android.tasks.search.SearchInitTask;
import com.bralatro.android.view.model.ActivityModel;
import com.bralatro.android.view.model.ProductListViewModel;
import com.bralatro.android.view.model.ProductSearchViewHandler;
import com.bralatro.main.view.MainActivity;
import com.bralatro.main.view.NavigationParameters;
import com.bralatro.product.ProductTranslatorsKt;
import com.bralatro.products.main.view.ProductsStaticTab;
import com.bralatro.products.watchlist.view.WatchlistItem;
import com.bralatro.products.watchlist.view.WatchlistsActivity;
import com.crashlytics.android.Crashlytics;

import kotlin.collections.CollectionsKt;

/**
 * Holds no instance fields; TYPE is only the extra key for speed-bet ticket intents, and every
 * other piece of state this class touches belongs to the singletons and models it calls.
 */
public class NavigationHelperPhone extends ANavigationHelper {
    //<editor-fold desc="Types">
    public static final String TYPE = "type";
    //</editor-fold>

    @Override
    protected ActivityModel getModelForActivity(Activities activity) {
        // Null means no dedicated model was chosen; it is replaced by a fresh ActivityModel on
        // return, so this method never hands null back, even if a getModel call returns null.
        ActivityModel result = null;
        final AppModel appModel = AppModel.instance;
        // A switch on a null enum throws NullPointerException, so callers must pass a real value;
        // enum values without a case fall through with result still null.
        switch (activity) {
            case TWO_FACTOR_VERIFY:
                result = TwoFactorVerificationFragmentActivity.getModel();
                break;
            case TWO_FACTOR_SELECTION:
                result = TwoFactorSelectionFragmentActivity.getModel();
                break;
            case ABOUT_US_CONTACTS:
                result = AboutUsContactFragmentActivity.getModel();
                break;
            case ABOUT_US_LEGAL:
                result = AboutUsLegalFragmentActivity.getModel();
                break;
            case ACCOUNT_MARGIN_INFORMATION:
                result = MarginInformationFragmentActivity.getModel();
                break;
            // Both close-out entries share the model from AccountCloseoutFragmentActivity,
            // although createIntentForActivity opens a separate activity for the levels screen.
            case ACCOUNT_CLOSEOUT_SETTINGS:
            case ACCOUNT_CLOSEOUT_LEVELS_SETTINGS:
                result = AccountCloseoutFragmentActivity.getModel();
                break;
            // All four fact-sheet tabs resolve to the model of FactSheetFragmentActivity, so its
            // title and parent are whatever the last fact-sheet navigation wrote.
            case FACTSHEET_CHART:
            case FACTSHEET_NEWS:
            case FACTSHEET_OVERVIEW:
            case FACTSHEET_SENTIMENT:
                result = FactSheetFragmentActivity.getModel();
                break;
            // Insights results and library results use the same model; createIntentForActivity
            // tells the two apart by the product list type it sets on the shared search results
            // view model.
            case INSIGHTS_SEARCH_RESULT:
                result = SearchResultFragmentActivity.getModel();
                break;
            // The three watchlist entry points share one model; on the legacy path initActivity
            // rewrites WATCHLIST_FOR_ITEMS to WATCHLIST, and both map here to the same model
            // anyway.
            case WATCHLIST:
            case WATCHLIST_FOR_SELECT:
            case WATCHLIST_FOR_ITEMS:
                result = WatchlistFragmentActivity.getModel();
                break;
            case WATCHLIST_ITEMS:
                result = WatchlistItemsFragmentActivity.getModel();
                break;
            // With the combined library/watchlist view on, the library search opens inside
            // MainActivity, so no dedicated model is taken and the caller gets a fresh
            // ActivityModel instead.
            case LIBRARY_SEARCH:
                if(!AppConfigurationUtil.instance.isCombinedLibraryWatchlistViewEnabled()) {
                    result = SearchFragmentActivity.getModel();
                }
                break;
            case LIBRARY_SEARCH_RESULT:
                result = SearchResultFragmentActivity.getModel();
                break;
            case MULTI_ACCOUNT_SELECTION:
                result = MultiAccountSelectionFragmentActivity.getModel();
                break;
            case PAYMENTS:
                result = PaymentsFragmentActivity.getModel();
                break;
            case PRICE_ALERT_DETAILS:
                result = PriceAlertDetailFragmentActivity.getModel();
                break;
            case TERMS_OF_USE_COMPLETE_DECLARATION:
                result = TermsOfUseCompleteDeclarationFragmentActivity.getModel();
                break;
            case SETTINGS_TWO_FACTOR_SELECTION:
                result = SettingsTwoFactorTypeSelectionFragmentActivity.getModel();
                break;
            case SETTINGS_TWO_FACTOR_TEXT_MESSAGE:
                result = SettingsTwoFactorTextMessageFragmentActivity.getModel();
                break;
            case SETTINGS_TWO_FACTOR_AUTHENTICATOR:
                result = SettingsTwoFactorAuthenticatorFragmentActivity.getModel();
                break;
            case SETTINGS_TWO_FACTOR_COUNTRY_SELECTION:
                result = SettingsTwoFactorCountrySelectionFragmentActivity.getModel();
                break;
            case SETTINGS_PLAN_LIST:
                result = MarketDataActivity.getModel();
                break;
            case SETTINGS_PLAN_DETAIL:
                result = MarketDataDetailFragmentActivity.getModel();
                break;
            // The customer hub and the support content pages below all return the single
            // appModel.genericModel object, so the title initActivity writes for one of them
            // replaces the one written for the previous.
            case CUSTOMER_HUB:
                result = appModel.genericModel;
                break;
            case CMC_MARKETS_BLOG:
            case CMC_PLATFORM_TOURS:
            case CMC_TRADING_STRATEGY:
            case CMC_LIVE_TRADER_EVENTS:
            case CMC_TRADING_SMART_SERIES:
                result = appModel.genericModel;
                break;
            // initActivity later copies the web view fragment's title onto this model, because
            // INTERNAL_WEB_PAGE has no string literal of its own.
            case INTERNAL_WEB_PAGE:
                result = WebViewFragmentActivity.getModel();
                break;
        }
        // Example: SETTINGS_HOME has no case above, so initActivity receives a new ActivityModel
        // here and the title and parent it sets stay on that local instance.
        return result == null ? new ActivityModel() : result;
    }

    /**
     * Reports whether a screen is a navigation root; null is not a root. Answers for the second
     * group depend on the bottom-bar flag, which is read again on each call that reaches it.
     */
    @Override
    public boolean isActivityRoot(Activities activity) {
        if (activity == null) {
            return false;
        }

        // Entry, login, sign-up, platform-down and the positions and orders account tabs are roots
        // whatever the bottom-bar flag says, and checking them never triggers the flag lookup.
        switch (activity) {
            case WELCOME_SCREEN:
            case LOGIN:
            case PRE_LOGIN:
            case REGIONS_SELECTION_LOGIN:
            case REGIONS_SELECTION:
            case LOGIN_DOCUMENT:
            case LOGIN_DOCUMENT_PLATFORM_NOTIFICATION:
            case PLATFORM_DOWN:
            case SIGN_UP:
            case ACCOUNT_POSITIONS:
            case ACCOUNT_ORDERS:
                return true;
        }
        // Screens that are only roots without the bottom bar
        switch (activity) {
            // These screens are roots only while the bottom bar is unavailable. Example: DASHBOARD
            // gives true with the flag off and false with it on, the same as an unlisted screen.
            case WATCHLIST:
            case WATCHLIST_FOR_ITEMS:
            case LIBRARY_SEARCH:
            case PAYMENTS:
            case TERMS_OF_USE:
            case ABOUT_US_CONTACTS:
            case ABOUT_US_LEGAL:
            case CMC_MARKETS_BLOG:
            case CMC_PLATFORM_TOURS:
            case CMC_TRADING_STRATEGY:
            case CMC_LIVE_TRADER_EVENTS:
            case CMC_TRADING_SMART_SERIES:
            case PRICE_ALERT:
            case INSIGHTS:
            case NEWS:
            case ECONOMIC_CALENDAR:
            case SETTINGS:
            case NOTIFICATIONS_MAIN_SETTINGS:
            case CMC_TV:
            case CMC_TWITTER:
            case DASHBOARD:
            case ACCOUNT_EXECUTIONS:
            case ACCOUNT_HISTORY:
                // The flag lookup blocks the calling thread until its source emits, so it is kept
                // to this group rather than done before the first switch.
                return !isBottomBarFeatureEnabled();
        }
        // Every remaining screen, for instance ORDER_TICKET or SETTINGS_HOME, is never a root.
        return false;
    }

    /**
     * Prepares navigation to activityType and returns the activity to open: SAME when it is
     * already current, NONE when the request was handled as an action or refused, otherwise the
     * target, which may be a rewritten value rather than the one requested.
     */
    @Override
    public Activities initActivity(
            final AbstractMainStateMachine mainEventMachine, Activities activityType, final Object clickedObject, final Bundle navigationBundle) {
        // Uses the app model held by the main state machine rather than AppModel.instance, which
        // getModelForActivity and createIntentForActivity read directly.
        final AppModel appModel = mainEventMachine.appModel;
        // Filled only for INTERNAL_WEB_PAGE; it is the fallback title when the title switch chose
        // no string literal.
        String webPageTitle = null;
        MLString title = null;

        // Screens require a logged-in account by default; the next switch clears this for the
        // screens reachable before login.
        boolean needsAccount = true;
        // Kept because the title switch can overwrite activityType, turning WATCHLIST_FOR_ITEMS
        // into WATCHLIST, and the watchlist-opening step further down must still see the original
        // request.
        final Activities requestedActivity = activityType;

        // Asking for the current screen stops here, before the price-alert reset, the login check
        // and the transition change.
        if (appModel.getCurrentActivity() == activityType) {
            return Activities.SAME;
        }
        // Leaving the price alert details screen clears the alert held by the shared price alert
        // view model. equals is called on the current activity, so it must not be null at this
        // point, unlike the == test above.
        if (appModel.getCurrentActivity().equals(Activities.PRICE_ALERT_DETAILS)) {
            appModel.priceAlerDetailsViewModel.setPriceAlert(null);
        }

        // Screens reachable without an account
        switch (activityType) {
            // These screens stay reachable while logged out; anything not listed, apart from the
            // two action cases below, goes through the login check.
            case MULTI_ACCOUNT_SELECTION:
            case TWO_FACTOR_VERIFY:
            case TWO_FACTOR_SELECTION:
            case ABOUT_US_CONTACTS:
            case ABOUT_US_LEGAL:
            case INTERNAL_WEB_PAGE:
            case FORCE_PASSWORD_CHANGE:
            case WELCOME_SCREEN:
            case LOGIN:
            case PRE_LOGIN:
            case REGIONS_SELECTION_LOGIN:
            case REGIONS_SELECTION:
            case PLATFORM_DOWN:
            case INITIAL_LOADING:
            case SIGN_UP_LOGIN:
            case SIGN_UP_LIVE:
                needsAccount = false;
                break;
            // Sign-up needs no account, but when live registration is disabled the request becomes
            // an OpenLiveAccountActionEvent and no screen is opened.
            case SIGN_UP:
                if (AppConfigurationUtil.instance.disableLiveReg()) {
                    EventDispatcher.instance.dispatch(OpenLiveAccountActionEvent.create());
                    return Activities.NONE;
                }
                needsAccount = false;
                break;
            // Logout is an action rather than a screen: LogOutTask is dispatched and NONE tells
            // the caller not to navigate, whatever the login state.
            case LOGOUT:
                new LogOutTask().dispatch();
                return Activities.NONE;
        }

        // A logged-out user asking for an account-only screen gets the no-account alert dialog
        // event instead, and navigation stops before the transition type or any model is touched.
        if (needsAccount && !appModel.mainMenuViewModel.getIsLoggedIn()) {
            final SendAlertDialogEvent event = new SendAlertDialogEvent();
            event.setAlert(AlertDialogs.ALERT_NO_ACCOUNT);
            EventDispatcher.instance.dispatch(event);
            return Activities.NONE;
        }

        // Fade is set for every navigation that passes the checks, before the target model is
        // fetched.
        appModel.setTransitionType(TransitionType.FADE);

        // Chooses the title and runs each screen's model initialisation. Cases with no entry keep
        // title null and end up titled with the web page title, or null.
        switch (activityType) {
            case ABOUT_US_CONTACTS:
                title = StringLiterals.instance.BTN_CONTACT_LBL;
                break;
            case ABOUT_US_LEGAL:
                title = StringLiterals.instance.BTN_LEGAL_LBL;
                break;
            case ACCOUNT_MARGIN_INFORMATION:
                title = StringLiterals.instance.MENU_ACCOUNT;
                break;
            // Account close-out, two-factor, market-data plan and other settings sub-screens all
            // take the generic settings title.
            case ACCOUNT_CLOSEOUT_SETTINGS:
            case SETTINGS_TWO_FACTOR_SELECTION:
            case SETTINGS_TWO_FACTOR_TEXT_MESSAGE:
            case SETTINGS_TWO_FACTOR_AUTHENTICATOR:
            case SETTINGS_TWO_FACTOR_COUNTRY_SELECTION:
            case SETTINGS_PLAN_LIST:
            case SETTINGS_PLAN_DETAIL:
            case SETTINGS_CALENDAR:
            case SETTINGS_DETAIL_VALUES:
            case SETTINGS_BOUDARIES:
            case SETTINGS_ACCOUNT_NETTING:
                title = StringLiterals.instance.MENU_SETTINGS;
                break;
            // The three fact-sheet tabs with a case here share the same fact-sheet title.
            case FACTSHEET_OVERVIEW:
                title = StringLiterals.instance.FACTSHEET;
                break;
            case FACTSHEET_SENTIMENT:
                title = StringLiterals.instance.FACTSHEET;
                break;
            case FACTSHEET_CHART:
                title = StringLiterals.instance.FACTSHEET;
                break;
            case INSIGHTS_SEARCH_RESULT:
                title = StringLiterals.instance.MENU_INSIGHTS;
                break;
            // With the combined view on, WATCHLIST_FOR_ITEMS is returned unchanged with no title
            // and no watchlists model setup; its intent then goes to MainActivity.
            case WATCHLIST_FOR_ITEMS:
                title = null;
                if(isProductsFeatureEnabled() ) {
                    break;
                }
                // There is no break here: control falls into the WATCHLIST case, so the legacy
                // path sets up the watchlists model and takes the watchlist title. Example:
                // WATCHLIST_FOR_ITEMS with the flag off comes back as WATCHLIST.
                activityType = Activities.WATCHLIST;
            case WATCHLIST:
                // Set up each time a watchlist screen is entered on the legacy path, including the
                // fall-through from WATCHLIST_FOR_ITEMS.
                mainEventMachine.watchlistsStateMachine.initWatchlistsModel();
                title = StringLiterals.instance.MENU_WATCHLIST;
                break;
            case WATCHLIST_FOR_SELECT:
                title = StringLiterals.instance.WATCHLISTS_BAR_TITLE_CHOOSE_WATCHLIST;
                break;
            case WATCHLIST_ITEMS:
                title = StringLiterals.instance.MENU_WATCHLIST;
                break;
            case LIBRARY_SEARCH:
                // Each visit dispatches a new search init task given the simple search model and
                // the search result model, before the screen's intent is built.
                new SearchInitTask(SearchFragmentSimple.getModel(), SearchResultFragment.getModel()).dispatch();
                title = StringLiterals.instance.MENU_LIBRARY;
                break;
            case LIBRARY_SEARCH_RESULT:
                title = StringLiterals.instance.MENU_LIBRARY;
                break;
            case PAYMENTS:
                // Prepares the payment URL on the transfer token state machine before the payments
                // screen opens.
                mainEventMachine.transferTokenStateMachine.initPayementURL();
                title = StringLiterals.instance.MENU_TAG_WEBPAYMENT;
                break;
            case PRICE_ALERT_DETAILS:
                title = StringLiterals.instance.PRICE_ALERT_TITLE;
                break;
            case SETTINGS_ACCOUNT:
                title = StringLiterals.instance.MENU_SETTINGS;
                break;
            case TERMS_OF_USE:
                title = StringLiterals.instance.SETTINGS_TERMS_OF_USE;
                break;
            case TERMS_OF_USE_COMPLETE_DECLARATION:
                title = StringLiterals.instance.MENU_SETTINGS;
                break;
            // SETTINGS_HOME and the two security entries below each set up their own model on the
            // settings state machine before opening.
            case SETTINGS_HOME:
                SettingsStateMachine.instance.initHomeModel();
                title = StringLiterals.instance.MENU_SETTINGS;
                break;
            case SETTINGS_ORDERS:
                title = StringLiterals.instance.MENU_SETTINGS;
                break;
            case SETTINGS_RESUME_METHOD:
                title = StringLiterals.instance.MENU_SETTINGS;
                break;
            case SETTINGS_SECURITY:
                SettingsStateMachine.instance.initSecurityModel();
                title = StringLiterals.instance.MENU_SETTINGS;
                break;
            case SETTINGS_SECURITY_CHANGE_PASSWORD:
                SettingsStateMachine.instance.initSecurityPasswordModel();
                title = StringLiterals.instance.MENU_SETTINGS;
                break;
            // The support content pages differ here only by title, since getModelForActivity gives
            // them all the shared generic model.
            case CMC_MARKETS_BLOG:
                title = StringLiterals.instance.MENU_CMC_MARKETS_BLOG;
                break;
            case CMC_PLATFORM_TOURS:
                title = StringLiterals.instance.MENU_SUPPORT_PLATFORM_TOURS;
                break;
            case CMC_TRADING_STRATEGY:
                title = StringLiterals.instance.MENU_SUPPORT_TRADING_STRATEGY;
                break;
            case CMC_LIVE_TRADER_EVENTS:
                title = StringLiterals.instance.MENU_SUPPORT_TRADER_EVENTS;
                break;
            case CMC_TRADING_SMART_SERIES:
                title = StringLiterals.instance.MENU_SUPPORT_TRADING_SMART;
                break;
            // Both login entry points set up the sign-in model, even though
            // createIntentForActivity can send them to different activities.
            case LOGIN:
            case PRE_LOGIN:
                SecurityStateMachine.instance.initSigninModel();
                title = StringLiterals.instance.MENU_LOGIN;
                break;
            // Regular and live sign-up set up the sign-up model with false; SIGN_UP_LOGIN further
            // down passes true, and all three share the same title.
            case SIGN_UP:
            case SIGN_UP_LIVE:
                mainEventMachine.signupStateMachine.initSignupModel(false);
                title = StringLiterals.instance.MENU_SIGNUP;
                break;
            case ACCOUNT_POSITIONS:
                title = StringLiterals.instance.ACCOUNT_POSITIONS;
                break;
            case ACCOUNT_ORDERS:
                title = StringLiterals.instance.ACCOUNT_ORDERS;
                break;
            // INSIGHTS and NEWS both set up the news model and differ only in their title.
            case INSIGHTS:
                NewsStateMachine.instance.initNewsModel();
                title = StringLiterals.instance.MENU_INSIGHTS;
                break;
            case NEWS:
                NewsStateMachine.instance.initNewsModel();
                title = StringLiterals.instance.MENU_NEWS;
                break;
            // The calendar model is set up on its state machine before the calendar tab opens.
            case ECONOMIC_CALENDAR:
                EconomicCalendarStateMachine.instance.initCalendarModel();
                title = StringLiterals.instance.MENU_CALENDAR;
                break;
            case SETTINGS:
                title = StringLiterals.instance.MENU_SETTINGS;
                break;
            case CMC_TV:
                title = StringLiterals.instance.MENU_CMC_TV;
                break;
            case CMC_TWITTER:
                title = StringLiterals.instance.MENU_CMC_TWITTER;
                break;
            case DASHBOARD:
                title = StringLiterals.instance.DASHBOARD_VIEW;
                break;
            case ACCOUNT_EXECUTIONS:
                title = StringLiterals.instance.MENU_EXECUTIONS;
                break;
            case ACCOUNT_HISTORY:
                title = StringLiterals.instance.ACCOUNT_HISTORY;
                break;
            case SIGN_UP_LOGIN:
                mainEventMachine.signupStateMachine.initSignupModel(true);
                title = StringLiterals.instance.MENU_SIGNUP;
                break;
            // Country selection is folded into the generic filter screen: activityType is
            // rewritten and control falls into LIBRARY_FILTER_SELECT for the title, so the caller
            // gets LIBRARY_FILTER_SELECT back.
            case LIBRARY_FILTER_COUNTRY_SELECT:
                activityType = Activities.LIBRARY_FILTER_SELECT;
            case LIBRARY_FILTER_SELECT:
                title = StringLiterals.instance.MENU_LIBRARY;
                break;
            case LIBRARY_PERFORMANCE_SELECT:
                // Passes the simple search model and the performance/volatility model to
                // ProductSearchViewHandler.duplicate before the range filter screen opens.
                ProductSearchViewHandler.duplicate(SearchFragmentSimple.getModel(), PerformanceVolatilityFragment.getModel());
                title = StringLiterals.instance.LIBRARY_RANGE_FILTER_HEADLINE_SHORT;
                break;
            case ACCOUNT_TRANSACTIONS:
                title = StringLiterals.instance.ACCOUNT_TRANSACTIONS;
                break;
            // Screens such as ORDER_TICKET, MULTI_ACCOUNT_SELECTION or INTERNAL_WEB_PAGE have no
            // entry and keep a null title here.
            default:
                break;
        }

        // Uses the possibly rewritten type, so the legacy WATCHLIST_FOR_ITEMS request is looked up
        // as WATCHLIST.
        final ActivityModel model = getModelForActivity(activityType);
        if (model == null) {
            return Activities.NONE;
        }
        // INTERNAL_WEB_PAGE never gets a string literal, so its title is copied from the shared
        // web view fragment model.
        if (activityType == Activities.INTERNAL_WEB_PAGE) {
            webPageTitle = WebViewFragment.getModel().getTitle();
        } else if (requestedActivity == Activities.WATCHLIST_FOR_ITEMS && clickedObject != null && !isProductsFeatureEnabled()) {
            // A clickedObject of another type throws ClassCastException, which is sent to
            // Crashlytics and otherwise ignored, so navigation still goes ahead without a preset
            // watchlist.
            try {
                WatchlistFragment.getModel().setWatchlistToOpen((WatchlistSettingsItemModel) clickedObject);
            } catch (final Exception e) {
                Crashlytics.logException(e);
            }
        }
        // The parent is computed by getParentForActivity for the rewritten type, not the requested
        // one.
        model.setParent(getParentForActivity(appModel, activityType));
        // A chosen string literal wins; otherwise the web page title, which stays null for every
        // screen but INTERNAL_WEB_PAGE, so the other untitled screens have their title set to
        // null.
        if (title != null) {
            model.setTitle(title.toString());
        } else {
            model.setTitle(webPageTitle);
        }
        // Returns the rewritten value, so callers receive WATCHLIST or LIBRARY_FILTER_SELECT when
        // those rewrites happened.
        return activityType;
    }

    /**
     * Builds the Intent that opens the screen for activity, returning null for any value without a
     * case, such as SAME or NONE. Several cases also write to shared view models or read feature
     * flags, so building an Intent has side effects.
     */
    @Override
    protected Intent createIntentForActivity(Activities activity, Context context, Object clickedObject) {
        switch (activity) {
            case TWO_FACTOR_VERIFY:
                return new Intent(context, TwoFactorVerificationFragmentActivity.class);
            case TWO_FACTOR_SELECTION:
                return new Intent(context, TwoFactorSelectionFragmentActivity.class);
            case ABOUT_US_CONTACTS:
                return new Intent(context, AboutUsContactFragmentActivity.class);
            case ABOUT_US_LEGAL:
                return new Intent(context, AboutUsLegalFragmentActivity.class);
            case ACCOUNT_MARGIN_INFORMATION:
                return new Intent(context, MarginInformationFragmentActivity.class);
            case ACCOUNT_CLOSEOUT_SETTINGS:
                return new Intent(context, AccountCloseoutFragmentActivity.class);
            case ACCOUNT_CLOSEOUT_LEVELS_SETTINGS:
                return new Intent(context, SettingsDetailsAccountCloseOutLevelsFragmentActivity.class);
            case FACTSHEET_OVERVIEW:
                return new Intent(context, FactSheetFragmentActivity.class);
            case FACTSHEET_SENTIMENT:
                return new Intent(context, FactSheetFragmentActivity.class);
            case FACTSHEET_CHART:
                return new Intent(context, FactSheetFragmentActivity.class);
            case INSIGHTS_SEARCH_RESULT:
                // Insights results reuse the library results activity; the shared results view
                // model is switched to related products so that screen lists those instead of the
                // general list.
                AppModel.instance.library.searchResultsViewModel.setProductListType(ProductListViewModel.ProductListType.PRODUCT_LIST_TYPE_RELATED_PRODUCTS);
                return new Intent(context, SearchResultFragmentActivity.class);
            case WATCHLIST:
            case WATCHLIST_FOR_SELECT:
                // With the combined view on, both watchlist overviews open MainActivity on the
                // products watchlists tab instead of the legacy activity.
                if (isProductsFeatureEnabled()) {
                    return MainActivity.Companion.createIntent(context, new NavigationParameters.Products(ProductsStaticTab.WATCHLISTS));
                }
                return new Intent(context, WatchlistFragmentActivity.class);
            case WATCHLIST_FOR_ITEMS:
                // On the combined path clickedObject must be a non-null
                // WatchlistSettingsItemModel: a wrong type throws ClassCastException, not caught
                // here, and null fails inside convertToWatchlistItem.
                if (isProductsFeatureEnabled()) {
                    final WatchlistSettingsItemModel watchlist = (WatchlistSettingsItemModel) clickedObject;
                    return MainActivity.Companion.createIntent(context, new NavigationParameters.WatchlistOnTop(convertToWatchlistItem(watchlist)));
                }
                return new Intent(context, WatchlistFragmentActivity.class);
            case WATCHLIST_ITEMS: {
                // The cast happens before the feature check, so a wrong type fails on both paths,
                // while a null item passes the cast.
                final WatchlistSettingsItemModel watchlist = (WatchlistSettingsItemModel) clickedObject;
                if (isProductsFeatureEnabled()) {
                    return WatchlistsActivity.Companion.createIntent(context, convertToWatchlistItem(watchlist));
                }
                // The legacy path stores the chosen watchlist on the shared app model, which may
                // be null, before returning the plain activity intent.
                AppModel.instance.watchlistsElementsModel.setWatchlist(watchlist);
                return new Intent(context, WatchlistItemsFragmentActivity.class);
            }
            case LIBRARY_SEARCH:
                if (isProductsFeatureEnabled()) {
                    return MainActivity.Companion.createIntent(context, new NavigationParameters.Products(ProductsStaticTab.TOPICAL));
                }
                // Both library paths set the general list type on the shared results view model;
                // because it is shared, the last navigation decides what the results screen shows.
                AppModel.instance.library.searchResultsViewModel.setProductListType(ProductListViewModel.ProductListType.PRODUCT_LIST_TYPE_GENERAL);
                return new Intent(context, SearchFragmentActivity.class);
            case LIBRARY_SEARCH_RESULT:
                AppModel.instance.library.searchResultsViewModel.setProductListType(ProductListViewModel.ProductListType.PRODUCT_LIST_TYPE_GENERAL);
                return new Intent(context, SearchResultFragmentActivity.class);
            case MULTI_ACCOUNT_SELECTION:
                return new Intent(context, MultiAccountSelectionFragmentActivity.class);
            case PAYMENTS:
                // A legacy-payments flag picks the older payments activity; otherwise the newer
                // one opens, although getModelForActivity always supplies the older activity's
                // model.
                if (AppConfigurationUtil.instance.getPaymentsForceLegacy_ANDROID()) {
                    return new Intent(context, PaymentsFragmentActivity.class);
                }
                return new Intent(context, NewPaymentsFragmentActivity.class);
            case PRICE_ALERT_DETAILS:
                return new Intent(context, PriceAlertDetailFragmentActivity.class);
            case SETTINGS_ACCOUNT:
                return new Intent(context, AccountDetailsActivity.class);
            case TERMS_OF_USE:
                return new Intent(context, TermsOfUseActivity.class);
            case TERMS_OF_USE_COMPLETE_DECLARATION:
                return new Intent(context, TermsOfUseCompleteDeclarationFragmentActivity.class);
            case SETTINGS_HOME:
                return new Intent(context, HomeScreenActivity.class);
            case SETTINGS_ORDERS:
                return new Intent(context, OrderTicketSettingsFragmentActivity.class);
            case SETTINGS_RESUME_METHOD:
                return new Intent(context, SetResumeMethodActivity.class);
            case SETTINGS_SECURITY:
                return new Intent(context, SecurityActivity.class);
            case SETTINGS_SECURITY_CHANGE_PASSWORD:
                return new Intent(context, ChangePasswordActivity.class);
            case SETTINGS_TWO_FACTOR_SELECTION:
                return new Intent(context, SettingsTwoFactorTypeSelectionFragmentActivity.class);
            case SETTINGS_TWO_FACTOR_TEXT_MESSAGE:
                return new Intent(context, SettingsTwoFactorTextMessageFragmentActivity.class);
            case SETTINGS_TWO_FACTOR_AUTHENTICATOR:
                return new Intent(context, SettingsTwoFactorAuthenticatorFragmentActivity.class);
            case SETTINGS_TWO_FACTOR_COUNTRY_SELECTION:
                return new Intent(context, SettingsTwoFactorCountrySelectionFragmentActivity.class);
            case SETTINGS_PLAN_LIST:
                return new Intent(context, MarketDataActivity.class);
            case SETTINGS_PLAN_DETAIL:
                return new Intent(context, MarketDataDetailFragmentActivity.class);
            case CUSTOMER_HUB:
                return new Intent(context, CustomerHubFragmentActivity.class);
            case CMC_MARKETS_BLOG:
                return new Intent(context, CmcMarketBlogsActivity.class);
            case CMC_PLATFORM_TOURS:
                return new Intent(context, CmcPlatformToursActivity.class);
            case CMC_TRADING_STRATEGY:
                return new Intent(context, CmcTradingStrategyActivity.class);
            case CMC_LIVE_TRADER_EVENTS:
                return new Intent(context, CmcLiveTraderEventsActivity.class);
            case CMC_TRADING_SMART_SERIES:
                return new Intent(context, CmcTradingSmartSeriesActivity.class);
            case INTERNAL_WEB_PAGE:
                return new Intent(context, WebViewFragmentActivity.class);
            case FORCE_PASSWORD_CHANGE:
                return new Intent(context, ForcePasswordChangeActivity.class);
            case WELCOME_SCREEN:
                // Builds configured as brand partners replace the welcome and login screens with
                // the trade room login activity.
                if (BuildConfigProvider.instance.getConfig().isBrandPartners()) {
                    return new Intent(context, TradeRoomLoginFragmentActivity.class);
                }
                return new Intent(context, WelcomeScreenFragmentActivity.class);
            case LOGIN:
                if (BuildConfigProvider.instance.getConfig().isBrandPartners()) {
                    return new Intent(context, TradeRoomLoginFragmentActivity.class);
                }
                return new Intent(context, LoginFragmentActivity.class);
            case PRE_LOGIN: {
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing trade room
                // login instance in the task and brings that instance forward rather than stacking
                // another.
                final Intent intent = new Intent(context, TradeRoomLoginFragmentActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return intent;
            }
            case REGIONS_SELECTION_LOGIN:
            case REGIONS_SELECTION:
                return new Intent(context, RegionsSelectionFragmentActivity.class);
            case LOGIN_DOCUMENT:
                return new Intent(context, LoginDocumentFragmentActivity.class);
            case LOGIN_DOCUMENT_PLATFORM_NOTIFICATION:
                return new Intent(context, LoginDocumentPlatformNotificationActivity.class);
            case PLATFORM_DOWN:
                return new Intent(context, PlatformUnavailableFragmentActivity.class);
            case SIGN_UP:
            case SIGN_UP_LOGIN:
            case SIGN_UP_LIVE:
                // setFlags replaces any earlier flags; with CLEAR_TOP and SINGLE_TOP an existing
                // sign-up activity on top receives the new intent instead of being recreated, for
                // all three sign-up variants.
                return new Intent(context, WebBasedSignupFragmentActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Account tabs are not separate activities: MainActivity opens with the tab passed in
            // NavigationParameters.Account.
            case ACCOUNT_POSITIONS:
                return MainActivity.Companion.createIntent(context, new NavigationParameters.Account(AccountTab.POSITIONS));
            case ACCOUNT_ORDERS:
                return MainActivity.Companion.createIntent(context, new NavigationParameters.Account(AccountTab.ORDERS));
            case PRICE_ALERT:
                return MainActivity.Companion.createIntent(context, new NavigationParameters.Account(AccountTab.PRICEALERTS));
            // Insights, news, calendar, TV and Twitter entries likewise open MainActivity on the
            // matching analysis tab.
            case INSIGHTS:
                return MainActivity.Companion.createIntent(context, new NavigationParameters.Analysis(AnalysisTab.INSIGHTS));
            case NEWS:
                return MainActivity.Companion.createIntent(context, new NavigationParameters.Analysis(AnalysisTab.NEWS));
            case ECONOMIC_CALENDAR:
                return MainActivity.Companion.createIntent(context, new NavigationParameters.Analysis(AnalysisTab.CALENDAR));
            case SETTINGS:
                return new Intent(context, MasterSettingsFragmentActivity.class);
            case NOTIFICATIONS_MAIN_SETTINGS:
                return new Intent(context, NotificationsMainSettingsActivity.class);
            case CMC_TV:
                return MainActivity.Companion.createIntent(context, new NavigationParameters.Analysis(AnalysisTab.CMC_TV));
            case CMC_TWITTER:
                return MainActivity.Companion.createIntent(context, new NavigationParameters.Analysis(AnalysisTab.TWITTER));
            case DASHBOARD:
                // The dashboard needs no argument, so the singleton Dashboard parameter object is
                // passed.
                return MainActivity.Companion.createIntent(context, NavigationParameters.Dashboard.INSTANCE);
            case ACCOUNT_EXECUTIONS:
                return MainActivity.Companion.createIntent(context, new NavigationParameters.Account(AccountTab.EXECUTIONS));
            case ACCOUNT_HISTORY:
                return MainActivity.Companion.createIntent(context, new NavigationParameters.Account(AccountTab.HISTORY));
            case INITIAL_LOADING:
                return new Intent(context, InitialLoadingFragmentActivity.class);
            // Both filter entries open the same filter activity; initActivity already rewrites the
            // country selection to LIBRARY_FILTER_SELECT.
            case LIBRARY_FILTER_COUNTRY_SELECT:
            case LIBRARY_FILTER_SELECT:
                return new Intent(context, FilterFragmentActivity.class);
            case LIBRARY_PERFORMANCE_SELECT:
                return new Intent(context, PerformanceVolatilityFragmentActivity.class);
            case SETTINGS_ACCOUNT_NETTING:
                return new Intent(context, AccountNettingFragmentActivity.class);
            // The document disclaimer reuses the login document activity opened for
            // LOGIN_DOCUMENT.
            case DOCUMENT_DISCLAIMER:
                return new Intent(context, LoginDocumentFragmentActivity.class);
            case FUNDAMENTALS_DISCLAIMER:
                return new Intent(context, FundamentalsDisclaimerFragmentActivity.class);
            // Order close, cancel, modify and ticket screens get plain intents with no extras.
            case CLOSE_ORDER:
                return new Intent(context, OrderCloseFragmentActivity.class);
            case CANCEL_ORDER:
                return new Intent(context, OrderCancelFragmentActivity.class);
            case MODIFY_ORDER:
                return new Intent(context, OrderModifyFragmentActivity.class);
            case MODIFY_LIMIT_ORDER:
                return new Intent(context, OrderModifyLimitFragmentActivity.class);
            case ORDER_TICKET:
                return new Intent(context, OrderTicketFragmentActivity.class);
            case ORDER_TICKET_ROLL:
                return new Intent(context, OrderTicketRollFragmentActivity.class);
            case ORDER_TICKET_CONFIRM:
                return new Intent(context, OrderTicketConfirmFragmentActivity.class);
            case ORDER_TICKET_CONFIRM_ROLL:
                return new Intent(context, OrderTicketConfirmRollFragmentActivity.class);
            case ORDER_TICKET_REJECT:
                return new Intent(context, OrderTicketRejectFragmentActivity.class);
            case ORDER_TICKET_CLUSTER_BREACH:
                return new Intent(context, OrderTicketClusterBreachFragmentActivity.class);
            case NOTIFICATIONS_EXECUTION_ALERTS_SETTINGS:
                // Execution, price and calendar alert settings share one activity; the FEATURE
                // extra carries the NotificationSettingsFeature value that distinguishes them.
                return new Intent(context, GenericNotificationSettingsFeatureActivity.class)
                        .putExtra(GenericNotificationSettingsFeatureActivity.FEATURE, NotificationSettingsFeature.EXECUTION_ALERTS);
            case NOTIFICATIONS_PRICE_ALERTS_SETTINGS:
                return new Intent(context, GenericNotificationSettingsFeatureActivity.class)
                        .putExtra(GenericNotificationSettingsFeatureActivity.FEATURE, NotificationSettingsFeature.PRICE_ALERTS);
            case NOTIFICATIONS_EMAIL_SETTINGS:
                return new Intent(context, NotificationsEmailSettingsActivity.class);
            case NOTIFICATIONS_CALENDAR_SETTINGS:
                return new Intent(context, GenericNotificationSettingsFeatureActivity.class)
                        .putExtra(GenericNotificationSettingsFeatureActivity.FEATURE, NotificationSettingsFeature.CALENDAR_ALERTS);
            case LOGIN_LANGUAGE_SELECTION:
                return new Intent(context, LoginLanguageSelectorFragmentActivity.class);
            case BINARIES:
                return new Intent(context, BinariesFragmentActivity.class);
            case BINARIES_LADDER_ACTIVITY:
                return new Intent(context, BinariesLadderFragmentActivity.class);
            case BINARIES_POSITIONS:
                return new Intent(context, BinariesPositionsFragmentActivity.class);
            case SPEED_BET:
                return new Intent(context, SpeedBetFragmentActivity.class);
            case SPEED_BET_FACTSHEET:
                return new Intent(context, SpeedBetFactsheetFragmentActivity.class);
            case SPEED_BET_NEW_ORDER_TICKET:
            case SPEED_BET_CLOSED_ORDER_TICKET:
                // New and closed speed-bet tickets share one activity; the TYPE extra holds the
                // enum name, for example the string SPEED_BET_CLOSED_ORDER_TICKET.
                return new Intent(context, SpeedBetOrderTicketFragmentActivity.class).putExtra(TYPE, activity.name());
            case BINARY_SETTINGS:
                return new Intent(context, SettingsDetailsBinariesFragmentActivity.class);
            case SETTINGS_SPEEDBETS:
                return new Intent(context, SettingsDetailsSpeedBetsFragmentActivity.class);
            case SETTINGS_LOSS_LIMITS:
                return new Intent(context, SpeedBetSettingsLossLimitsFragmentActivity.class);
            case SETTINGS_LOSS_LIMIT_CHANGE:
                return new Intent(context, LossLimitChangeFragmentActivity.class);
            case SETTINGS_LOSS_LIMIT_AMOUNT:
                return new Intent(context, LossLimitsSettingsDetailsNumberEntryWithButtonFragmentActivity.class);
            // Returns null for values with no screen, so callers must handle a missing Intent.
            default:
                return null;
        }
    }

    /**
     * Builds a WatchlistItem from the settings model for the combined view. The product ids come
     * from a protobuf message built on each call and are mapped to data items with translateToData
     * into a new list; a null model throws NullPointerException on the first getter.
     */
    private WatchlistItem convertToWatchlistItem(WatchlistSettingsItemModel model) {
        return new WatchlistItem(
                model.getWatchlistId(),
                model.getName(),
                CollectionsKt.map(model
                        .buildWatchlistElementProto()
                        .build()
                        .productIds, ProductTranslatorsKt::translateToData),
                model.getSynced(),
                model.getUserOrder()
        );
    }

    /**
     * Same flag as the LIBRARY_SEARCH check in getModelForActivity, so with it on the library
     * search opens in MainActivity and gets a fresh, unshared model.
     */
    private boolean isProductsFeatureEnabled() {
        return AppConfigurationUtil.instance.isCombinedLibraryWatchlistViewEnabled();
    }

    private boolean isBottomBarFeatureEnabled() {
        // blockingFirst blocks the calling thread until the availability stream emits, on every
        // call; any value other than Boolean.TRUE counts as disabled.
        return Boolean.TRUE.equals(InjectorProviderKt.getAccountComponent().getFeatureAvailabilityProvider().getBottomBarAvailable().blockingFirst());
    }
}
