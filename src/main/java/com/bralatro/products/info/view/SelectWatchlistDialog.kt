/*
 * A list dialog lets the user pick an existing watchlist or ask to create a new one, then reports
 * the choice to whoever opened it. newInstance stores the watchlists and a caller-supplied
 * contextual bundle in the fragment arguments, and onCreateDialog reads them back to build the
 * list. Each user action (select, create, cancel) goes through sendActivityResult. That method
 * attaches the contextual bundle and delivers the result code either to the target fragment or,
 * when there is none, to the host activity.
 */
package com.bralatro.products.info.view

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView

import com.bralatro.android.R
import com.bralatro.android.buildfeatures.BuildConfigProvider
import com.bralatro.android.model.StringLiterals
import com.bralatro.products.info.actions.IActivityResultCallback

import java.io.Serializable

import org.jetbrains.anko.support.v4.withArguments

class SelectWatchlistDialog : AppCompatDialogFragment() {

    /**
     * Serializable so a list of these can be stored in the arguments bundle by newInstance and
     * read back with getSerializable.
     */
    data class WatchlistIdName(val id: String, val name: String) : Serializable

    companion object {
        /**
         * Result codes passed as resultCode to the receiver; cancel is -1 in both dialogs so
         * callers can treat them alike.
         */
        val RESULT_CREATE_NEW_WATCHLIST = 1
        val RESULT_WATCHLIST_SELECTED = 2
        val RESULT_DIALOG_CANCELED = -1

        /**
         * Public so receivers can read the chosen watchlist id from the result Intent.
         */
        val KEY_RESULT_SELECTED_WATCHLIST_EXTRA = "result_selected_watchlist"
        private val KEY_WATCHLIST_TO_SELECT = "watchlist_to_select"
        private val KEY_CONTEXTUAL_BUNDLE = "contextual_bundle"

        fun newInstance(watchlists: List<WatchlistIdName>, contextualBundle: Bundle) =
            SelectWatchlistDialog().withArguments(
                KEY_WATCHLIST_TO_SELECT to watchlists,
                KEY_CONTEXTUAL_BUNDLE to contextualBundle
            )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Unchecked cast: the dialog must be created through newInstance, otherwise the missing or
        // mistyped argument makes this line throw.
        val watchlists = arguments?.getSerializable(KEY_WATCHLIST_TO_SELECT) as List<WatchlistIdName>

        // Names are added in the same order as watchlists, so a list position maps straight back
        // to its id.
        val watchlistNames = ArrayList<String>(watchlists.size).apply {
            watchlists.forEach { add(it.name) }
        }

        val contentView = LayoutInflater.from(context).inflate(R.layout.select_watchlist_dialog_layout, null)

        val watchlistToSelectListView = contentView.findViewById<ListView>(R.id.watchlists_to_select)
            .apply {
                adapter = ArrayAdapter(context, R.layout.select_watchlist_item_layout, watchlistNames)
                // Example: for watchlists [(a, "Tech"), (b, "Energy")], tapping the second row (i
                // = 1) sends id "b".
                onItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ ->
                    onWatchlistSelected(watchlists[i].id)
                }
            }

        // The safe call skips the setup if the layout has no such button; on tablets the button is
        // hidden.
        contentView.findViewById<Button>(R.id.create_new_watchlist_button)?.apply {
            visibility = if (BuildConfigProvider.instance.isTablet())
                View.GONE
            else
                View.VISIBLE
            text = StringLiterals.instance.PRODUCTSv2_PRODUCT_MSG_COPYTOWATCHLIST_BTN_CREATE.toString()
            setOnClickListener { onCreateNewWatchlistSelected() }
        }

        return AlertDialog.Builder(context!!)
            .setTitle(StringLiterals.instance.PRODUCTSv2_PRODUCT_MSG_COPYTOWATCHLIST_TITLE.toString())
            .setView(contentView)
            .setOnCancelListener { onCancel() }
            .create()
    }

    private fun onCreateNewWatchlistSelected() {
        sendActivityResult(RESULT_CREATE_NEW_WATCHLIST)
        dismiss()
    }

    private fun onWatchlistSelected(watchlistId: String) {
        // The selected id is put in first, so a contextual-bundle key with the same name would
        // overwrite it when sendActivityResult merges extras.
        val data = Intent().putExtra(KEY_RESULT_SELECTED_WATCHLIST_EXTRA, watchlistId)
        sendActivityResult(RESULT_WATCHLIST_SELECTED, data)
        dismiss()
    }

    private fun onCancel() {
        sendActivityResult(RESULT_DIALOG_CANCELED)
        dismiss()
    }

    /**
     * Cancels raised by the fragment (back press, touch outside) report RESULT_DIALOG_CANCELED;
     * the framework dismisses the dialog itself here.
     */
    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        sendActivityResult(RESULT_DIALOG_CANCELED)
    }

    private fun sendActivityResult(resultCode: Int, data: Intent = Intent()) {
        // The contextual bundle is copied into every result, so the receiver gets back whatever
        // context it passed to newInstance.
        arguments?.getBundle(KEY_CONTEXTUAL_BUNDLE)?.let { data.putExtras(it) }
        // If no target fragment is set, the host activity must implement IActivityResultCallback
        // or the cast throws ClassCastException; targetRequestCode is forwarded unchanged either
        // way.
        targetFragment?.onActivityResult(targetRequestCode, resultCode, data)
            ?: (activity as IActivityResultCallback).onResult(targetRequestCode, resultCode, data)
    }
}
