/*
 * Adds a search action to the options menu and connects its SearchView to the system search
 * service. After the base behavior inflates the search menu, the view gets the hint and the
 * searchable configuration of the current activity.
 */
package com.bralatro.android.behaviors.activity

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.support.v7.widget.SearchView
import android.view.Menu
import android.view.MenuInflater

import com.bralatro.android.R
import com.fsbarata.behaviors.MenuBehavior

class MenuItemSearchBehavior(private val activityProvider: () -> Activity?, private val hint: String) : MenuBehavior(activityProvider, R.menu.menu_search) {

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater): Boolean {
        super.onCreateOptionsMenu(menu, menuInflater)

        // The provider must return an activity here, or the !! throws. A missing search item or
        // action view is skipped through the safe calls.
        activityProvider.invoke()!!.let {
            (it.getSystemService(Context.SEARCH_SERVICE) as SearchManager)
                    .let { manager ->
                        (menu.findItem(R.id.action_search)
                                ?.actionView as SearchView?)
                                ?.let { searchView ->
                                    searchView.queryHint = hint
                                    searchView.setSearchableInfo(manager.getSearchableInfo(it.componentName))
                                }
                    }
        }

        return true
    }
}
