/*
 * Catalogue of screen and menu-tap analytics events, each identified by the screenName string it
 * reports. Fixed screens are singleton objects, so each can be compared by identity or matched in
 * a when. Only hub views, whose names vary at run time, need a new instance per event. No subtype
 * here supplies params, so every event built in this file carries the empty map.
 */
package com.bralatro.android.util.analytics.events

/**
 *  Analytics events tracked for the screens the user visits.
 */
sealed class NavigationEvent constructor(
    val screenName: String,
    val params: Map<String, String> = emptyMap()
) {
    /**
     * Strings prefixed "Menu | Tapped" label taps in the main menu. The others, such as MyAccounts
     * or SettingsOrderTickets, label screens by their own names.
     */
    object Positions : NavigationEvent(screenName = "Menu | Tapped positions")
    object Orders : NavigationEvent(screenName = "Menu | Tapped orders")
    object Watchlists : NavigationEvent(screenName = "Menu | Tapped watchlist")
    object Executions : NavigationEvent(screenName = "Menu | Tapped executions")
    object LibraryMenu : NavigationEvent(screenName = "Menu | Tapped product library")
    object SwitchAccount : NavigationEvent(screenName = "Menu | Tapped switch account")
    object MyAccounts : NavigationEvent(screenName = "My accounts")
    object Payments : NavigationEvent(screenName = "Menu | Tapped payments")
    object Dashboard : NavigationEvent(screenName = "Menu | Tapped dashboard")
    object History : NavigationEvent(screenName = "Menu | Tapped history")
    object PriceAlerts : NavigationEvent(screenName = "Menu | Tapped price alerts")
    object ReutersNews : NavigationEvent(screenName = "Menu | Tapped reuters news")
    object Insights : NavigationEvent(screenName = "Menu | Tapped insights")
    object Calendar : NavigationEvent(screenName = "Menu | Tapped calendar")
    object Settings : NavigationEvent(screenName = "Menu | Tapped settings")
    object SettingsOrderTickets : NavigationEvent(screenName = "Settings: Order Tickets")
    object Notifications : NavigationEvent(screenName = "Menu | Tapped notifications")
    object TermsOfUse : NavigationEvent(screenName = "Menu | Tapped terms")
    object LegalInformation : NavigationEvent(screenName = "Menu | Tapped legal ")
    object ContactUs : NavigationEvent(screenName = "Menu | Tapped contact ")

    /**
     * The screenName string, not the object name, decides the reported label. For example, CmcBlog
     * reports "CMC Blog" and CmcTv reports "Menu | Tapped TV".
     */
    object LogIn : NavigationEvent(screenName = "Log in")
    object OnboardingSplash : NavigationEvent(screenName = "Onboarding: Splash page")
    object OrderPlaced : NavigationEvent(screenName = "Order Placed: Confirmation")
    object OrderCancelled : NavigationEvent(screenName = "Order Cancelled: Confirmation")
    object CmcTv : NavigationEvent(screenName = "Menu | Tapped TV")
    object CmcTwtitter : NavigationEvent(screenName = "Menu | Tapped twitter")
    object CmcBlog : NavigationEvent(screenName = "CMC Blog")
    object PlatformTours : NavigationEvent(screenName = "Menu | Tapped platform tours")
    object TradingStrategies : NavigationEvent(screenName = "Menu | Tapped strategies")
    object LiveTradingEvents : NavigationEvent(screenName = "Menu | Tapped events")
    object TradingSmartSeries : NavigationEvent(screenName = "Menu | Tapped trading smart series")
    object Balance : NavigationEvent(screenName = "Menu | Tapped balance")
    object ProductLibrary : NavigationEvent(screenName = "Product Library Level 2")
    object MainMenuOpened : NavigationEvent(screenName = "Main menu tapped")
    object OnboardingLogin : NavigationEvent(screenName = "Onboarding Login Tapped")
    object OnboardingCreateAccount : NavigationEvent(screenName = "Onboarding Create Account Tapped")
    object OnboardingSignUp : NavigationEvent(screenName = "Onboarding Sign Up Tapped")
    object OpenLiveAccount : NavigationEvent(screenName = "Menu | Tapped Open Live Account")
    /**
     * Built per view: hubViewName is passed through as screenName unchanged, so it is still
     * readable through screenName even though the property is private. Being a plain class, two
     * instances with the same name are not equal under ==.
     */
    class CustomerHubNavigationEvent(private val hubViewName: String) : NavigationEvent(hubViewName)
}
