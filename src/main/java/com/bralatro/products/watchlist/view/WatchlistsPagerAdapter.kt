/*
 * Backs a pager with one page per watchlist name, titled by that name; each page's fragment is
 * created from its position alone.
 */
package com.bralatro.products.watchlist.view

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import kotlin.properties.Delegates

class WatchlistsPagerAdapter(
    fragmentManager: FragmentManager,
    watchlistNames: List<String> = emptyList()
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Only assigning an unequal list triggers notifyDataSetChanged, so reassigning equal names
     * leaves the pages untouched.
     */
    var watchlistNames: List<String> by Delegates.observable(watchlistNames) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            notifyDataSetChanged()
        }
    }
    override fun getPageTitle(position: Int): String = watchlistNames[position]

    override fun getCount(): Int = watchlistNames.size

    override fun getItem(position: Int): WatchlistFragment = WatchlistFragment.newInstance(position)
}
