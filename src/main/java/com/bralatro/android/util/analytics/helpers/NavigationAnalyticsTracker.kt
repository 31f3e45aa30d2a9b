/*
 * Turns a selection in the navigation drawer into an analytics event and sends it through the
 * injected analytics. Fixed entries map straight to a NavigationEvent. The ten customer hub slots
 * are resolved at click time by index into the views currently held by the customer hub data.
 * Headers and other entries that are not navigation targets send nothing.
 */
package com.bralatro.android.util.analytics.helpers

import com.bralatro.android.mvp.actiondrawer.ActionBarPosition
import com.bralatro.android.mvp.customerhub.datamanager.ICustomerHubData
import com.bralatro.android.util.analytics.IAnalytics
import com.bralatro.android.util.analytics.events.NavigationEvent

/**
 * The customer hub data is nullable; while it is null, clicks on customer hub slots are never
 * tracked, but all other entries still are.
 */
class NavigationAnalyticsTracker(
    private val analytics: IAnalytics,
    private val customerHubData: ICustomerHubData?
) {

    fun trackItemSelected(item: ActionBarPosition) {
        // The when is used as a value, so it must cover every ActionBarPosition constant; adding a
        // constant to the enum will not compile until it is mapped here or added to the null
        // group.
        val event = when (item) {
            // handle hardcoded options
            ActionBarPosition.AB_SWITCH_ACCOUNT -> NavigationEvent.SwitchAccount

            ActionBarPosition.AB_POSITIONS -> NavigationEvent.Positions

            ActionBarPosition.AB_ORDERS -> NavigationEvent.Orders

            ActionBarPosition.AB_PAYMENTS -> NavigationEvent.Payments

            ActionBarPosition.AB_HISTORY -> NavigationEvent.History

            ActionBarPosition.AB_LIBRARY -> NavigationEvent.LibraryMenu

            ActionBarPosition.AB_WATCHLISTS -> NavigationEvent.Watchlists

            ActionBarPosition.AB_PRICE_ALERTS -> NavigationEvent.PriceAlerts

            ActionBarPosition.AB_NEWS -> NavigationEvent.ReutersNews

            ActionBarPosition.AB_INSIGHTS -> NavigationEvent.Insights

            ActionBarPosition.AB_CALENDAR -> NavigationEvent.Calendar

            ActionBarPosition.AB_SETTINGS -> NavigationEvent.Settings

            ActionBarPosition.AB_TERMS_OF_USE -> NavigationEvent.TermsOfUse

            ActionBarPosition.AB_LEGAL_INFORMATION -> NavigationEvent.LegalInformation

            ActionBarPosition.AB_CONTACT_US -> NavigationEvent.ContactUs

            ActionBarPosition.AB_CMC_TV -> NavigationEvent.CmcTv

            ActionBarPosition.AB_CMC_TWITTER -> NavigationEvent.CmcTwtitter

            ActionBarPosition.AB_CMC_PLATFORM_TOURS -> NavigationEvent.PlatformTours

            ActionBarPosition.AB_CMC_TRADING_STRATEGY -> NavigationEvent.TradingStrategies

            ActionBarPosition.AB_CMC_LIVE_TRADER_EVENTS -> NavigationEvent.LiveTradingEvents

            ActionBarPosition.AB_CMC_TRADING_SMART -> NavigationEvent.TradingSmartSeries

            ActionBarPosition.AB_EXECUTIONS -> NavigationEvent.Executions

            ActionBarPosition.AB_NOTIFICATIONS_MAIN_SETTINGS -> NavigationEvent.Notifications
            ActionBarPosition.AB_DASHBOARD -> NavigationEvent.Dashboard

            ActionBarPosition.AB_HEADER_ACCOUNT_VALUE -> NavigationEvent.Balance

            // handle dynamic options
            ActionBarPosition.AB_CUSTOMER_HUB_POS_01,
            ActionBarPosition.AB_CUSTOMER_HUB_POS_02,
            ActionBarPosition.AB_CUSTOMER_HUB_POS_03,
            ActionBarPosition.AB_CUSTOMER_HUB_POS_04,
            ActionBarPosition.AB_CUSTOMER_HUB_POS_05,
            ActionBarPosition.AB_CUSTOMER_HUB_POS_06,
            ActionBarPosition.AB_CUSTOMER_HUB_POS_07,
            ActionBarPosition.AB_CUSTOMER_HUB_POS_08,
            ActionBarPosition.AB_CUSTOMER_HUB_POS_09,
            ActionBarPosition.AB_CUSTOMER_HUB_POS_10 -> handleCustomerHubPositionClick(item)

            ActionBarPosition.AB_OPEN_A_LIVE_ACCOUNT -> NavigationEvent.OpenLiveAccount

            // These entries send no event.
            ActionBarPosition.AB_HEADER_ACCOUNT,
            ActionBarPosition.AB_TRADING_TOOLS,
            ActionBarPosition.AB_SPEED_BET,
            ActionBarPosition.AB_TRADING_MISC,
            ActionBarPosition.AB_HEADER_SETTINGS,
            ActionBarPosition.AB_HEADER_MISC,
            ActionBarPosition.AB_VERSION_NUMBER,
            ActionBarPosition.AB_BINARIES,
            ActionBarPosition.AB_CMC_MARKET_ANALYSIS,
            ActionBarPosition.AB_SUPPORT_SECTION,
            ActionBarPosition.AB_NOTIFICATIONS_EMAIL_SETTINGS,
            ActionBarPosition.AB_SWITCH_ACCOUNTS_HEADER,
            ActionBarPosition.AB_CUSTOMER_HUB_POS_HEADER,
            ActionBarPosition.AB_NOT_IN_ACTION_BAR -> null
        }

        // A null result sends nothing, so each call sends at most one event.
        event?.let { analytics.trackEvent(it) }
    }

    /**
     * Returns null when there is no customer hub data or when the slot has no matching view.
     */
    private fun handleCustomerHubPositionClick(item: ActionBarPosition): NavigationEvent? {
        val customerHubData = customerHubData ?: return null
        // This offset equals the slot's zero-based index only while POS_01 to POS_10 are declared
        // consecutively in the enum; in that order POS_03 gives 2.
        val position = item.ordinal - ActionBarPosition.AB_CUSTOMER_HUB_POS_01.ordinal

        // The hub can list fewer views than there are slots; with 4 views, POS_07 gives position
        // 6, which fails this check and sends nothing.
        return if (position in 0 until customerHubData.availableViews.size) {
            val requestedViewData = customerHubData.availableViews[position]
            // The event carries the view's name, so hub clicks are reported by view name rather
            // than by slot number.
            NavigationEvent.CustomerHubNavigationEvent(requestedViewData.name)
        } else {
            null
        }
    }
}
