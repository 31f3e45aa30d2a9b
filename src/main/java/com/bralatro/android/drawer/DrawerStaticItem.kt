/*
 * Each constant pairs a drawer menu id with a localized title taken from the StringLiterals
 * singleton. Four of the constants also pass a NotificationType, and the rest fall back to the
 * null default. The titles are read from StringLiterals.instance when the enum class is first
 * initialized, so each constant keeps the MLString object that was held at that moment.
 */
package com.bralatro.android.drawer

import com.bralatro.android.R
import com.bralatro.android.base.MLString
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.notifications.NotificationType

/**
 * The fixed items of the navigation drawer. id is the item's id in the drawer menu and title the
 * text set on it. notificationType is set for the items that show a badge with the count of unread
 * notifications of that type.
 */
enum class DrawerStaticItem(val id: Int, val title: MLString, val notificationType: NotificationType? = null) {
    NAV_OPEN_LIVE_ACCOUNT(R.id.nav_open_live_account, StringLiterals.instance.OPEN_UP_A_LIVE_ACCOUNT),
    NAV_PAYMENTS(R.id.nav_payments, StringLiterals.instance.MENU_TAG_WEBPAYMENT),
    NAV_DASHBOARD(R.id.nav_dashboard, StringLiterals.instance.MENU_DASHBOARD),
    NAV_POSITIONS(R.id.nav_positions, StringLiterals.instance.MENU_POSITIONS),
    NAV_ORDERS(R.id.nav_orders, StringLiterals.instance.MENU_ORDERS),
    /**
     * Carries TRADE_EXEC_ALERT, so this item's badge counts unread notifications of that type.
     * Items without a third argument get null and show no badge.
     */
    NAV_EXECUTIONS(R.id.nav_executions, StringLiterals.instance.MENU_EXECUTIONS, NotificationType.TRADE_EXEC_ALERT),
    NAV_HISTORY(R.id.nav_history, StringLiterals.instance.MENU_HISTORY),
    /**
     * The title key is MENU_LIBRARY, not a products key, so match this entry by id rather than by
     * name.
     */
    NAV_PRODUCTS(R.id.nav_products, StringLiterals.instance.MENU_LIBRARY),
    NAV_WATCHLISTS(R.id.nav_watchlists, StringLiterals.instance.MENU_WATCHLIST),
    NAV_PRICEALERTS(R.id.nav_pricealerts, StringLiterals.instance.MENU_PRICE_ALERTS, NotificationType.PRICE_ALERT),
    NAV_NEWS(R.id.nav_news, StringLiterals.instance.MENU_MARKET_PULSE_NEWS, NotificationType.BREAKING_NEWS),
    NAV_INSIGHTS(R.id.nav_insights, StringLiterals.instance.MENU_MARKET_PULSE_INSIGHTS),
    NAV_CALENDAR(R.id.nav_calendar, StringLiterals.instance.MENU_MARKET_PULSE_CALENDAR, NotificationType.CALENDAR_EVENT),
    NAV_TV(R.id.nav_tv, StringLiterals.instance.MENU_CMC_TV),
    NAV_TWITTER(R.id.nav_twitter, StringLiterals.instance.MENU_CMC_TWITTER),
    NAV_ANALYSIS(R.id.nav_analysis, StringLiterals.instance.MENU_CMC_MARKETS_BLOG),
    NAV_PLATFORMTOURS(R.id.nav_platformtours, StringLiterals.instance.MENU_SUPPORT_PLATFORM_TOURS),
    NAV_STRATEGY(R.id.nav_strategy, StringLiterals.instance.MENU_SUPPORT_TRADING_STRATEGY),
    NAV_TRADEREVENTS(R.id.nav_traderevents, StringLiterals.instance.MENU_SUPPORT_TRADER_EVENTS),
    NAV_SMARTSERIES(R.id.nav_smartseries, StringLiterals.instance.MENU_SUPPORT_TRADING_SMART),
    /**
     * Uses the same MENU_SETTINGS title as the SETTINGS section in DrawerStaticGroup, so the
     * section and this item read the same.
     */
    NAV_SETTINGS(R.id.nav_settings, StringLiterals.instance.MENU_SETTINGS),
    NAV_NOTIFICATIONS(R.id.nav_notifications, StringLiterals.instance.MENU_NOTIFICATIONS),
    NAV_TERMS(R.id.nav_terms, StringLiterals.instance.MENU_TERMS_OF_USE),
    NAV_LEGAL(R.id.nav_legal, StringLiterals.instance.MENU_LEGAL_INFO),
    NAV_CONTACT(R.id.nav_contact, StringLiterals.instance.MENU_CONTACT_US)
}
