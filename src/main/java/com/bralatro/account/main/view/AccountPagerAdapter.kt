/*
 * Builds one pager page per AccountTab, in enum order, which AccountFragment relies on to map page
 * indexes to tabs.
 */
package com.bralatro.account.main.view

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.bralatro.account.PriceAlertsAndCalendarDisclaimerFragment
import com.bralatro.account.orders.view.OrdersFragment
import com.bralatro.account.positions.view.PositionsFragment
import com.bralatro.android.fragments.account.HistoryFragment
import com.bralatro.android.fragments.pricealerts.PriceAlertsFragment
import com.bralatro.android.mvp.executions.fragments.ExecutionsFragment
import com.bralatro.android.util.helpers.PriceAlertsAndCalendarHelper
import com.bralatro.main.view.NavigationParameters

class AccountPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val tabs = AccountTab.values()

    /**
     * Each call creates a new fragment. When a disclaimer is required, the price alerts page shows
     * it instead and passes navigation parameters for this tab.
     */
    override fun getItem(position: Int): Fragment = when (tabs[position]) {
        AccountTab.POSITIONS -> PositionsFragment()
        AccountTab.ORDERS -> OrdersFragment()
        AccountTab.PRICEALERTS ->
            if (PriceAlertsAndCalendarHelper.isDisclaimerRequired()) PriceAlertsAndCalendarDisclaimerFragment.newInstance(
                    NavigationParameters.Account(AccountTab.PRICEALERTS)
            ) else
                PriceAlertsFragment()
        AccountTab.EXECUTIONS -> ExecutionsFragment()
        AccountTab.HISTORY -> HistoryFragment()
    }

    /**
     * The count follows the enum, so a new AccountTab adds a page and needs a branch in getItem.
     */
    override fun getCount(): Int {
        return tabs.size
    }

    /**
     * Tabs start with their bare titles, and AccountFragment may later append counts.
     */
    override fun getPageTitle(position: Int): String = tabs[position].title.toString()
}
