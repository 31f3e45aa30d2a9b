// Stand-in for anko, which no registry serves: the long snackbar.
package org.jetbrains.anko.design

import android.support.design.widget.Snackbar
import android.view.View

/**
 * Shows the message in a long snackbar under the view's nearest suitable parent.
 */
fun View.longSnackbar(message: CharSequence): Snackbar =
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).apply { show() }
