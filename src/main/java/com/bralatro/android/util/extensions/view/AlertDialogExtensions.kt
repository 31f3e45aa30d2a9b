/*
 * Shows the dialog, then makes links in its message clickable. The message view is looked up only
 * after show(). A missing view is logged.
 */
package com.bralatro.android.util.extensions.view

import android.support.v7.app.AlertDialog
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.crashlytics.android.Crashlytics

fun AlertDialog.showLinkified() {
    show()
    findViewById<TextView>(android.R.id.message)?.let {
        it.movementMethod = LinkMovementMethod.getInstance()
    } ?: Crashlytics.log("Linkify issue: findViewById(android.R.id.message) is null")
}
