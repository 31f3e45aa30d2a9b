/*
 * Lists every setting the app reads or writes, each paired with a fixed string key. The key, not
 * the constant's name, is the identifier the constant carries outward. Most keys differ from the
 * names: some are camelCase words, some short numeric strings, and some upper-case copies of the
 * name. The blank-line comments group the constants by feature area only and have no effect on the
 * code.
 */
package com.bralatro.persistence.settings.types

/**
 * Because key often differs from name (MARGIN_STOP_LOSS_DISTANCE carries "Margin"), code that
 * matches a stored entry has to compare against key rather than name.
 */
enum class SettingKey(val key: String) {
    // Calendar

    SELECTED_CALENDAR_RANGE("kSelectedCalendarRange"),
    CALENDAR_ALERT_TIMER("kCalendarAlertTimer"),
    CALENDAR_MARKET_TIMER("kCalendarExcludedMarketImpact"),
    CALENDAR_EXCLUDED_COUNTRIES("kCalendarExcludedCountries"),
    CALENDAR_LOCAL_COUNTRIES("kCalendarLocalCountries"),
    SCHEDULED_EVENTS_AUTO_REMOVE_DELAY("kScheduledEventsAutoRemoveDelay"),
    DISPLAY_MESSAGE_ON_NEW_COUNTRY("kDisplayMessageOnNewCountry"),

    // Trading

    PLACING_AN_ORDER("2"),
    DEFAULT_EXPIRY_LIMIT("6"),
    DEFAULT_EXPIRY_SE("stopEntryOrderDefaultExpiry"),
    LIMIT_DISTANCE_IN_POINTS("7"),
    SE_DISTANCE_IN_POINTS("stopEntryOrderDefaultDistance"),
    STOP_DISTANCE("9"),
    TRANSACTION_BASED_STOPLOSS("8"),
    MARGIN_STOP_LOSS_DISTANCE("Margin"),
    STOP_LOSS_DISTANCE_TYPE("stopLossDistanceType"),
    STOP_LOSS_BY_DEFAULT("stopLossByDefault"),
    STOP_LOSS_BY_DEFAULT_TYPE("stopLossByDefaultType"),
    TAKE_PROFIT_BY_DEFAULT("10"),
    TAKE_PROFIT_DISTANCE_TYPE("takeProfitDistanceType"),
    TAKE_PROFIT_DISTANCE_IN_POINTS("11"),
    REMEMBER_QUANTITY("REMEMBER_QUANTITY"),

    // Boundaries

    BOUNDARIES_ENABLED("boundariesEnabled"),
    BOUNDARY_DISTANCE("boundaryDistance"),
    BOUNDARY_DISTANCE_TYPE("boundaryDistanceType"),

    // Stop order settings

    STOP_ORDER_TRIGGERING_ENABLED("stopOrderTriggeringEnabled"),
    DEFAULT_SE_TRIGGERING_SIDE("stopOrderTriggeringDefaultStopEntryTriggeringSide"),
    DEFAULT_STOP_LOSS_TRIGGERING_SIDE("stopOrderTriggeringDefaultStopLossTriggeringSide"),

    FORWARDS_EXPIRY_TYPE("SETTINGS_FORWARDS"),

    // Client Sentiment

    CLIENT_SENTIMENT_ACTIVATED("clientSentimentActivated"),

    // Order Prices

    MIN_LIMIT_ORDER_DISTANCE("1"),
    MAX_LIMIT_ORDER_DISTANCE("99"),
    STOP_LOSS_LIMIT_24("stopLossLimit24"),
    STOP_LOSS_DEFAULT_DISTANCE("2"),

    // Charts

    CHART_TYPE_SELECTED("21"),
    CHART_INTERVAL_SELECTED("CHART_INTERVAL_SELECTED"),
    CHART_MAGNIFICATION_GLASS("CHART_MAGNIFICATION_GLASS"),
    CHART_THEME("chartTheme"),
    CHART_TEXT_SCALE("mobileChartTextScale"),

    // Account Netting

    ACCOUNT_NETTING_ENABLED("accountNettingEnabled"),

    // Dashboard Watchlist

    DASHBOARD_WATCHLIST_PRICES_SHOW_HIGHLOW("dashboardWatchlistPriceShowHighLow"),
    DASHBOARD_WATCHLIST_PRICES_SHOW_PERFORMANCE("dashboardWatchlistPriceShowPerformance"),

    MOBILE_HOME_SCREEN("mobileHomeScreen"),

    // Products

    PRODUCTS_LAYOUT("productLibrary_isAdvanced"),
    /**
     * The key names a boolean flag of the kind ProductLibraryStyle.fromIsNew turns into OLD or
     * NEW.
     */
    PRODUCTS_STYLE("productLibrary_isNew"),

    // Product details

    PRODUCTS_CHART_EXPANSION("product_list_expanded")
    ;
}
