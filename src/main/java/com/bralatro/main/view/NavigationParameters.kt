/*
 * Describes a destination on the main screen. Each case names the bottom bar item to highlight and
 * builds the fragment to show under it, and may also start an activity above that fragment. Cases
 * that carry a value hold the tab or watchlist to open. Instances are Serializable, so they can be
 * stored in a Bundle or an Intent.
 */
package com.bralatro.main.view

import android.content.Context
import android.support.v4.app.Fragment

import com.bralatro.account.main.view.AccountFragment
import com.bralatro.account.main.view.AccountTab
import com.bralatro.analysis.AnalysisFragment
import com.bralatro.analysis.AnalysisTab
import com.bralatro.android.mvp.customhome.fragments.DashboardFragment
import com.bralatro.main.bottombar.BottomBarItem
import com.bralatro.products.main.view.ProductsFragment
import com.bralatro.products.main.view.ProductsStaticTab
import com.bralatro.products.watchlist.view.WatchlistItem
import com.bralatro.products.watchlist.view.WatchlistsActivity

import java.io.Serializable

sealed class NavigationParameters : Serializable {

    abstract val bottomBarItem: BottomBarItem
    abstract fun createFragment(): Fragment
    /**
     * The default does nothing; WatchlistOnTop is the only case that overrides it.
     */
    open fun startActivityOnTop(context: Context) {}

    /**
     * A single object, since the dashboard destination takes no parameters.
     */
    object Dashboard : NavigationParameters() {
        override val bottomBarItem: BottomBarItem
            get() = BottomBarItem.HOME

        override fun createFragment() = DashboardFragment()
    }

    /**
     * Being a data class, two Analysis values for the same tab compare equal.
     */
    data class Analysis(private val tab: AnalysisTab) : NavigationParameters() {
        override val bottomBarItem: BottomBarItem
            get() = BottomBarItem.ANALYSIS

        override fun createFragment() = AnalysisFragment.create(tab)
    }

    data class Products(private val tab: ProductsStaticTab) : NavigationParameters() {
        override val bottomBarItem: BottomBarItem
            get() = BottomBarItem.PRODUCTS

        override fun createFragment() = ProductsFragment.create(tab)
    }

    data class Account(private val tab: AccountTab) : NavigationParameters() {
        override val bottomBarItem: BottomBarItem
            get() = BottomBarItem.ACCOUNT

        override fun createFragment() = AccountFragment.create(tab)
    }

    /**
     * Highlights PRODUCTS because the fragment it builds is the products screen on its watchlists
     * tab.
     */
    data class WatchlistOnTop(private val watchlist: WatchlistItem) : NavigationParameters() {
        override val bottomBarItem: BottomBarItem
            get() = BottomBarItem.PRODUCTS

        //The watchlists tab of the products fragment sits underneath the watchlist started on top
        override fun createFragment() = ProductsFragment.create(ProductsStaticTab.WATCHLISTS)

        /**
         * Opens the chosen watchlist in its own activity, stacked over the watchlists tab that
         * createFragment builds.
         */
        override fun startActivityOnTop(context: Context) {
            WatchlistsActivity.start(context, watchlist)
        }
    }
}
