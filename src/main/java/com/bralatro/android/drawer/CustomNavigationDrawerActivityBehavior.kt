/*
 * Runs an activity's navigation drawer. Once the content view exists, it finds the drawer and its
 * NavigationView and sets item titles and fixed visibilities. After that it keeps visibilities,
 * badge counts and a customer-hub submenu in line with feature flags, notifications and hub data.
 * A selected item either dispatches a NavigateEvent for a standalone screen or starts MainActivity
 * with NavigationParameters for a tab, and analytics records it. onContentViewAvailable must run
 * before onStart and onResume, because both read the lateinit views; onResume subscribes and
 * registers what onPause tears down, and onStart/onStop pair the drawer listener.
 */
package com.bralatro.android.drawer

import android.graphics.drawable.Drawable
import android.support.annotation.IdRes
import android.support.design.widget.NavigationView
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.os.bundleOf

import com.bralatro.account.main.view.AccountTab
import com.bralatro.account.value.view.AccountSummaryView
import com.bralatro.analysis.AnalysisTab
import com.bralatro.android.R
import com.bralatro.android.events.base.EventDispatcher
import com.bralatro.android.events.navigate.NavigateEvent
import com.bralatro.android.ioc.di.getAccountComponent
import com.bralatro.android.ioc.di.getApplicationComponent
import com.bralatro.android.model.Activities
import com.bralatro.android.model.AppModel
import com.bralatro.android.model.StringLiterals
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType
import com.bralatro.android.mvp.customerhub.datamanager.CustomerHubDataManager
import com.bralatro.android.notifications.INotificationListener
import com.bralatro.android.notifications.NotificationManager
import com.bralatro.android.util.analytics.events.NavigationEvent
import com.bralatro.android.util.analytics.events.toActionBarPosition
import com.bralatro.android.util.analytics.helpers.NavigationAnalyticsTracker
import com.bralatro.config.feature.IFeatureAvailabilityProvider
import com.bralatro.feature.CCMSFeatureAvailabilityProvider
import com.bralatro.main.view.MainActivity
import com.bralatro.main.view.NavigationParameters
import com.bralatro.products.main.view.ProductsStaticTab
import com.fsbarata.behaviors.framework.AbstractActivityBehavior

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign

/**
 * The generator's default is built from the same customerHubDataManager parameter, so the submenu
 * and the related-item visibilities read one data source unless a caller passes a different
 * generator.
 */
