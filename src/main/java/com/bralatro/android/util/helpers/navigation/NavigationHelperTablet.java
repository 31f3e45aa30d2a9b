/*
 * Maps each navigation target in the Activities enum to what a tablet needs to show it: the
 * explicit Intent, the ActivityModel that receives parent and title, whether the screen counts as
 * a root, and the setup to run before it opens. initActivity filters a request and returns SAME,
 * NONE or the activity to show, which can differ from the one requested. Along the way it
 * initialises state machines and fills in the title and parent on the model from
 * getModelForActivity. Shared state lives in AppModel, the static getModel() holders of activity
 * classes and EventDispatcher.instance, and createIntentForActivity also writes into AppModel for
 * a few targets.
 */
package com.bralatro.android.util.helpers.navigation;

import android.app.Activity;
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
import com.bralatro.android.AbstractMainStateMachine;
import com.bralatro.android.EconomicCalendarStateMachine;
import com.bralatro.android.NewsStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.SecurityStateMachine;
import com.bralatro.android.SettingsStateMachine;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.activities.InitialLoadingFragmentActivity;
import com.bralatro.android.activities.WebViewFragmentActivity;
import com.bralatro.android.activities.aboutus.AboutUsContactFragmentActivity;
import com.bralatro.android.activities.aboutus.AboutUsLegalFragmentActivity;
import com.bralatro.android.activities.account.AccountCloseoutFragmentActivity;
import com.bralatro.android.activities.account.MarginInformationFragmentActivity;
import com.bralatro.android.activities.factsheet.tablet.FactSheetFragmentTabletActivity;
import com.bralatro.android.activities.factsheet.tablet.FundamentalsDisclaimerFragmentTabletActivity;
import com.bralatro.android.activities.insights.tablet.InsightsFragmentTabletActivity;
import com.bralatro.android.activities.library.FilterFragmentActivity;
import com.bralatro.android.activities.library.PerformanceVolatilityFragmentActivity;
import com.bralatro.android.activities.library.SearchResultFragmentActivity;
import com.bralatro.android.activities.library.tablet.SearchFragmentTabletActivity;
import com.bralatro.android.activities.multiaccount.MultiAccountSelectionFragmentActivity;
import com.bralatro.android.activities.news.tablet.NewsFragmentTabletActivity;
import com.bralatro.android.activities.payments.NewPaymentsFragmentActivity;
import com.bralatro.android.activities.payments.PaymentsFragmentActivity;
import com.bralatro.android.activities.positionsorders.PositionsOrdersExecutionsHistoryActivity;
import com.bralatro.android.activities.pricealerts.PriceAlertDetailFragmentActivity;
import com.bralatro.android.activities.pricealerts.PriceAlertsFragmentTabletActivity;
import com.bralatro.android.activities.registerandconnect.ForcePasswordChangeActivity;
import com.bralatro.android.activities.registerandconnect.LoginDocumentFragmentActivity;
import com.bralatro.android.activities.registerandconnect.LoginDocumentPlatformNotificationActivity;
import com.bralatro.android.activities.registerandconnect.PlatformUnavailableFragmentActivity;
import com.bralatro.android.activities.registerandconnect.RegionsSelectionFragmentActivity;
import com.bralatro.android.activities.registerandconnect.TermsOfUseCompleteDeclarationFragmentActivity;
import com.bralatro.android.activities.registerandconnect.WebBasedSignupFragmentActivity;
import com.bralatro.android.activities.registerandconnect.tablet.LoginDocumentFragmentTabletActivity;
import com.bralatro.android.activities.registerandconnect.tablet.WelcomeScreenTabletActivity;
import com.bralatro.android.activities.settings.LoginLanguageSelectorFragmentActivity;
import com.bralatro.android.activities.settings.LossLimitsSettingsDetailsNumberEntryWithButtonFragmentActivity;
import com.bralatro.android.activities.settings.SettingsDetailsAccountCloseOutLevelsFragmentActivity;
import com.bralatro.android.activities.settings.SettingsDetailsBinariesFragmentActivity;
import com.bralatro.android.activities.settings.SettingsDetailsSpeedBetsFragmentActivity;
import com.bralatro.android.activities.settings.SpeedBetSettingsLossLimitsFragmentActivity;
import com.bralatro.android.activities.termsofuse.TermsOfUseActivity;
import com.bralatro.android.activities.ticket.OrderTicketClusterBreachFragmentActivity;
import com.bralatro.android.activities.ticket.OrderTicketConfirmFragmentActivity;
import com.bralatro.android.activities.ticket.OrderTicketConfirmRollFragmentActivity;
import com.bralatro.android.activities.ticket.OrderTicketRejectFragmentActivity;
import com.bralatro.android.activities.ticket.tablet.OrderBaseActivityTabletFragment;
import com.bralatro.android.activities.ticket.tablet.OrderCancelFragmentTabletActivity;
import com.bralatro.android.activities.ticket.tablet.OrderCloseFragmentTabletActivity;
import com.bralatro.android.activities.ticket.tablet.OrderModifyFragmentTabletActivity;
import com.bralatro.android.activities.ticket.tablet.OrderModifyLimitFragmentTabletActivity;
import com.bralatro.android.activities.ticket.tablet.OrderTicketFragmentTabletActivity;
import com.bralatro.android.activities.ticket.tablet.OrderTicketRollFragmentTabletActivity;
import com.bralatro.android.activities.watchlists.WatchlistFragmentActivity;
import com.bralatro.android.activities.watchlists.WatchlistItemsFragmentActivity;
import com.bralatro.android.base.MLString;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.mainmenu.SendAlertDialogEvent;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.orderticket.ClearOrderTicketEvent;
import com.bralatro.android.events.registerandconnect.OpenLiveAccountActionEvent;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.fragments.WebViewFragment;
import com.bralatro.android.fragments.account.PositionOrdersPageViewFragment;
import com.bralatro.android.fragments.library.PerformanceVolatilityFragment;
import com.bralatro.android.fragments.library.SearchFragmentSimple;
import com.bralatro.android.fragments.watchlists.WatchlistFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.TransitionType;
import com.bralatro.android.model.WatchlistSettingsItemModel;
import com.bralatro.android.mvp.calendar.activities.CalendarActivity;
import com.bralatro.android.mvp.cmctv.activities.CmcTvActivity;
import com.bralatro.android.mvp.cmctwitter.activities.CmcTwitterActivity;
import com.bralatro.android.mvp.customerhub.CustomerHubFragmentActivity;
import com.bralatro.android.mvp.customhome.activity.DashboardActivity;
import com.bralatro.android.mvp.supportmenuitems.activities.CmcLiveTraderEventsActivity;
import com.bralatro.android.mvp.supportmenuitems.activities.CmcMarketBlogsActivity;
import com.bralatro.android.mvp.supportmenuitems.activities.CmcPlatformToursActivity;
import com.bralatro.android.mvp.supportmenuitems.activities.CmcTradingSmartSeriesActivity;
import com.bralatro.android.mvp.supportmenuitems.activities.CmcTradingStrategyActivity;
import com.bralatro.android.newsettings.MasterSettingsFragmentActivity;
import com.bralatro.android.newsettings.marketdata.MarketDataActivity;
import com.bralatro.android.newsettings.marketdata.MarketDataDetailFragmentActivity;
import com.bralatro.android.newsettings.notifications.GenericNotificationSettingsFeatureActivity;
import com.bralatro.android.newsettings.notifications.NotificationSettingsFeature;
import com.bralatro.android.newsettings.notifications.NotificationsMainSettingsActivity;
import com.bralatro.android.newsettings.notifications.email.NotificationsEmailSettingsActivity;
import com.bralatro.android.newsettings.twofactor.SettingsTwoFactorAuthenticatorFragmentActivity;
import com.bralatro.android.newsettings.twofactor.SettingsTwoFactorCountrySelectionFragmentActivity;
import com.bralatro.android.newsettings.twofactor.SettingsTwoFactorTextMessageFragmentActivity;
import com.bralatro.android.newsettings.twofactor.SettingsTwoFactorTypeSelectionFragmentActivity;
import com.bralatro.android.newsettings.twofactor.TwoFactorSelectionFragmentActivity;
import com.bralatro.android.newsettings.twofactor.TwoFactorVerificationFragmentActivity;
import com.bralatro.android.tasks.LogOutTask;
import com.bralatro.android.util.helpers.PriceAlertsAndCalendarHelper;
import com.bralatro.android.view.model.ActivityModel;
import com.bralatro.android.view.model.LoginDocumentActivityViewModel;
import com.bralatro.android.view.model.ProductListViewModel;
import com.bralatro.android.view.model.ProductSearchViewHandler;
import com.bralatro.android.view.model.TabletTicketActivityModel;

