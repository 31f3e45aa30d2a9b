/*
 * Adapts one Activity and an AppModel to the DialogCapableActivity contract, holding the shown
 * AlertDialog and a CMCAlertDialog reference as mutable state. Callers store dialogs through the
 * setters and clear both through hideCurrentDialog. Dialing, external links and app-model dialog
 * lookups are handed to the activity, DialogActivityHelper and the model.
 */
package com.bralatro.android.util.ActivityDialogHandler

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.support.v7.app.AlertDialog
import com.bralatro.android.model.AppModel
import com.bralatro.android.model.CMCAlertDialog
import com.bralatro.android.util.extensions.view.dial
import com.bralatro.android.util.helpers.DialogActivityHelper

class DialogCapableHandlerFromActivity(
    private val activity: Activity,
    private val appModel: AppModel
) : DialogCapableActivity {
    private var cmcAlert: CMCAlertDialog? = null
    private var currentDialog: AlertDialog? = null

    override fun getContext() = activity

    /**
     * cmcAlert is cleared only when a dialog is held; a failing dismiss is swallowed so
     * currentDialog still ends up null.
     */
    override fun hideCurrentDialog() {
        currentDialog?.apply {
            cmcAlert = null
            try {
                dismiss()
            } catch (ignored: Exception) {}
        }
        currentDialog = null
    }

    override fun callNumber(number: String) {
        activity.dial(number)
    }

    override fun openExternalURL(url: String?) {
        DialogActivityHelper.instance.openExternalURL(activity, url)
    }

    override fun getCmcAlert() = cmcAlert

    override fun setCmcAlert(cmcAlertDialog: CMCAlertDialog?) {
        cmcAlert = cmcAlertDialog
    }

    override fun getCurrentAppModelDialog() = appModel.getCurrentDialog()

    override fun getCurrentDialog() = currentDialog

    override fun setCurrentDialog(alertDialog: AlertDialog?) {
        currentDialog = alertDialog
    }

    /**
     * A null dialog gives null, which never equals the activity, so the result is false.
     */
    override fun isOwnerOf(currentDialog: AlertDialog?): Boolean {
        return currentDialog?.ownerActivity == activity
    }

    override fun postQuit() {
        // postAtFrontOfQueue runs the exit ahead of other pending main-thread messages, but only
        // after the current call returns.
        Handler(Looper.getMainLooper()).postAtFrontOfQueue {
            System.exit(0)
        }
    }
}