class CustomNavigationDrawerActivityBehavior(
        private val activity: AppCompatActivity,
        @IdRes private val navigationViewId: Int,
        @IdRes private val drawerLayoutId: Int,
        private val customerHubDataManager: CustomerHubDataManager = AppModel.instance.customerHubDataManager,
        private val customerHubDrawerGenerator: CustomerHubMenuItemsCreator = CustomerHubMenuItemsCreator(customerHubDataManager)
) : AbstractActivityBehavior() {

    /**
     * Assigned in onContentViewAvailable; any lifecycle callback that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var drawer: DrawerLayout
    private lateinit var navigationView: NavigationView
    /**
     * Registered with NotificationManager in onResume and unregistered in onPause, so badge counts
     * only refresh while the activity is resumed.
     */
    private val notificationsListener: INotificationListener = object : INotificationListener {
        override fun notificationsUpdated() {
            updateBadges()
        }
    }
    /**
     * Collects every subscription made in onResume; clear() disposes them but leaves the container
     * usable, so the next onResume can add to it again.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the value returned by each hub item's image load, keyed by its item details, and is
     * emptied each time the submenu is rebuilt; equal details keys overwrite each other.
     */
    private val loadingImageReferences: MutableMap<CustomerHubMenuItemDetails, Any> = mutableMapOf()

    /**
     * Only onDrawerOpened does work, sending one MainMenuOpened analytics event each time the
     * drawer finishes opening.
     */
    private val drawerListener = object: DrawerLayout.DrawerListener{
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

        override fun onDrawerOpened(drawerView: View) {
            getApplicationComponent().analytics().trackEvent(NavigationEvent.MainMenuOpened)
        }

        override fun onDrawerClosed(drawerView: View) {}

        override fun onDrawerStateChanged(newState: Int) {}
    }

    /**
     * Lazy, so the account component is first queried when updateItemVisibilities or
     * updateCustomerHubRelatedItems first reads it.
     */
    private val ccmsFeatureAvailabilityProvider: CCMSFeatureAvailabilityProvider by lazy {
        getAccountComponent().ccmsFeatureAvailabilityProvider
    }

    private val featureAvailabilityProvider: IFeatureAvailabilityProvider by lazy {
        getAccountComponent().featureAvailabilityProvider
    }

    companion object {
        /**
         * Entries also reachable from the bottom bar; onResume hides them while the bottom bar is
         * available.
         */
        private val NAV_DRAWER_ITEMS_DUPLICATING_BOTTOMBAR = setOf(
                DrawerStaticItem.NAV_POSITIONS,
                DrawerStaticItem.NAV_ORDERS,
                DrawerStaticItem.NAV_PRICEALERTS,
                DrawerStaticItem.NAV_EXECUTIONS,
                DrawerStaticItem.NAV_HISTORY,
                DrawerStaticItem.NAV_PRODUCTS,
                DrawerStaticItem.NAV_WATCHLISTS
        )
    }

    override fun onContentViewAvailable() {
        navigationView = activity.findViewById(navigationViewId)
        drawer = activity.findViewById(drawerLayoutId)
        // close the drawer and navigate when a menu item is picked
        navigationView.setNavigationItemSelectedListener { menuItem ->
            drawer.closeDrawers()
            // The drawer is closed before navigating; returning true tells NavigationView to show
            // the item as selected.
            onItemSelected(menuItem)
            true
        }

        val nav_pricealertsItem = navigationView.menu.findItem(R.id.nav_pricealerts)
        val actionView = nav_pricealertsItem.actionView

        // Header 0 must contain both views, because a missing one makes findViewById return null
        // and the click-listener call throws.
        navigationView.getHeaderView(0).let { nvHeader ->
            nvHeader.findViewById<AccountSummaryView>(R.id.account_summary_view).setOnClickListener {
                onAccountClicked()
            }
            nvHeader.findViewById<View>(R.id.account_switch_view).setOnClickListener {
                onAccountSwitchClicked()
            }
        }
        // Throws IllegalStateException if any DrawerStaticGroup or DrawerStaticItem id is absent
        // from the menu, so the menu resource and the enums must stay matched.
        setNavigationItemTitles()
        // These flags are applied once here and are not re-read on resume.
        updateItemVisibilities()
    }

    override fun onStart() {
        // Uses the view's parent rather than the drawer field; if that parent is not a
        // DrawerLayout, no listener is added and no open events are tracked.
        super.onStart()
        (navigationView.parent as? DrawerLayout)?.addDrawerListener(drawerListener)
    }

    override fun onStop() {
        super.onStop()
        (navigationView.parent as? DrawerLayout)?.removeDrawerListener(drawerListener)
    }

    override fun onResume() {

        // Called here as well because the notifications listener only reports later changes.
        updateBadges()

        // Each item is shown only when the bottom bar is unavailable and its feature is on: bottom
        // bar false and news true shows NAV_NEWS, while bottom bar true hides it whatever the
        // feature says.
        compositeDisposable += syncWithWhenNoBottomBarAvailable(DrawerStaticItem.NAV_DASHBOARD, featureAvailabilityProvider.isDashboardAvailableObservable())
        compositeDisposable += syncWithWhenNoBottomBarAvailable(DrawerStaticItem.NAV_NEWS, featureAvailabilityProvider.isNewsAvailableObservable())
        compositeDisposable += syncWithWhenNoBottomBarAvailable(DrawerStaticItem.NAV_INSIGHTS, featureAvailabilityProvider.isInsightsAvailableObservable())
        compositeDisposable += syncWithWhenNoBottomBarAvailable(DrawerStaticItem.NAV_TWITTER, featureAvailabilityProvider.isTwitterAvailableObservable())
        compositeDisposable += syncWithWhenNoBottomBarAvailable(DrawerStaticItem.NAV_TV, featureAvailabilityProvider.isCmcTvAvailableObservable())
        compositeDisposable += syncWithWhenNoBottomBarAvailable(DrawerStaticItem.NAV_CALENDAR, featureAvailabilityProvider.isMarketCalendarAvailableObservable())
        // The inverse rule for items that duplicate the bottom bar: true hides them, while false
        // or null shows them.
        compositeDisposable += featureAvailabilityProvider.getBottomBarAvailable().observeOn(AndroidSchedulers.mainThread()).subscribe { bottomBarAvailable: Boolean? ->
            for (drawerItem in NAV_DRAWER_ITEMS_DUPLICATING_BOTTOMBAR) {
                val menuItem = navigationView.menu.findItem(drawerItem.id)
                if (menuItem != null) {
                    // A menu item missing from the menu is skipped rather than failing.
                    menuItem.isVisible = bottomBarAvailable == null || !bottomBarAvailable
                }
            }
        }

        // Must be balanced by the unregister in onPause, or the listener stays registered past the
        // resumed state.
        NotificationManager.getInstance().registerForNotificationUpdateEvent(notificationsListener)


        // Rebuilds both hub-dependent parts of the menu whenever a CustomerHubDataUpdated event
        // arrives while resumed.
        compositeDisposable += GlobalEventBus.instance.subscribeOnMainThread(Consumer {
            updateCustomerHubRelatedItems()
            updateCustomerHubSubMenu()
        }, GlobalEventType.CustomerHubDataUpdated)

        // Run once now so the menu matches current hub data without waiting for an event.
        updateCustomerHubRelatedItems()
        updateCustomerHubSubMenu()

    }

    /**
     * Clearing here and re-adding in onResume keeps exactly one set of live subscriptions per
     * resume, never duplicates.
     */
    override fun onPause() {
        NotificationManager.getInstance().unregisterForNotificationUpdateEvent(notificationsListener)
        compositeDisposable.clear()
    }

    /**
     * combineLatest emits only after both sources have emitted once; until then the item keeps
     * whatever visibility it had.
     */
    private fun syncWithWhenNoBottomBarAvailable(drawerItem: DrawerStaticItem,
                                                 featureAvailableObservable: Observable<Boolean>) =
            syncWith(
                    drawerItem,
                    Observables.combineLatest(
                            featureAvailabilityProvider.getBottomBarAvailable(),
                            featureAvailableObservable
                    ) { isBottomBarAvailable, featureAvailable ->
                        !isBottomBarAvailable && featureAvailable
                    }
            )

    /**
     * Observed on the main thread because the result is written straight onto a menu item; an id
     * not found in the menu is ignored.
     */
    private fun syncWith(drawerItem: DrawerStaticItem,
                         featureAvailableObservable: Observable<Boolean>) = featureAvailableObservable.observeOn(AndroidSchedulers.mainThread()).subscribe { isAvailable ->
        val menuItem = navigationView.menu.findItem(drawerItem.id)
        if (menuItem != null) {
            menuItem.isVisible = isAvailable
        }
    }

    /**
     * Open-live-account shows only when its flag is on and the hub has no items; payments shows
     * only when its module is on and the hub has no My Account page.
     */
    private fun updateCustomerHubRelatedItems() {
        navigationView.menu.findItem(DrawerStaticItem.NAV_OPEN_LIVE_ACCOUNT.id).isVisible = ccmsFeatureAvailabilityProvider.isOpenLiveAccountAvailable &&
                !customerHubDataManager.customerHubHasAnyItems()

        navigationView.menu.findItem(DrawerStaticItem.NAV_PAYMENTS.id).isVisible = (
                ccmsFeatureAvailabilityProvider.isPaymentsModuleAvailable &&
                        !customerHubDataManager.customerHubHasMyAccountPage()
                )
    }

    /**
     * Full rebuild rather than a diff: the group's visibility and title are reset, its submenu and
     * the image map are cleared, then one entry is added per item, so an empty list leaves the
     * group hidden.
     */
    private fun updateCustomerHubSubMenu() {
        val customerHubMenuItems = customerHubDrawerGenerator.getCustomerHubMenuItems()
        // R.id.my_cmc_items must exist and carry a submenu, or this block throws.
        val myCmcSubMenu = navigationView.menu.findItem(R.id.my_cmc_items).apply {
            isVisible = customerHubMenuItems.isNotEmpty()
            title = StringLiterals.instance.MENU_ACCOUNT_CUSTOMERHUB.toString()
            subMenu.clear()
        }
        loadingImageReferences.clear()
        customerHubMenuItems.forEach { itemDetails ->
            // add new items to the parent
            myCmcSubMenu.subMenu.addCustomerHubMenuItem(itemDetails)
        }
    }

    /**
     * Each entry gets its name as title, its own click listener, and a BadgeView action view
     * showing badgeCount.
     */
    private fun Menu.addCustomerHubMenuItem(itemDetails: CustomerHubMenuItemDetails) {
        val item = add(itemDetails.name).apply {
            setOnMenuItemClickListener {
                customerHubMenuSelected(itemDetails)
                true
            }
            val view = BadgeView(activity)
            view.setCount(itemDetails.badgeCount)
            actionView = view
        }
        (itemDetails to itemDetails.imageLoader.load(activity) { result: Drawable? ->
            if (result != null) {
                // The load callback writes to the captured item, so the icon lands on the entry it
                // was requested for.
                item.icon = result
            } else {
                // A null drawable clears the icon with resource id 0.
                item.setIcon(0)
            }
        }).apply {
            // first is the item details and second is the loader's return value.
            loadingImageReferences[first] = second
        }
    }

    /**
     * Navigation uses the item's own destination and bundle; unlike static items, no analytics
     * call is made here.
     */
    private fun customerHubMenuSelected(customerHubMenuItemDetails: CustomerHubMenuItemDetails) {
        EventDispatcher.instance.dispatch(
                NavigateEvent.create(customerHubMenuItemDetails.activityDestination, this,
                        customerHubMenuItemDetails.bundle
                ))
    }

    private fun setNavigationItemTitles() {
        navigationView.menu.apply {
            DrawerStaticGroup.values().forEach { group ->
                findItem(group.id)?.setTitle(group.title.toString()) ?: error("Static group not found $group")
            }
            DrawerStaticItem.values().forEach { item ->
                findItem(item.id)?.setTitle(item.title.toString()) ?: error("Static item not found $item")
            }
        }
    }

    /**
     * Any of these ids missing from the menu makes findItem return null and the assignment throw.
     */
    private fun updateItemVisibilities() {
        navigationView.menu.apply {
            findItem(DrawerStaticItem.NAV_NOTIFICATIONS.id).isVisible = ccmsFeatureAvailabilityProvider.isNotificationsModuleAvailable
            findItem(DrawerStaticItem.NAV_PLATFORMTOURS.id).isVisible = ccmsFeatureAvailabilityProvider.isCmcPlatformToursAvailable
            findItem(DrawerStaticItem.NAV_ANALYSIS.id).isVisible = ccmsFeatureAvailabilityProvider.isMarketAnalysisAvailable
            findItem(DrawerStaticItem.NAV_STRATEGY.id).isVisible = ccmsFeatureAvailabilityProvider.isCmcTradingStrategyAvailable
            findItem(DrawerStaticItem.NAV_TRADEREVENTS.id).isVisible = ccmsFeatureAvailabilityProvider.isCmcEducationAvailable
            findItem(DrawerStaticItem.NAV_SMARTSERIES.id).isVisible = ccmsFeatureAvailabilityProvider.isCmcTradingSmartSeriesAvailable
            findItem(DrawerStaticItem.NAV_TERMS.id).isVisible = ccmsFeatureAvailabilityProvider.isTermsOfUseAvailable
            findItem(DrawerStaticItem.NAV_LEGAL.id).isVisible = ccmsFeatureAvailabilityProvider.isLegalInfoAvailable
            findItem(DrawerStaticItem.NAV_CONTACT.id).isVisible = ccmsFeatureAvailabilityProvider.isContactUsAvailable
        }
    }

    /**
     * For each static item with an action view, the count comes from NotificationManager for that
     * item's notificationType; an action view that is not a BadgeView throws ClassCastException.
     */
    private fun updateBadges() {
        navigationView.menu.apply {
            for (item in DrawerStaticItem.values()) {
                val menuItem = findItem(item.id)
                // Items without an action view yield null here and are skipped.
                val actionView = menuItem?.actionView as BadgeView?

                if (actionView != null) {
                    actionView.setCount(NotificationManager.getInstance()
                            .getNumberOfNotificationsFor(item.notificationType)
                    )
                }
            }
        }
    }

    /**
     * Navigates to account margin information with RESET_ROOT_TRACKING set, then records the
     * header account tap.
     */
    private fun onAccountClicked() {
        drawer.closeDrawers()
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_MARGIN_INFORMATION, this,
                bundleOf("RESET_ROOT_TRACKING" to true)
        ))
        trackItemSelected(ActionBarPosition.AB_HEADER_ACCOUNT_VALUE)
    }

    /**
     * Sends the user back through initial loading with ACCOUNT_SWITCH_BUNDLE_KEY set, then records
     * the switch tap.
     */
    private fun onAccountSwitchClicked() {
        drawer.closeDrawers()
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.INITIAL_LOADING, this,
                bundleOf("ACCOUNT_SWITCH_BUNDLE_KEY" to true)
        ))
        trackItemSelected(ActionBarPosition.AB_SWITCH_ACCOUNT)
    }

    /**
     * A fresh tracker is built on each call, so it always sees the hub data current at that
     * moment.
     */
    private fun trackItemSelected(item: ActionBarPosition) {
        NavigationAnalyticsTracker(
                getApplicationComponent().analytics(),
                customerHubDataManager.data
        ).trackItemSelected(item)
    }

    private fun onItemSelected(menuItem: MenuItem) {
        // Items with no ActionBarPosition mapping are not tracked.
        menuItem.toActionBarPosition()?.let(::trackItemSelected)

        // The local activity shadows the constructor property, which is why the launch below uses
        // this.activity. First is a standalone destination dispatched as a NavigateEvent; second
        // is a MainActivity tab target.
        val (activity, params) = when (menuItem.itemId) {
            R.id.nav_dashboard -> Pair(null, NavigationParameters.Dashboard)
            R.id.nav_watchlists -> Pair(null, NavigationParameters.Products(ProductsStaticTab.WATCHLISTS))
            R.id.nav_products -> Pair(null, NavigationParameters.Products(ProductsStaticTab.TOPICAL))
            R.id.nav_positions -> Pair(null, NavigationParameters.Account(AccountTab.POSITIONS))
            R.id.nav_orders -> Pair(null, NavigationParameters.Account(AccountTab.ORDERS))
            R.id.nav_history -> Pair(null, NavigationParameters.Account(AccountTab.HISTORY))
            R.id.nav_executions -> Pair(null, NavigationParameters.Account(AccountTab.EXECUTIONS))
            R.id.nav_pricealerts -> Pair(null, NavigationParameters.Account(AccountTab.PRICEALERTS))
            R.id.nav_news -> Pair(null, NavigationParameters.Analysis(AnalysisTab.NEWS))
            R.id.nav_twitter -> Pair(null, NavigationParameters.Analysis(AnalysisTab.TWITTER))
            R.id.nav_tv -> Pair(null, NavigationParameters.Analysis(AnalysisTab.CMC_TV))
            R.id.nav_calendar -> Pair(null, NavigationParameters.Analysis(AnalysisTab.CALENDAR))
            R.id.nav_analysis -> Pair(Activities.CMC_MARKETS_BLOG, null)
            R.id.nav_insights -> Pair(null, NavigationParameters.Analysis(AnalysisTab.INSIGHTS))
            R.id.nav_open_live_account -> Pair(Activities.SIGN_UP_LIVE, null)
            R.id.nav_payments -> Pair(Activities.PAYMENTS, null)
            R.id.nav_settings -> Pair(Activities.SETTINGS, null)
            R.id.nav_notifications -> Pair(Activities.NOTIFICATIONS_MAIN_SETTINGS, null)
            R.id.nav_platformtours -> Pair(Activities.CMC_PLATFORM_TOURS, null)
            R.id.nav_traderevents -> Pair(Activities.CMC_LIVE_TRADER_EVENTS, null)
            R.id.nav_smartseries -> Pair(Activities.CMC_TRADING_SMART_SERIES, null)
            R.id.nav_strategy -> Pair(Activities.CMC_TRADING_STRATEGY, null)
            R.id.nav_terms -> Pair(Activities.TERMS_OF_USE, null)
            R.id.nav_legal -> Pair(Activities.ABOUT_US_LEGAL, null)
            R.id.nav_contact -> Pair(Activities.ABOUT_US_CONTACTS, null)
            else -> Pair(null, null)
        }
        // For example, nav_settings gives (SETTINGS, null), so only this dispatch runs.
        if (activity != null) {
            EventDispatcher.instance.dispatch(NavigateEvent.create(activity))
        }
        // For example, nav_orders gives (null, Account(ORDERS)), so MainActivity opens on that
        // tab; an unmapped id gives (null, null) and does nothing beyond tracking.
        if (params != null) {
            this.activity.startActivity(MainActivity.createIntent(this.activity, params))
        }
    }
}
