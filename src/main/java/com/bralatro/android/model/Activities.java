/*
 * Names the app's screens and flows as enum constants, each carrying one immutable noHistory flag.
 * Each constant picks one of two constructors: plain constants use the no-argument one and get
 * false, while constants written with (true) store true. Callers read the flag through
 * noHistory(). Because Java assigns ordinals in declaration order, inserting or reordering
 * constants changes ordinal() and values() results for every constant after that point.
 */
package com.bralatro.android.model;

public enum Activities
{
    // Generic
    NONE,
    SAME,

    // Common
    INITIAL_LOADING(true),
    LOGIN,
    WELCOME_SCREEN,
    SIGN_UP_LOGIN,
    SIGN_UP_LIVE,
    TWO_FACTOR_VERIFY,
    TWO_FACTOR_SELECTION,
    SIGN_UP,
    LOGIN_DOCUMENT,
    LOGIN_DOCUMENT_PLATFORM_NOTIFICATION,
    PLATFORM_DOWN(true),
    REGIONS_SELECTION(true),
    REGIONS_SELECTION_LOGIN(true),
    PRE_LOGIN,
    LOGOUT,

    AUTO_SELECT,

    // Search
    LIBRARY_SEARCH,
    LIBRARY_FILTER_SELECT(true),
    LIBRARY_FILTER_COUNTRY_SELECT,
    LIBRARY_PERFORMANCE_SELECT,
    LIBRARY_TOPS_FLOPS_SELECT,
    LIBRARY_SEARCH_RESULT,
    LIBRARY_SEARCH_RESULT_TABLET,

    // Factsheet
    FACTSHEET_OVERVIEW,
    FACTSHEET_SENTIMENT,
    FACTSHEET_NEWS,
    FACTSHEET_CHART,
    FUNDAMENTALS_DISCLAIMER,

    // Account root
    ACCOUNT_MARGIN_INFORMATION,
    ACCOUNT_CLOSEOUT_SETTINGS,
    ACCOUNT_CLOSEOUT_LEVELS_SETTINGS,

    // Account tabs
    ACCOUNT_POSITIONS,
    ACCOUNT_TRANSACTIONS,
    ACCOUNT_ORDERS,
    ACCOUNT_EXECUTIONS,
    ACCOUNT_HISTORY,

    // Documents
    DOCUMENT_DISCLAIMER(true),

    // Order Management
    MODIFY_ORDER,
    MODIFY_LIMIT_ORDER,
    CLOSE_ORDER,
    CANCEL_ORDER,

    // Order Ticket
    ORDER_TICKET,
    ORDER_TICKET_ROLL,
    ORDER_TICKET_CONFIRM,
    ORDER_TICKET_CONFIRM_ROLL,
    ORDER_TICKET_REJECT(true),
    ORDER_TICKET_CLUSTER_BREACH(true),

    // Watchlist
    WATCHLIST,
    WATCHLIST_FOR_SELECT,
    WATCHLIST_FOR_ITEMS,
    WATCHLIST_ITEMS,

    // News
    NEWS,

    // Insight
    INSIGHTS,
    INSIGHTS_SEARCH_RESULT,

    // Economic calendar
    ECONOMIC_CALENDAR,

    CMC_TV,
    CMC_TWITTER,
    CMC_MARKETS_BLOG,
    CMC_PLATFORM_TOURS,
    CMC_TRADING_STRATEGY,
    CMC_LIVE_TRADER_EVENTS,
    CMC_TRADING_SMART_SERIES,

    // Payments
    PAYMENTS,

    ABOUT_US_LEGAL,
    ABOUT_US_CONTACTS,

    // Settings
    SETTINGS,
    SETTINGS_ACCOUNT,
    SETTINGS_HOME,
    SETTINGS_ORDERS,
    SETTINGS_RESUME_METHOD,
    SETTINGS_SECURITY,
    SETTINGS_SECURITY_CHANGE_PASSWORD,
    SETTINGS_TWO_FACTOR_SELECTION,
    SETTINGS_TWO_FACTOR_TEXT_MESSAGE,
    SETTINGS_TWO_FACTOR_AUTHENTICATOR,
    SETTINGS_TWO_FACTOR_COUNTRY_SELECTION,
    SETTINGS_DETAIL_VALUES,
    SETTINGS_ACCOUNT_NETTING,
    /**
     * The constant name is kept exactly as written, since renaming it would change name() and
     * valueOf() results.
     */
    SETTINGS_BOUDARIES,
    SETTINGS_PLAN_LIST,
    SETTINGS_PLAN_DETAIL,
    SETTINGS_CALENDAR,

    INTERNAL_WEB_PAGE,

    // Alerts
    PRICE_ALERT,
    PRICE_ALERT_DETAILS,

    // Terms of use
    TERMS_OF_USE,
    TERMS_OF_USE_COMPLETE_DECLARATION,

    // Multi-Account
    MULTI_ACCOUNT_SELECTION(true),

    FORCE_PASSWORD_CHANGE,

    NOTIFICATIONS_EMAIL_SETTINGS,
    NOTIFICATIONS_MAIN_SETTINGS,
    NOTIFICATIONS_EXECUTION_ALERTS_SETTINGS,
    NOTIFICATIONS_PRICE_ALERTS_SETTINGS,

    LOGIN_LANGUAGE_SELECTION,
    DASHBOARD,

    CUSTOMER_HUB,

    NOTIFICATIONS_CALENDAR_SETTINGS,

    DYNAMIC_TABS,

    // Binaries and speed bets
    BINARIES,
    BINARIES_LADDER_ACTIVITY,
    BINARIES_POSITIONS,
    SPEED_BET,
    SPEED_BET_FACTSHEET,
    SPEED_BET_NEW_ORDER_TICKET,
    SPEED_BET_CLOSED_ORDER_TICKET,
    BINARY_SETTINGS,
    SETTINGS_SPEEDBETS,
    SETTINGS_LOSS_LIMITS,
    SETTINGS_LOSS_LIMIT_CHANGE,
    /**
     * The semicolon ends the constant list; Java requires it before the field and constructors
     * that follow.
     */
    SETTINGS_LOSS_LIMIT_AMOUNT;

    /**
     * Assigned exactly once per constant during class initialisation and never changed afterwards.
     */
    private final boolean noHistory;

    /**
     * Used by most constants, which are declared without arguments, so their flag defaults to
     * false.
     */
    Activities()
    {
        this.noHistory = false;
    }

    /**
     * Only nine constants use this constructor: INITIAL_LOADING, PLATFORM_DOWN, REGIONS_SELECTION,
     * REGIONS_SELECTION_LOGIN, LIBRARY_FILTER_SELECT, DOCUMENT_DISCLAIMER, ORDER_TICKET_REJECT,
     * ORDER_TICKET_CLUSTER_BREACH and MULTI_ACCOUNT_SELECTION, all passing true.
     */
    Activities(boolean noHistory)
    {
        this.noHistory = noHistory;
    }

    /**
     * For example, PLATFORM_DOWN.noHistory() returns true, while LOGIN.noHistory() returns false.
     */
    public boolean noHistory()
    {
        return noHistory;
    }
}
