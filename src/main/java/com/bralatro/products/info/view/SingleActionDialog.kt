/*
 * A confirmation dialog shows a title, a message and a single positive button, and reports either
 * a button press or a cancel. newInstance packs the texts and a contextual bundle into the
 * arguments, and onCreateDialog reads them back. Both outcomes go through sendActivityResult,
 * which routes them the same way SelectWatchlistDialog does.
 */
package com.bralatro.products.info.view

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDialogFragment

import com.bralatro.products.info.actions.IActivityResultCallback

import org.jetbrains.anko.support.v4.withArguments

class SingleActionDialog : AppCompatDialogFragment() {

    companion object {
        const val RESULT_DIALOG_CANCELED = -1
        /**
         * Returned when the only button is pressed; cancel keeps -1.
         */
        const val RESULT_POSITIVE_BUTTON_CLICK = 3

        private const val SINGLE_ACTION_DIALOG_TITLE = "single_action_dialog_title"
        private const val SINGLE_ACTION_DIALOG_MESSAGE = "single_action_dialog_message"
        private const val SINGLE_ACTION_DIALOG_POSITIVE_BUTTON_TEXT = "single_action_dialog_positive_button_text"

        private const val KEY_CONTEXTUAL_BUNDLE = "contextual_bundle"

        fun newInstance(title: String,
                        message: String,
                        positiveButtonText: String,
                        contextualBundle: Bundle) =
            SingleActionDialog().withArguments(
                SINGLE_ACTION_DIALOG_TITLE to title,
                SINGLE_ACTION_DIALOG_MESSAGE to message,
                SINGLE_ACTION_DIALOG_POSITIVE_BUTTON_TEXT to positiveButtonText,
                KEY_CONTEXTUAL_BUNDLE to contextualBundle
            )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Missing arguments fall back to empty strings, so the dialog still builds with blank
        // text.
        val title = arguments?.getString(SINGLE_ACTION_DIALOG_TITLE) ?: ""
        val message = arguments?.getString(SINGLE_ACTION_DIALOG_MESSAGE) ?: ""
        val positiveButtonText = arguments?.getString(SINGLE_ACTION_DIALOG_POSITIVE_BUTTON_TEXT) ?: ""

        return AlertDialog.Builder(activity!!)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText.toUpperCase()) { _, _ -> onPositiveButtonClicked() }
            .setOnCancelListener { onCancel() }
            .create()
    }

    /**
     * A system cancel is funnelled into the private onCancel, so it reports RESULT_DIALOG_CANCELED
     * and also calls dismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel()
    }

    private fun onPositiveButtonClicked() {
        sendActivityResult(RESULT_POSITIVE_BUTTON_CLICK)
        dismiss()
    }

    private fun onCancel() {
        sendActivityResult(RESULT_DIALOG_CANCELED)
        dismiss()
    }

    private fun sendActivityResult(resultCode: Int, data: Intent = Intent()) {
        // The caller's contextual bundle is merged into the result extras so it can tell which
        // action the dialog confirmed.
        arguments?.getBundle(KEY_CONTEXTUAL_BUNDLE)?.let { data.putExtras(it) }
        // Without a target fragment, the hosting activity must implement IActivityResultCallback,
        // or the cast fails.
        targetFragment?.onActivityResult(targetRequestCode, resultCode, data)
            ?: (activity as IActivityResultCallback).onResult(targetRequestCode, resultCode, data)
    }
}