/**
 * Tablet variant of the navigation helper. It declares no fields, so everything it reads or
 * changes sits in AppModel, the singleton state machines, the configuration utility and the static
 * models of activity classes.
 */
public class NavigationHelperTablet extends ANavigationHelper {
    /**
     * Builds an explicit Intent for a target. Many targets share one activity class and differ
     * only in extras, or not at all. A few cases change AppModel state before returning, so that
     * change happens whenever this is called, even if the Intent is never started. clickedObject
     * is read only by WATCHLIST_ITEMS.
     */
    @Override
    protected Intent createIntentForActivity(Activities activity, Context context, Object clickedObject) {
        // A null activity throws NullPointerException at this enum switch; any value without a
        // case falls through to the null return at the end.
        switch (activity) {
            case TWO_FACTOR_VERIFY: return new Intent(context,TwoFactorVerificationFragmentActivity.class);
            case TWO_FACTOR_SELECTION: return new Intent(context,TwoFactorSelectionFragmentActivity.class);
            case ABOUT_US_CONTACTS: return new Intent(context,AboutUsContactFragmentActivity.class);
            case ABOUT_US_LEGAL: return new Intent(context,AboutUsLegalFragmentActivity.class);
            // All four account cases open the same positions/orders/executions/history activity.
            // They differ only in the TabTypes value stored under this exact key string, so the
            // key must stay identical in all four cases and in whatever reads it.
            case ACCOUNT_HISTORY: {
                Intent intent = new Intent(context, PositionsOrdersExecutionsHistoryActivity.class);
                intent.putExtra("PositionOrdersPageViewFragment selectedTab",
                        PositionOrdersPageViewFragment.TabTypes.HISTORY);
                return intent;
            }
            case ACCOUNT_MARGIN_INFORMATION: return new Intent(context,MarginInformationFragmentActivity.class);
            case ACCOUNT_CLOSEOUT_SETTINGS: return new Intent(context,AccountCloseoutFragmentActivity.class);
            case ACCOUNT_CLOSEOUT_LEVELS_SETTINGS: return new Intent(context,(SettingsDetailsAccountCloseOutLevelsFragmentActivity.class));
            case ACCOUNT_ORDERS:  {
                Intent intent = new Intent(context, PositionsOrdersExecutionsHistoryActivity.class);
                intent.putExtra("PositionOrdersPageViewFragment selectedTab",
                        PositionOrdersPageViewFragment.TabTypes.ORDERS);
                return intent;
            }
            case ACCOUNT_EXECUTIONS:  {
                Intent intent = new Intent(context, PositionsOrdersExecutionsHistoryActivity.class);
                intent.putExtra("PositionOrdersPageViewFragment selectedTab",
                        PositionOrdersPageViewFragment.TabTypes.EXECUTIONS);
                return intent;
            }
            case ACCOUNT_POSITIONS: {
                Intent intent = new Intent(context, PositionsOrdersExecutionsHistoryActivity.class);
                intent.putExtra("PositionOrdersPageViewFragment selectedTab",
                        PositionOrdersPageViewFragment.TabTypes.POSITIONS);
                return intent;
            }
            case ECONOMIC_CALENDAR: return new Intent(context,CalendarActivity.class);
            // All three factsheet targets open the same tablet activity with no extras, so nothing
            // in the Intent itself tells them apart.
            case FACTSHEET_OVERVIEW: return new Intent(context,FactSheetFragmentTabletActivity.class);
            case FACTSHEET_SENTIMENT: return new Intent(context,FactSheetFragmentTabletActivity.class);
            case FACTSHEET_CHART: return new Intent(context,FactSheetFragmentTabletActivity.class);
            case INSIGHTS: return new Intent(context,InsightsFragmentTabletActivity.class);
            // Before opening the factsheet, this switches the shared search results list to
            // related products and records Insights as the calling activity in the tablet ticket
            // model.
            case INSIGHTS_SEARCH_RESULT:
                AppModel.instance.library.searchResultsViewModel.setProductListType(ProductListViewModel.ProductListType.PRODUCT_LIST_TYPE_RELATED_PRODUCTS);
                AppModel.instance.ticketModelTablet.setCallingActivity(TabletTicketActivityModel.CallingActivity.InsightsActivity);
                return new Intent(context, FactSheetFragmentTabletActivity.class);
            // All three watchlist variants open the same activity. Their differences come from
            // initActivity, which rewrites WATCHLIST_FOR_ITEMS to WATCHLIST and may preselect a
            // watchlist.
            case WATCHLIST: return new Intent(context,WatchlistFragmentActivity.class);
            case WATCHLIST_FOR_SELECT: return new Intent(context,WatchlistFragmentActivity.class);
            case WATCHLIST_FOR_ITEMS: return new Intent(context,WatchlistFragmentActivity.class);
            case WATCHLIST_ITEMS: {
                // clickedObject must be a WatchlistSettingsItemModel. Any other type throws
                // ClassCastException here, and null is stored as the current watchlist.
                WatchlistSettingsItemModel model = (WatchlistSettingsItemModel)clickedObject;
                AppModel.instance.watchlistsElementsModel.setWatchlist(model);
                return new Intent(context,WatchlistItemsFragmentActivity.class);
            }
            // Setting the list type back to general undoes the related-products type that
            // INSIGHTS_SEARCH_RESULT leaves in the same shared view model.
            case LIBRARY_SEARCH:
                AppModel.instance.library.searchResultsViewModel.setProductListType(ProductListViewModel.ProductListType.PRODUCT_LIST_TYPE_GENERAL);
                return new Intent(context,SearchFragmentTabletActivity.class);
            // Both search result targets fall into one branch and get the same list type reset and
            // the same result activity.
            case LIBRARY_SEARCH_RESULT:
            case LIBRARY_SEARCH_RESULT_TABLET:
                AppModel.instance.library.searchResultsViewModel.setProductListType(ProductListViewModel.ProductListType.PRODUCT_LIST_TYPE_GENERAL);
                return new Intent(context,SearchResultFragmentActivity.class);
            case MULTI_ACCOUNT_SELECTION: return new Intent(context,MultiAccountSelectionFragmentActivity.class);
            case NEWS: return new Intent(context,NewsFragmentTabletActivity.class);
            // The configuration flag selects the legacy payments screen, which gets a plain
            // Intent. The newer screen adds NEW_TASK together with CLEAR_TASK, which clears the
            // task before it starts, so Back cannot return to earlier screens from there.
            case PAYMENTS:
                if (AppConfigurationUtil.instance.getPaymentsForceLegacy_ANDROID()) {
                    return new Intent(context,PaymentsFragmentActivity.class);
                }
                Intent paymentsIntent = new Intent(context,NewPaymentsFragmentActivity.class);
                paymentsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                return paymentsIntent;
            // PRICE_ALERT and PRICE_ALERT_DETAILS open the same tablet activity with no extras.
            case PRICE_ALERT: return new Intent(context,PriceAlertsFragmentTabletActivity.class);
            case PRICE_ALERT_DETAILS: return new Intent(context,PriceAlertsFragmentTabletActivity.class);
            // Settings targets open the master settings activity and pass the resource id of the
            // item to preselect. Several targets share one id: account and account netting;
            // security and change password; all four two-factor entries; plan list and plan
            // detail.
            case SETTINGS_ACCOUNT:
                Intent accountSettingsIntent = new Intent(context,MasterSettingsFragmentActivity.class);
                accountSettingsIntent.putExtra("fragment_to_preselect", R.id.settings_account_details_item);
                return accountSettingsIntent;
            // Dashboard, customer hub and the menu items that follow are plain Intents with no
            // extras or model changes.
            case DASHBOARD: return new Intent(context,DashboardActivity.class);
            case CUSTOMER_HUB:
                return new Intent(context, CustomerHubFragmentActivity.class);

            case CMC_TV: return new Intent(context, CmcTvActivity.class);
            case CMC_TWITTER: return new Intent(context, CmcTwitterActivity.class);
            case CMC_MARKETS_BLOG: return new Intent(context, CmcMarketBlogsActivity.class);
            case CMC_PLATFORM_TOURS: return new Intent(context, CmcPlatformToursActivity.class);
            case CMC_TRADING_STRATEGY: return new Intent(context, CmcTradingStrategyActivity.class);
            case CMC_LIVE_TRADER_EVENTS: return new Intent(context, CmcLiveTraderEventsActivity.class);
            case CMC_TRADING_SMART_SERIES: return new Intent(context, CmcTradingSmartSeriesActivity.class);

            case TERMS_OF_USE: return new Intent(context,TermsOfUseActivity.class);
            case TERMS_OF_USE_COMPLETE_DECLARATION: return new Intent(context,TermsOfUseCompleteDeclarationFragmentActivity.class);
            case SETTINGS_HOME:
                Intent settingsHomeIntent = new Intent(context,MasterSettingsFragmentActivity.class);
                settingsHomeIntent.putExtra("fragment_to_preselect", R.id.settings_homescreen_item);
                return settingsHomeIntent;
            case SETTINGS_ORDERS:
                Intent settingsOrdersIntent = new Intent(context, MasterSettingsFragmentActivity.class);
                settingsOrdersIntent.putExtra("fragment_to_preselect", R.id.settings_order_ticket_item);
                return settingsOrdersIntent;
            case SETTINGS_RESUME_METHOD:
                Intent settingsResumeMethodIntent = new Intent(context, MasterSettingsFragmentActivity.class);
                settingsResumeMethodIntent.putExtra("fragment_to_preselect", R.id.settings_resume_method_item);
                return settingsResumeMethodIntent;
            case SETTINGS_SECURITY:
                Intent settingsSecurityIntent = new Intent(context,MasterSettingsFragmentActivity.class);
                settingsSecurityIntent.putExtra("fragment_to_preselect", R.id.settings_change_password_item);
                return settingsSecurityIntent;
            case SETTINGS_SECURITY_CHANGE_PASSWORD:
                Intent settingsSecurityChangePasswordIntent = new Intent(context,MasterSettingsFragmentActivity.class);
                settingsSecurityChangePasswordIntent.putExtra("fragment_to_preselect", R.id.settings_change_password_item);
                return settingsSecurityChangePasswordIntent;
            case SETTINGS_TWO_FACTOR_SELECTION:
                Intent settingsTfaSelectionIntent = new Intent(context, MasterSettingsFragmentActivity.class);
                settingsTfaSelectionIntent.putExtra("fragment_to_preselect", R.id.settings_tfa_item);
                return settingsTfaSelectionIntent;
            case SETTINGS_TWO_FACTOR_TEXT_MESSAGE:
                Intent settingsTfaTextMessageIntent = new Intent(context, MasterSettingsFragmentActivity.class);
                settingsTfaTextMessageIntent.putExtra("fragment_to_preselect", R.id.settings_tfa_item);
                return settingsTfaTextMessageIntent;
            case SETTINGS_TWO_FACTOR_AUTHENTICATOR:
                Intent settingsTfaAuthenticatorIntent = new Intent(context, MasterSettingsFragmentActivity.class);
                settingsTfaAuthenticatorIntent.putExtra("fragment_to_preselect", R.id.settings_tfa_item);
                return settingsTfaAuthenticatorIntent;
            case SETTINGS_TWO_FACTOR_COUNTRY_SELECTION:
                Intent settingsTfaCountrySelectionIntent = new Intent(context, MasterSettingsFragmentActivity.class);
                settingsTfaCountrySelectionIntent.putExtra("fragment_to_preselect", R.id.settings_tfa_item);
                return settingsTfaCountrySelectionIntent;
            case SETTINGS_PLAN_LIST:
                Intent settingsPlanListIntent = new Intent(context, MasterSettingsFragmentActivity.class);
                settingsPlanListIntent.putExtra("fragment_to_preselect", R.id.settings_market_data_item);
                return settingsPlanListIntent;
            case SETTINGS_PLAN_DETAIL:
                Intent settingsPlanDetailIntent = new Intent(context, MasterSettingsFragmentActivity.class);
                settingsPlanDetailIntent.putExtra("fragment_to_preselect", R.id.settings_market_data_item);
                return settingsPlanDetailIntent;

            // Ticket, roll, modify, close and cancel use tablet activity classes. Confirm,
            // confirm-roll, reject and cluster breach use classes from the non-tablet ticket
            // package.
            case INTERNAL_WEB_PAGE: return new Intent(context,WebViewFragmentActivity.class);
            case MODIFY_ORDER: return new Intent(context,OrderModifyFragmentTabletActivity.class);
            case MODIFY_LIMIT_ORDER: return new Intent(context,OrderModifyLimitFragmentTabletActivity.class);
            case CLOSE_ORDER: return new Intent(context,OrderCloseFragmentTabletActivity.class);
            case CANCEL_ORDER: return new Intent(context,OrderCancelFragmentTabletActivity.class);
            case ORDER_TICKET: return new Intent(context,OrderTicketFragmentTabletActivity.class);
            case ORDER_TICKET_ROLL: return new Intent(context,OrderTicketRollFragmentTabletActivity.class);
            case ORDER_TICKET_CONFIRM: return new Intent(context,OrderTicketConfirmFragmentActivity.class);
            case ORDER_TICKET_CONFIRM_ROLL: return new Intent(context,OrderTicketConfirmRollFragmentActivity.class);
            case ORDER_TICKET_REJECT:  return new Intent(context,OrderTicketRejectFragmentActivity.class);
            case ORDER_TICKET_CLUSTER_BREACH:  return new Intent(context,OrderTicketClusterBreachFragmentActivity.class);

            // On tablet, LOGIN and WELCOME_SCREEN open the same welcome screen activity.
            case WELCOME_SCREEN: return new Intent(context, WelcomeScreenTabletActivity.class);
            case LOGIN: return new Intent(context, WelcomeScreenTabletActivity.class);
            case REGIONS_SELECTION_LOGIN: return new Intent(context,RegionsSelectionFragmentActivity.class);
            case REGIONS_SELECTION: return new Intent(context,RegionsSelectionFragmentActivity.class);

            // LOGIN_DOCUMENT uses the shared login document activity. DOCUMENT_DISCLAIMER, the
            // target initActivity redirects price alerts and the calendar to, uses the tablet
            // login document activity further down.
            case LOGIN_DOCUMENT: return new Intent(context, LoginDocumentFragmentActivity.class);
            case LOGIN_DOCUMENT_PLATFORM_NOTIFICATION: return new Intent(context, LoginDocumentPlatformNotificationActivity.class);
            case PLATFORM_DOWN: return new Intent(context, PlatformUnavailableFragmentActivity.class);
            // The three sign-up targets share one web-based activity. initActivity separates them
            // by passing true only for SIGN_UP_LOGIN when it initialises the sign-up model.
            case SIGN_UP:
            case SIGN_UP_LOGIN:
            case SIGN_UP_LIVE: return new Intent(context, WebBasedSignupFragmentActivity.class);
            case SETTINGS: return new Intent(context, MasterSettingsFragmentActivity.class);
            case NOTIFICATIONS_MAIN_SETTINGS: return new Intent(context, NotificationsMainSettingsActivity.class);
            case INITIAL_LOADING: return new Intent(context, InitialLoadingFragmentActivity.class);
            case FORCE_PASSWORD_CHANGE: return new Intent(context, ForcePasswordChangeActivity.class);

            // Both filter targets open the same activity. initActivity also rewrites the country
            // variant to LIBRARY_FILTER_SELECT.
            case LIBRARY_FILTER_COUNTRY_SELECT: return new Intent(context, FilterFragmentActivity.class);
            case LIBRARY_FILTER_SELECT: return new Intent(context, FilterFragmentActivity.class);
            case LIBRARY_PERFORMANCE_SELECT: return new Intent(context, PerformanceVolatilityFragmentActivity.class);

            case SETTINGS_ACCOUNT_NETTING:
                Intent accountNettingSettingsIntent = new Intent(context, MasterSettingsFragmentActivity.class);
                accountNettingSettingsIntent.putExtra("fragment_to_preselect", R.id.settings_account_details_item);
                return accountNettingSettingsIntent;
            case DOCUMENT_DISCLAIMER: return new Intent(context, LoginDocumentFragmentTabletActivity.class);
            case FUNDAMENTALS_DISCLAIMER: return new Intent(context, FundamentalsDisclaimerFragmentTabletActivity.class);

            // Execution-alert and price-alert settings open the main notification settings
            // activity with the FEATURE key set. Calendar alerts, further down, open the generic
            // feature activity with the same key.
            case NOTIFICATIONS_EXECUTION_ALERTS_SETTINGS:
                return new Intent(context, NotificationsMainSettingsActivity.class).putExtra(
                        GenericNotificationSettingsFeatureActivity.FEATURE, NotificationSettingsFeature.EXECUTION_ALERTS);
            case NOTIFICATIONS_PRICE_ALERTS_SETTINGS:
                return new Intent(context, NotificationsMainSettingsActivity.class).putExtra(
                        GenericNotificationSettingsFeatureActivity.FEATURE, NotificationSettingsFeature.PRICE_ALERTS);
            case NOTIFICATIONS_EMAIL_SETTINGS: return new Intent(context, NotificationsEmailSettingsActivity.class);

            case LOGIN_LANGUAGE_SELECTION: return new Intent(context, LoginLanguageSelectorFragmentActivity.class);
            case NOTIFICATIONS_CALENDAR_SETTINGS: return new Intent(context, GenericNotificationSettingsFeatureActivity.class)
		            .putExtra(GenericNotificationSettingsFeatureActivity.FEATURE, NotificationSettingsFeature.CALENDAR_ALERTS);
            case BINARIES: return new Intent(context, BinariesFragmentActivity.class);
            case BINARIES_LADDER_ACTIVITY: return new Intent(context, BinariesLadderFragmentActivity.class);
            case BINARIES_POSITIONS: return new Intent(context, BinariesPositionsFragmentActivity.class);
            case SPEED_BET: return new Intent(context, SpeedBetFragmentActivity.class);
            case SPEED_BET_FACTSHEET: return new Intent(context, SpeedBetFactsheetFragmentActivity.class);
            case SPEED_BET_NEW_ORDER_TICKET:
            // The new-ticket and closed-ticket targets share one activity. The enum name, for
            // example "SPEED_BET_CLOSED_ORDER_TICKET", travels under the key constant defined on
            // NavigationHelperPhone so the receiver can tell them apart.
            case SPEED_BET_CLOSED_ORDER_TICKET: return new Intent(context, SpeedBetOrderTicketFragmentActivity.class).putExtra(NavigationHelperPhone.TYPE, activity.name());
            case BINARY_SETTINGS: return new Intent(context, SettingsDetailsBinariesFragmentActivity.class);
            case SETTINGS_SPEEDBETS: return new Intent(context, SettingsDetailsSpeedBetsFragmentActivity.class);
            case SETTINGS_LOSS_LIMITS: return new Intent(context, SpeedBetSettingsLossLimitsFragmentActivity.class);
            case SETTINGS_LOSS_LIMIT_CHANGE: return new Intent(context, LossLimitChangeFragmentActivity.class);
            case SETTINGS_LOSS_LIMIT_AMOUNT: return new Intent(context, LossLimitsSettingsDetailsNumberEntryWithButtonFragmentActivity.class);
        }
        // Reached for any value without a case above, for example LOGOUT, FACTSHEET_NEWS or
        // SETTINGS_CALENDAR.
        return null;
    }

