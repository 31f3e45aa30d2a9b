// Stand-in for the fsbarata behaviors library, which no registry serves: a behavior that adds a menu.
package com.fsbarata.behaviors

import android.app.Activity
import android.support.annotation.MenuRes
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.fsbarata.behaviors.framework.AbstractLifecycleBehavior

/**
 * Inflates [menuRes] into the host's options menu and calls the listener given for an item's id
 * when that item is clicked.
 */
open class MenuBehavior(
    private val activityProvider: () -> Activity?,
    @MenuRes private val menuRes: Int,
    vararg items: Pair<Int, (MenuItem) -> Unit>
) : AbstractLifecycleBehavior() {

    private val clickListeners: Map<Int, (MenuItem) -> Unit> = items.toMap()

    /**
     * Rebuilds the activity's menu, so a behavior started after the menu was built shows its items.
     */
    override fun onStart() {
        activityProvider()?.invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater): Boolean {
        menuInflater.inflate(menuRes, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val listener = clickListeners[item.itemId] ?: return false
        listener(item)
        return true
    }
}
