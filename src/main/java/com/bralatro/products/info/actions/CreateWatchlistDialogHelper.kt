/*
 * Shows a single-action dialog telling the user a watchlist is not available and offering to
 * create one, then interprets the dialog's result. The dialog is registered against a target
 * fragment under requestId; the hosting fragment must forward its onActivityResult calls here so
 * that a positive click is recognized and onCreateWatchlistSelected receives the result extras.
 */
package com.bralatro.products.info.actions

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

import com.bralatro.android.model.StringLiterals
import com.bralatro.common.runIfTrue
import com.bralatro.products.info.view.SingleActionDialog

class CreateWatchlistDialogHelper(
    private val requestId: Int,
    private val dialogTag: String,
    private val onCreateWatchlistSelected: (contextualBundle: Bundle) -> Unit
) {
    fun displayCreateWatchlistDialog(fragmentManager: FragmentManager, fragment: Fragment?, contextualBundle: Bundle) {
        val dialog = SingleActionDialog.newInstance(
            StringLiterals.instance.PRODUCTSv2_WATCHLIST_MSG_NOTAVAILABLE_TITLE.toString(),
            StringLiterals.instance.PRODUCTSv2_WATCHLIST_MSG_NOTAVAILABLE_BODY.toString(),
            StringLiterals.instance.PRODUCTSv2_WATCHLIST_MSG_NOTAVAILABLE_BTN_CREATE.toString(), contextualBundle
        )
        // Ties the dialog to the given fragment with requestId, which is the code onActivityResult
        // later matches.
        dialog.setTargetFragment(fragment, requestId)
        dialog.show(fragmentManager, dialogTag)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Both the request code and the positive-button result must match; any other pair, such as
        // a matching code with a different result, gives false and invokes nothing.
        val success = requestCode == requestId && resultCode == SingleActionDialog.RESULT_POSITIVE_BUTTON_CLICK
        return success.runIfTrue {
            // A matching result without an intent or without extras throws NullPointerException
            // instead of being ignored.
            val extras = data?.extras ?: throw NullPointerException()
            if (resultCode == SingleActionDialog.RESULT_POSITIVE_BUTTON_CLICK) {
                onCreateWatchlistSelected.invoke(extras)
            }
        }
    }
}
