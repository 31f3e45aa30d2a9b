package com.bralatro.android.behaviors.activity

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.SearchView
import android.view.Menu
import android.view.MenuInflater

import com.bralatro.android.R
import com.fsbarata.behaviors.framework.AbstractActivityBehavior

/**
 * Manages the SearchView with the id `search_view` found in the [activity]: once the content
 * view is available it is given the activity's searchable info. [queryChangedListener] gets
 * called whenever the query text changes.
 *
 * The [search_view] can then be accessed and used, e.g.
 * - to expand it (in [onCreateOptionsMenu]): use [expandByDefault] and [withKeyboard]
 *   to configure this.
 * - its focus is cleared in [onStop].
 */
class ToolbarSearchActivityBehavior(
        private val activity: Activity,
        private val queryChangedListener: ((String) -> Unit)? = null,
        private val expandByDefault: Boolean = false,
        private val withKeyboard: Boolean = false) : AbstractActivityBehavior() {

    /**
     * The first lookup is cached by lazy, so this must not be read before the activity's content
     * view is set.
     */
    val search_view by lazy { activity.findViewById<android.support.v7.widget.SearchView>(R.id.search_view) }

    var isCreatedForTheFirstTime = false

    override fun onContentViewAvailable() {
        super.onContentViewAvailable()

        val searchManager = activity.getSystemService(Context.SEARCH_SERVICE) as SearchManager

        search_view.setSearchableInfo(searchManager.getSearchableInfo(activity.componentName))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh creation rather than a recreation from saved state.
        isCreatedForTheFirstTime = (savedInstanceState == null)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater): Boolean {
        initExpansion()
        initQueryListener()

        return false
    }

    override fun onStop() {
        search_view.clearFocus()
    }

    private fun initExpansion() {
        if (expandByDefault) {
            search_view.onActionViewExpanded()

            // Focus is kept only when withKeyboard is set and this is the first creation. On a
            // recreation, or without withKeyboard, it is cleared right after expanding.
            if (!withKeyboard || !isCreatedForTheFirstTime) {
                search_view.clearFocus()
            }
        }
    }

    private fun initQueryListener() {
        val newQueryChangedListener = queryChangedListener

        if (newQueryChangedListener != null) {
            search_view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String) : Boolean {
                    newQueryChangedListener(newText)
                    // True marks the text change as handled by the listener.
                    return true
                }

                // False lets the SearchView perform its default submit action, which uses the
                // searchable info set in onContentViewAvailable.
                override fun onQueryTextSubmit(query: String): Boolean = false
            })
        }
    }

}
