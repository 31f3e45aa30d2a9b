/*
 * Wraps a multi-select action mode: creating and destroying the mode notifies the observer, and
 * each check change or prepare pass calls the subclass's refresh to update the menu. A tapped menu
 * item is matched by id against the actions, and its handler gets the positions currently checked
 * in the helper.
 */
package com.bralatro.android.util.recyclerview.multichoice

import android.support.annotation.MenuRes
import android.support.v7.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.core.util.keyIterator

/**
 * MultiChoiceModeListener wrapper that notifies [ActionModeObserver] about
 * [android.support.v7.view.ActionMode] changes
 */
abstract class AbstractMultiChoiceModeListener(
    private val multiChoiceHelper: MultiChoiceHelper,
    private val actionModeObserver: ActionModeObserver,

    @MenuRes
    private val menuRes: Int,

    private vararg val actions: Pair<Int, ((List<Int>) -> Unit)?>
) : MultiChoiceHelper.MultiChoiceModeListener {

    companion object {
        private const val FULL_ALPHA = 255
        private const val HALF_ALPHA = 128
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // The first pair with this id wins. If it has no handler, or nothing is checked, the
        // method returns false. Otherwise the handler runs and it returns true. For example, with
        // checked positions {2, 5} the handler gets [2, 5].
        return actions.firstOrNull { it.first == item.itemId }?.second?.also { action ->
            getCheckedItemsPositions().takeIf { it.isNotEmpty() }?.let {
                action(it)
            } ?: return false
        } != null
    }

    override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
        // Every toggle re-runs refresh, so the menu state follows the current selection.
        refresh(mode, mode.menu)
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        actionModeObserver.onActionModeActivated()
        mode.menuInflater.inflate(menuRes, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        refresh(mode, menu)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        actionModeObserver.onActionModeDeactivated()
    }

    protected abstract fun refresh(mode: ActionMode, menu: Menu)

    fun setMenuIconEnabled(menuItem: MenuItem, enabled: Boolean) {
        menuItem.isEnabled = enabled
        // Mutating first lets the alpha change apply to this icon's own drawable state and not to
        // other users of the same drawable.
        menuItem.icon.mutate()
        menuItem.icon.alpha = if (enabled) FULL_ALPHA else HALF_ALPHA
    }

    private fun getCheckedItemsPositions(): List<Int> {
        val checkedStates = multiChoiceHelper.checkedStates
        // Keeps only the keys whose stored value is true, so entries that were unchecked but are
        // still present are left out.
        return checkedStates.keyIterator().asSequence().filter { multiChoiceHelper.checkedStates[it] }.toList()
    }
}
