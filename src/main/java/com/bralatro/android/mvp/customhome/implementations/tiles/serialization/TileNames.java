/*
 * Holds the type strings that name each kind of dashboard tile in a stored layout. TileSerializer
 * keeps one instance, writes these strings when it saves a tile, and compares incoming types
 * against them with equals. Each value must therefore stay unique and unchanged for saved layouts
 * to load back into the same tile.
 */
package com.bralatro.android.mvp.customhome.implementations.tiles.serialization;

class TileNames {

    final String Calendar = "CALENDAR";
    final String Clock = "CLOCK";
    final String CmcTv = "CMC_TV";
    final String ContactUs = "CONTACT_US";
    final String Executions = "EXECUTIONS";
    final String History = "HISTORY";
    final String Insights = "INSIGHTS";
    final String LegalInfo = "LEGAL";
    final String Logout = "LOGOUT";
    final String News = "NEWS";
    final String Notifications = "NOTIFICATIONS";
    final String Orders = "ORDERS";
    final String Payments = "PAYMENTS";
    final String Positions = "POSITIONS";
    final String PriceAlerts = "PRICE_ALERTS";
    final String ProductLibrary = "LIBRARY";
    final String Settings = "SETTINGS";
    final String SwitchAccount = "SWITCH_ACCOUNT";
    final String TermsOfUse = "TERMS_OF_USE";
    final String WatchlistPrices = "WATCHLIST_PRICES";
    final String WatchlistCharts = "WATCHLIST_CHARTS";
    final String WatchlistNews = "WATCHLIST_NEWS";
    final String WatchlistSentiment = "WATCHLIST_SENTIMENT";
    String AccountValue = "ACCOUNT_VALUE";
}