    /**
     * Returns the ActivityModel that initActivity writes parent and title into. Some targets take
     * a static getModel() from an activity class and others take a field of AppModel.instance.
     * Groups of targets resolve to the same source, so a title set for one target is written
     * through the same call or field as the others in its group.
     */
    @Override
    protected ActivityModel getModelForActivity(Activities activity) {
        ActivityModel model = null;
        switch (activity) {
            case TWO_FACTOR_VERIFY: model = TwoFactorVerificationFragmentActivity.getModel(); break;
            case TWO_FACTOR_SELECTION: model = TwoFactorSelectionFragmentActivity.getModel(); break;
            case ABOUT_US_CONTACTS: model = AboutUsContactFragmentActivity.getModel(); break;
            case ABOUT_US_LEGAL: model = AboutUsLegalFragmentActivity.getModel(); break;
            // The four account tabs launch one activity class but keep separate models in
            // AppModel: history, orders, executions and positions.
            case ACCOUNT_HISTORY: model = AppModel.instance.historyActivityModel; break;
            case ACCOUNT_MARGIN_INFORMATION: model = MarginInformationFragmentActivity.getModel(); break;
            case ACCOUNT_CLOSEOUT_SETTINGS: case ACCOUNT_CLOSEOUT_LEVELS_SETTINGS: model = AccountCloseoutFragmentActivity.getModel(); break;
            case ACCOUNT_ORDERS: model = AppModel.instance.ordersActivityModel; break;
            case ACCOUNT_EXECUTIONS: model = AppModel.instance.executionsActivityModel; break;
            case ACCOUNT_POSITIONS: model = AppModel.instance.positionsActivityModel; break;
            case ECONOMIC_CALENDAR: model = AppModel.instance.calendarActivityModel; break;
            case FACTSHEET_OVERVIEW: model = FactSheetFragmentTabletActivity.getModel(); break;
            case FACTSHEET_SENTIMENT: model = FactSheetFragmentTabletActivity.getModel(); break;
            case FACTSHEET_CHART: model = FactSheetFragmentTabletActivity.getModel(); break;
            case FACTSHEET_NEWS: model = FactSheetFragmentTabletActivity.getModel(); break;
            case INSIGHTS: model = InsightsFragmentTabletActivity.getModel(); break;
            // Uses the factsheet model, which matches the factsheet Intent built for this target.
            case INSIGHTS_SEARCH_RESULT: model = FactSheetFragmentTabletActivity.getModel(); break;
            case WATCHLIST: case WATCHLIST_FOR_SELECT: case WATCHLIST_FOR_ITEMS: model = WatchlistFragmentActivity.getModel(); break;
            case WATCHLIST_ITEMS: model = WatchlistItemsFragmentActivity.getModel(); break;
            // Both search result targets take the search activity's model, although their Intent
            // opens the search result activity.
            case LIBRARY_SEARCH: case LIBRARY_SEARCH_RESULT: case LIBRARY_SEARCH_RESULT_TABLET: model = SearchFragmentTabletActivity.getModel(); break;
            case MULTI_ACCOUNT_SELECTION: model = MultiAccountSelectionFragmentActivity.getModel(); break;
            case NEWS: model = NewsFragmentTabletActivity.getModel(); break;
            // PAYMENTS takes this model whichever payments activity the configuration flag selects
            // in createIntentForActivity.
            case PAYMENTS: model = PaymentsFragmentActivity.getModel(); break;
            // Only the details target is mapped here. PRICE_ALERT has no case, so it gets a fresh
            // model from the fallback below.
            case PRICE_ALERT_DETAILS: model = PriceAlertDetailFragmentActivity.getModel(); break;
            // Dashboard, customer hub and the seven menu items below all resolve to the single
            // object in AppModel.instance.genericModel. A title set by initActivity for one of
            // them is written to that same object.
            case DASHBOARD: model = AppModel.instance.genericModel; break;
            case CUSTOMER_HUB: model = AppModel.instance.genericModel; break;

            case CMC_TV: case CMC_TWITTER: case CMC_MARKETS_BLOG: case CMC_PLATFORM_TOURS: case CMC_TRADING_STRATEGY:
            case CMC_LIVE_TRADER_EVENTS: case CMC_TRADING_SMART_SERIES:
                model = AppModel.instance.genericModel; break;

            case TERMS_OF_USE_COMPLETE_DECLARATION: model = TermsOfUseCompleteDeclarationFragmentActivity.getModel(); break;

            // Each two-factor settings target takes the model of its own two-factor activity,
            // although createIntentForActivity opens the master settings activity for all four.
            case SETTINGS_TWO_FACTOR_SELECTION: model = SettingsTwoFactorTypeSelectionFragmentActivity.getModel(); break;
            case SETTINGS_TWO_FACTOR_TEXT_MESSAGE: model = SettingsTwoFactorTextMessageFragmentActivity.getModel(); break;
            case SETTINGS_TWO_FACTOR_AUTHENTICATOR: model = SettingsTwoFactorAuthenticatorFragmentActivity.getModel(); break;
            case SETTINGS_TWO_FACTOR_COUNTRY_SELECTION: model = SettingsTwoFactorCountrySelectionFragmentActivity.getModel(); break;

            case SETTINGS_PLAN_LIST: model = MarketDataActivity.getModel(); break;
            case SETTINGS_PLAN_DETAIL: model = MarketDataDetailFragmentActivity.getModel(); break;

            case INTERNAL_WEB_PAGE: model = WebViewFragmentActivity.getModel(); break;
            // All ten ticket and order-action targets share the model returned by
            // OrderBaseActivityTabletFragment.getModel().
            case ORDER_TICKET: case ORDER_TICKET_ROLL: case ORDER_TICKET_CONFIRM: case ORDER_TICKET_CONFIRM_ROLL: case ORDER_TICKET_REJECT: case ORDER_TICKET_CLUSTER_BREACH:
            case MODIFY_ORDER: case MODIFY_LIMIT_ORDER: case CLOSE_ORDER: case CANCEL_ORDER:
                model = OrderBaseActivityTabletFragment.getModel(); break;

        }
        // This is the fallback for unlisted entries such as PRICE_ALERT and SETTINGS. A new
        // ActivityModel is created on each call, so this method never returns null.
        if (model == null) {
            model = new ActivityModel();
        }
        return model;
    }

