/*
 * Shows a dialog listing the user's watchlists and routes its result to one of two callbacks.
 * Display converts each watchlist to an id and name pair and targets the given fragment under
 * requestId. The host must pass its onActivityResult calls in. Choosing to create a new watchlist
 * calls onCreateWatchlistSelected with the result extras, and picking an existing one calls
 * onWatchlistSelected with the extras and the chosen id.
 */
package com.bralatro.products.info.actions

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

import com.bralatro.common.runIfTrue
import com.bralatro.products.info.view.SelectWatchlistDialog
import com.bralatro.settings.data.WatchlistElementTO

class SelectWatchlistDialogHelper(
    private val requestId: Int,
    private val dialogTag: String,
    private val onCreateWatchlistSelected: (contextualBundle: Bundle) -> Unit,
    private val onWatchlistSelected: (contextualBundle: Bundle, watchlistId: String) -> Unit
) {
    fun displaySelectWatchlistDialog(
        fragmentManager: FragmentManager,
        fragment: Fragment?,
        watchlists: List<WatchlistElementTO>,
        contextualBundle: Bundle
    ) {
        // The dialog gets only each watchlist's id and name, in the order of the input list.
        val dialog = SelectWatchlistDialog.newInstance(watchlists.map {
            SelectWatchlistDialog.WatchlistIdName(
                it.watchlistId,
                it.name
            )
        }, contextualBundle)
        dialog.setTargetFragment(fragment, requestId)
        dialog.show(fragmentManager, dialogTag)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Only the two dialog outcomes under this requestId count as handled; cancellation or
        // another request's code gives false.
        val success = requestCode == requestId && (resultCode == SelectWatchlistDialog.RESULT_CREATE_NEW_WATCHLIST
                || resultCode == SelectWatchlistDialog.RESULT_WATCHLIST_SELECTED)

        return success.runIfTrue {
            // A handled result must carry extras, or a NullPointerException is thrown.
            val extras = data?.extras ?: throw NullPointerException()

            when (resultCode) {
                SelectWatchlistDialog.RESULT_CREATE_NEW_WATCHLIST -> onCreateWatchlistSelected.invoke(extras)
                SelectWatchlistDialog.RESULT_WATCHLIST_SELECTED -> {
                    // A selection result without the selected-watchlist string in its extras
                    // throws NullPointerException instead of calling back with no id.
                    val watchlistId = extras.getString(SelectWatchlistDialog.KEY_RESULT_SELECTED_WATCHLIST_EXTRA) ?: throw NullPointerException()
                    onWatchlistSelected.invoke(extras, watchlistId)
                }
            }
        }
    }
}
