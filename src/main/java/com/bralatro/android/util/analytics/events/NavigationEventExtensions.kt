/*
 * Maps a navigation drawer menu item to the ActionBarPosition for the same screen by matching the
 * item's resource id. Callers get null for items that have no mapped position.
 */
package com.bralatro.android.util.analytics.events

import android.view.MenuItem
import com.bralatro.android.R
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition

/**
 * Compares itemId against each R.id constant and returns the position from the first matching
 * branch; for example, nav_products gives AB_LIBRARY. Any id not listed falls to else and yields
 * null, so callers must handle null before using the position.
 */
fun MenuItem.toActionBarPosition(): ActionBarPosition? {
    return when (this.itemId) {
        R.id.nav_analysis -> ActionBarPosition.AB_CMC_MARKET_ANALYSIS
        R.id.nav_calendar -> ActionBarPosition.AB_CALENDAR
        R.id.nav_contact -> ActionBarPosition.AB_CONTACT_US
        R.id.nav_dashboard -> ActionBarPosition.AB_DASHBOARD
        R.id.nav_executions -> ActionBarPosition.AB_EXECUTIONS
        R.id.nav_history -> ActionBarPosition.AB_HISTORY
        R.id.nav_insights -> ActionBarPosition.AB_INSIGHTS
        R.id.nav_legal -> ActionBarPosition.AB_LEGAL_INFORMATION
        R.id.nav_news -> ActionBarPosition.AB_NEWS
        R.id.nav_notifications -> ActionBarPosition.AB_NOTIFICATIONS_MAIN_SETTINGS
        R.id.nav_orders -> ActionBarPosition.AB_ORDERS
        R.id.nav_platformtours -> ActionBarPosition.AB_CMC_PLATFORM_TOURS
        R.id.nav_positions -> ActionBarPosition.AB_POSITIONS
        R.id.nav_pricealerts -> ActionBarPosition.AB_PRICE_ALERTS
        R.id.nav_products -> ActionBarPosition.AB_LIBRARY
        R.id.nav_settings -> ActionBarPosition.AB_SETTINGS
        R.id.nav_smartseries -> ActionBarPosition.AB_CMC_TRADING_SMART
        R.id.nav_strategy -> ActionBarPosition.AB_CMC_TRADING_STRATEGY
        R.id.nav_terms -> ActionBarPosition.AB_TERMS_OF_USE
        R.id.nav_traderevents -> ActionBarPosition.AB_CMC_LIVE_TRADER_EVENTS
        R.id.nav_tv -> ActionBarPosition.AB_CMC_TV
        R.id.nav_twitter -> ActionBarPosition.AB_CMC_TWITTER
        R.id.nav_watchlists -> ActionBarPosition.AB_WATCHLISTS
        else -> null
    }
}
