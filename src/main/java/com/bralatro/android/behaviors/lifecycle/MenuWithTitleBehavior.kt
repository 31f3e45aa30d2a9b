package com.bralatro.android.behaviors.lifecycle

import android.app.Activity
import android.support.annotation.IdRes
import android.support.annotation.MenuRes
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import com.fsbarata.behaviors.MenuBehavior

/**
 * A MenuBehavior supporting setting titles on options items. Items
 * are defined by an item ID, a title and a click listener. The titles
 * are applied to the items in the menu with the given IDs.
 *
 * @param activityProvider A function that provides the underlying activity to pass onto the base MenuBehavior.
 * @param menuRes The resource id of the menu holding items that need some extra initialisation.
 */
open class MenuWithTitleBehavior(
        activityProvider: () -> Activity,
        @MenuRes private val menuRes: Int,
        vararg items: ItemDetails
) : MenuBehavior(
        activityProvider,
        menuRes,
        *(items.map { it.itemId to it.onClickListener }.toTypedArray())
) {

    data class ItemDetails(
            /**
             * Item ID.
             */
            @IdRes val itemId: Int,
            /**
             * Item label.
             */
            val title: String,
            /**
             * Item onClickListener.
             */
            val onClickListener: (MenuItem) -> Unit
    )

    // Kept because the base class only receives id and listener pairs. The titles are still needed
    // once the menu is inflated.
    private val items: Array<out ItemDetails> = items

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater): Boolean {
        val result = super.onCreateOptionsMenu(menu, menuInflater)

        // This runs after the base class has built the menu. Ids not found in it are skipped.
        items.forEach { itemDetails ->
            menu.findItem(itemDetails.itemId)?.title = itemDetails.title
        }

        return result
    }
}