    /**
     * This is true for the activities listed below and, for one of them, whenever the login model
     * needs multi-factor setup.
     */
    @Override
    public boolean isActivityRoot(Activities activity) {
        // Starts false so that any value outside the lists below, and a null input, yields false.
        boolean val=false;
        // Checked before the switch because switching on a null enum throws NullPointerException.
        if( activity == null )
            return val;
        // root activities
        switch (activity) {
            // Only the listed variants are roots. SIGN_UP is listed but SIGN_UP_LOGIN and
            // SIGN_UP_LIVE are not. LIBRARY_SEARCH_RESULT_TABLET is listed but
            // LIBRARY_SEARCH_RESULT is not. WATCHLIST_FOR_ITEMS is listed but WATCHLIST_FOR_SELECT
            // is not.
            case LOGIN: case WELCOME_SCREEN: case SIGN_UP: case LOGIN_DOCUMENT: case LOGIN_DOCUMENT_PLATFORM_NOTIFICATION: case PLATFORM_DOWN: case REGIONS_SELECTION: case REGIONS_SELECTION_LOGIN:
            case LIBRARY_SEARCH: case LIBRARY_SEARCH_RESULT_TABLET:
            case ACCOUNT_POSITIONS: case ACCOUNT_ORDERS: case ACCOUNT_EXECUTIONS: case ACCOUNT_HISTORY:
            case WATCHLIST: case WATCHLIST_FOR_ITEMS: case NEWS: case INSIGHTS: case ECONOMIC_CALENDAR:
            case CMC_TV: case CMC_TWITTER: case CMC_MARKETS_BLOG: case CMC_PLATFORM_TOURS: case CMC_TRADING_STRATEGY: case CMC_LIVE_TRADER_EVENTS: case CMC_TRADING_SMART_SERIES:
            case PAYMENTS: case ABOUT_US_LEGAL: case ABOUT_US_CONTACTS: case SETTINGS:
            case PRICE_ALERT: case TERMS_OF_USE: case NOTIFICATIONS_MAIN_SETTINGS: case DASHBOARD:
                val = true; break;
            // Root status for this single activity is decided at call time from the login model,
            // so the answer can change between calls in the same session.
            case SETTINGS_TWO_FACTOR_SELECTION:
                val = AppModel.instance.loginModel.needsMultiFactorSetup();
                break;
            default:
                val = false;
        }
        return val;
    }

    /**
     * Returns SAME when the request matches the current activity and NONE when it is blocked or
     * handled by an event instead. Otherwise it returns the activity to actually show, after
     * setting the FADE transition, running target-specific initialisation and writing parent and
     * title into that activity's model. The returned value can be DOCUMENT_DISCLAIMER, WATCHLIST
     * or LIBRARY_FILTER_SELECT instead of the request.
     */
    @Override
    public Activities initActivity(AbstractMainStateMachine stateMachine, Activities activity, Object clickedObject, Bundle params) {
        // Reads the app model through the state machine passed in, while other lines in this class
        // use AppModel.instance directly.
        final AppModel model = stateMachine.appModel;
        // Compares the requested value, not the final one. Tapping NEWS while on NEWS returns SAME
        // with no reinitialisation, but requesting WATCHLIST_FOR_ITEMS while on WATCHLIST goes on,
        // because the rewrite happens later.
        if (model.getCurrentActivity() == activity) {
            return Activities.SAME;
        }

        // in general we need account
        boolean needsAccount = true;

        // deal with some special cases
        switch (activity) {
            // These entries skip the logged-in check below.
            case INITIAL_LOADING: case LOGIN: case WELCOME_SCREEN: case SIGN_UP_LOGIN: case SIGN_UP_LIVE: case TWO_FACTOR_VERIFY: case TWO_FACTOR_SELECTION:
            // Every value not named in this switch keeps needsAccount true and must pass the
            // logged-in check. A null activity throws NullPointerException at this switch.
            case PLATFORM_DOWN: case REGIONS_SELECTION: case REGIONS_SELECTION_LOGIN:
            case ABOUT_US_LEGAL: case ABOUT_US_CONTACTS:
            case INTERNAL_WEB_PAGE: case MULTI_ACCOUNT_SELECTION: case FORCE_PASSWORD_CHANGE:
                needsAccount = false;
                break;
            // When live registration is disabled, sign-up is replaced by an open-live-account
            // event and nothing is navigated. Otherwise it is allowed without an account.
            case SIGN_UP:
                if (AppConfigurationUtil.instance.disableLiveReg()) {
                    EventDispatcher.instance.dispatch(OpenLiveAccountActionEvent.create());
                    return Activities.NONE;
                }
                needsAccount = false;
                break;
            // Logout starts the logout task and returns before the logged-in check, so it runs
            // even when no account is logged in.
            case LOGOUT:
                new LogOutTask().dispatch();
                return Activities.NONE;
        }

        // filter out activities for which we need an account
        if (needsAccount && !model.mainMenuViewModel.getIsLoggedIn()) {
            // A blocked request raises the no-account alert and returns NONE before the transition
            // type or any model is touched.
            final SendAlertDialogEvent alert = new SendAlertDialogEvent();
            alert.setAlert(AlertDialogs.ALERT_NO_ACCOUNT);
            EventDispatcher.instance.dispatch(alert);
            return Activities.NONE;
        }

        // price alerts and the economic calendar may need the user's acknowledgement first
        Activities finalActivity;
        // Only these two targets may need the user's acknowledgement. A non-null view model from
        // the helper redirects to the disclaimer; a null one lets the request through unchanged.
        if (activity == Activities.ECONOMIC_CALENDAR || activity == Activities.PRICE_ALERT) {
            final LoginDocumentActivityViewModel viewModel = PriceAlertsAndCalendarHelper.setupLoginDocumentActivityForPriceAlertsAndCalendar();
            if (viewModel != null) {
                // Copied into a final local so the delegate can still reach the original target
                // when the user answers later. The delegate methods' own parameter is also named
                // activity and hides the outer one.
                final Activities targetTo = activity;
                viewModel.setDelegate(new LoginDocumentActivityViewModel.LoginDocumentDelegate() {
                    // Cancel closes the disclaimer screen. The cast throws ClassCastException
                    // unless the screen is a BaseFragmentActivity.
                    @Override
                    public void cancelPressed(Activity activity) {
                        ((BaseFragmentActivity)activity).safeFinish();
                    }

                    // Acceptance is recorded and a local settings save is forced before the
                    // navigation is dispatched again. The repeated request therefore comes back
                    // through this method with the acknowledgement already stored.
                    @Override
                    public void acceptPressed(Activity activity) {
                        AppConfigurationUtil.instance.setAcknowledgedPriceAlertAndEconomicCalendar();
                        EventDispatcher.instance.dispatch(SettingsSaveQueryEvent.createForForceLocalSave());
                        EventDispatcher.instance.dispatch(NavigateEvent.create(targetTo));
                    }
                });
                // The disclaimer has no case in the title switch or in getModelForActivity, so it
                // gets a fresh ActivityModel with a null title.
                finalActivity = Activities.DOCUMENT_DISCLAIMER;
            } else {
                finalActivity = activity;
            }
        } else {
            finalActivity = activity;
        }

        // Set for every request that gets past the checks, before any title or model work.
        // Requests that returned SAME or NONE above leave the transition type as it was.
        model.setTransitionType(TransitionType.FADE);

        // Two title sources exist. mlTitle wins when set; otherwise the plain string is used.
        // Targets with no case below leave both null, so their model's title is set to null.
        String title = null;
        MLString mlTitle = null;

        // Switches on finalActivity. A redirected ECONOMIC_CALENDAR therefore does not initialise
        // the calendar model or get a calendar title here; that only happens on a later request
        // that is not redirected.
        switch (finalActivity) {
            case LIBRARY_PERFORMANCE_SELECT: {
                // Copies the current search state from the simple search model into the
                // performance/volatility model before the range filter screen opens.
                ProductSearchViewHandler.duplicate(SearchFragmentSimple.getModel(),PerformanceVolatilityFragment.getModel());
                mlTitle = StringLiterals.instance.LIBRARY_RANGE_FILTER_HEADLINE_SHORT;
            }break;
            case DASHBOARD: {
                mlTitle = StringLiterals.instance.DASHBOARD_VIEW;
            }break;

            case CMC_TV: { mlTitle = StringLiterals.instance.MENU_CMC_TV; } break;
            case CMC_TWITTER: { mlTitle = StringLiterals.instance.MENU_CMC_TWITTER; } break;
            case CMC_MARKETS_BLOG: { mlTitle = StringLiterals.instance.MENU_CMC_MARKETS_BLOG; } break;
            case CMC_PLATFORM_TOURS: { mlTitle = StringLiterals.instance.MENU_SUPPORT_PLATFORM_TOURS; } break;
            case CMC_TRADING_STRATEGY: { mlTitle = StringLiterals.instance.MENU_SUPPORT_TRADING_STRATEGY; } break;
            case CMC_LIVE_TRADER_EVENTS: { mlTitle = StringLiterals.instance.MENU_SUPPORT_TRADER_EVENTS; } break;
            case CMC_TRADING_SMART_SERIES: { mlTitle = StringLiterals.instance.MENU_SUPPORT_TRADING_SMART; } break;

            case LIBRARY_SEARCH: mlTitle = StringLiterals.instance.MENU_LIBRARY; break;
            case LIBRARY_FILTER_SELECT:
            case LIBRARY_FILTER_COUNTRY_SELECT: {
                // The country filter is folded into the general filter target. The model lookup,
                // the parent and the returned value all use LIBRARY_FILTER_SELECT.
                finalActivity = Activities.LIBRARY_FILTER_SELECT;
                mlTitle = StringLiterals.instance.MENU_LIBRARY;
            }break;
            case LIBRARY_SEARCH_RESULT:
            case LIBRARY_SEARCH_RESULT_TABLET: mlTitle = StringLiterals.instance.MENU_LIBRARY; break;

            case ECONOMIC_CALENDAR: {
                EconomicCalendarStateMachine.instance.initCalendarModel();
                mlTitle = StringLiterals.instance.MENU_CALENDAR;
            }break;

            case INSIGHTS: {
                // INSIGHTS and NEWS below both initialise the same news state machine model before
                // opening.
                NewsStateMachine.instance.initNewsModel();
                mlTitle = StringLiterals.instance.MENU_INSIGHTS;
            }break;
            case INSIGHTS_SEARCH_RESULT: mlTitle = StringLiterals.instance.MENU_INSIGHTS; break;

            case NEWS: {
                NewsStateMachine.instance.initNewsModel();
                mlTitle = StringLiterals.instance.MENU_NEWS;
            }break;

            case FACTSHEET_OVERVIEW:
            case FACTSHEET_CHART:
            case FACTSHEET_SENTIMENT: mlTitle = StringLiterals.instance.FACTSHEET; break;

            case PRICE_ALERT_DETAILS: mlTitle = StringLiterals.instance.PRICE_ALERT_TITLE; break;
            // Rewritten to WATCHLIST, then falls through into the next case on purpose to
            // initialise the watchlists model and take its title. A break here would skip both
            // steps.
            case WATCHLIST_FOR_ITEMS:
                finalActivity = Activities.WATCHLIST;

            case WATCHLIST: {
                stateMachine.watchlistsStateMachine.initWatchlistsModel();
                mlTitle = StringLiterals.instance.MENU_WATCHLIST;
            }break;
            // Choosing a watchlist sets only a title and does not initialise the watchlists model.
            case WATCHLIST_FOR_SELECT: mlTitle = StringLiterals.instance.WATCHLISTS_BAR_TITLE_CHOOSE_WATCHLIST; break;
            // Executions, orders and positions store a plain String title. Because mlTitle stays
            // null, that String is what reaches the model.
            case ACCOUNT_EXECUTIONS: title = StringLiterals.instance.MENU_EXECUTIONS.toString(); break;
            case WATCHLIST_ITEMS: mlTitle = StringLiterals.instance.MENU_WATCHLIST; break;
            case ACCOUNT_ORDERS: title = StringLiterals.instance.ACCOUNT_ORDERS.toString(); break;
            case ACCOUNT_TRANSACTIONS: mlTitle = StringLiterals.instance.ACCOUNT_TRANSACTIONS; break;
            case ACCOUNT_POSITIONS: title = StringLiterals.instance.ACCOUNT_POSITIONS.toString(); break;
            case ACCOUNT_HISTORY: mlTitle = StringLiterals.instance.ACCOUNT_HISTORY; break;
            case SIGN_UP_LIVE:
            case SIGN_UP: {
                // SIGN_UP and SIGN_UP_LIVE initialise the sign-up model with false; SIGN_UP_LOGIN
                // below passes true.
                stateMachine.signupStateMachine.initSignupModel(false);
                mlTitle = StringLiterals.instance.MENU_SIGNUP;
            }break;
            case SIGN_UP_LOGIN: {
                stateMachine.signupStateMachine.initSignupModel(true);
                mlTitle = StringLiterals.instance.MENU_SIGNUP;
            }break;
            case WELCOME_SCREEN:
            case LOGIN: {
                // LOGIN and WELCOME_SCREEN both initialise the sign-in model before the welcome
                // screen opens.
                SecurityStateMachine.instance.initSigninModel();
                mlTitle = StringLiterals.instance.MENU_LOGIN;
            }break;
            // This group only sets the settings title. Home, security and change password below
            // also initialise their own settings models first.
            case SETTINGS_ORDERS:
            case SETTINGS:
            case SETTINGS_ACCOUNT:                          case SETTINGS_ACCOUNT_NETTING:
            case SETTINGS_CALENDAR:                         case SETTINGS_RESUME_METHOD:
            case SETTINGS_TWO_FACTOR_SELECTION:             case SETTINGS_TWO_FACTOR_TEXT_MESSAGE:              case SETTINGS_TWO_FACTOR_AUTHENTICATOR:             case SETTINGS_TWO_FACTOR_COUNTRY_SELECTION:
            case SETTINGS_PLAN_LIST:                        case  SETTINGS_BOUDARIES: case SETTINGS_DETAIL_VALUES:
            case SETTINGS_PLAN_DETAIL:
            case ACCOUNT_CLOSEOUT_SETTINGS:
            case TERMS_OF_USE_COMPLETE_DECLARATION: {
                mlTitle = StringLiterals.instance.MENU_SETTINGS;
            }break;

            case SETTINGS_HOME: {
                SettingsStateMachine.instance.initHomeModel();
                mlTitle = StringLiterals.instance.MENU_SETTINGS;
            }break;

            case SETTINGS_SECURITY: {
                SettingsStateMachine.instance.initSecurityModel();
                mlTitle = StringLiterals.instance.MENU_SETTINGS;
            }break;

            case SETTINGS_SECURITY_CHANGE_PASSWORD: {
                SettingsStateMachine.instance.initSecurityPasswordModel();
                mlTitle = StringLiterals.instance.MENU_SETTINGS;
            }break;

            case TERMS_OF_USE: mlTitle = StringLiterals.instance.SETTINGS_TERMS_OF_USE; break;

            case ACCOUNT_MARGIN_INFORMATION: mlTitle = StringLiterals.instance.MENU_ACCOUNT; break;

            case ABOUT_US_CONTACTS: mlTitle = StringLiterals.instance.BTN_CONTACT_LBL; break;
            case ABOUT_US_LEGAL: mlTitle = StringLiterals.instance.BTN_LEGAL_LBL; break;
            case PAYMENTS: {
                // The payment URL is prepared before the payments screen is shown.
                stateMachine.transferTokenStateMachine.initPayementURL();
                mlTitle = StringLiterals.instance.MENU_TAG_WEBPAYMENT;
            }break;
        }

        //Fetch the Activity's model
        final ActivityModel activityModel = getModelForActivity(finalActivity);
        if (activityModel == null) {
            return Activities.NONE;
        }

        // special cases
        if (finalActivity == Activities.INTERNAL_WEB_PAGE) {
            // The web page title comes from the web view fragment's model. Because mlTitle is null
            // for this target, this String is what gets stored.
            title = WebViewFragment.getModel().getTitle();
        } else if (activity == Activities.WATCHLIST_FOR_ITEMS && clickedObject != null) {
            // Tests the original request, because finalActivity has already been rewritten to
            // WATCHLIST. A watchlist passed as clickedObject is marked to open, and any other type
            // is dropped by the catch below.
            try {final WatchlistSettingsItemModel item = (WatchlistSettingsItemModel)clickedObject;
                //Open the items collection with the watchlist selection opened
                WatchlistFragment.getModel().setWatchlistToOpen(item);
            } catch (Exception e){ /*Ignore any cast exceptions*/ }
        }

        //Init parent
        Activities parent = getParentForActivity(model, finalActivity);
        // The parent is computed for the final activity, so a redirect to the disclaimer gets the
        // disclaimer's parent, not that of the screen originally requested.
        activityModel.setParent(parent);

        // Set title
        if (mlTitle != null) {
            // The multi-language title is converted to a String now, so the model stores fixed
            // text rather than the MLString object.
            activityModel.setTitle(mlTitle.toString());
        } else {
            activityModel.setTitle(title);
        }
        // Callers get the possibly rewritten target, for example WATCHLIST for a
        // WATCHLIST_FOR_ITEMS request.
        return finalActivity;
    }

    @Override
    protected void navigatedToRoot(AppModel appModel, Activities activity, boolean resetCurrentActivity) {
        // The base class handling runs first; this override adds one tablet step after it.
        super.navigatedToRoot(appModel,activity,resetCurrentActivity);
        //Clear the pending order ticket
        if (appModel.orderTicketViewModel.getNewOrderTicket() != null) {
            // The clear event is dispatched only when a new order ticket is pending. Reaching a
            // root with no ticket dispatches nothing.
            ClearOrderTicketEvent clearOrderTicketEvent = new ClearOrderTicketEvent();
            EventDispatcher.instance.dispatch(clearOrderTicketEvent);
        }
    }
}
