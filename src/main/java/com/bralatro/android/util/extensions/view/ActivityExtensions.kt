/*
 * Activity helpers: they inflate a window enter transition, switch the scroll flags of a toolbar
 * and check a permission named by AndroidPermission. They also open the dialer. The two toolbar
 * helpers look for the toolbar under the first child of the content view. They do nothing if that
 * child or the toolbar is absent.
 */
package com.bralatro.android.util.extensions.view

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.support.annotation.IdRes
import android.support.design.widget.AppBarLayout
import android.support.design.widget.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
import android.support.design.widget.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import android.support.design.widget.AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.transition.TransitionInflater
import android.view.View
import android.view.ViewGroup
import com.bralatro.android.R
import com.crashlytics.android.Crashlytics

fun Activity.setEnterTransition(transitionResId: Int) {
    // Below Lollipop the call does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.enterTransition = TransitionInflater.from(this).inflateTransition(transitionResId)
    }
}

fun Activity.enableToolbarScrolling(@IdRes toolbarId: Int = R.id.action_bar) {
    // Searches only under the first child of android.R.id.content, the root of the layout set with
    // setContentView.
    findViewById<View>(android.R.id.content).let { it as? ViewGroup }?.getChildAt(0)?.run {
        findViewById<Toolbar>(toolbarId)?.run {
            // The toolbar's params must be AppBarLayout.LayoutParams or the cast throws. SCROLL,
            // ENTER_ALWAYS and SNAP let it scroll away, reappear on any upward scroll and settle
            // fully shown or hidden.
            layoutParams = layoutParams
                .apply {
                    (this as AppBarLayout.LayoutParams).scrollFlags =
                        SCROLL_FLAG_SCROLL or SCROLL_FLAG_ENTER_ALWAYS or SCROLL_FLAG_SNAP
                }
        }
    }
}

fun Activity.disableToolbarScrolling(@IdRes toolbarId: Int = R.id.action_bar) {
    findViewById<View>(android.R.id.content).let { it as? ViewGroup }?.getChildAt(0)?.run {
        findViewById<Toolbar>(toolbarId)?.run {
            // Flags 0 keeps the toolbar fixed while content scrolls.
            layoutParams = layoutParams
                .apply {
                    (this as AppBarLayout.LayoutParams).scrollFlags = 0
                }
        }
    }
}

fun Activity.isPermissionGranted(permission: AndroidPermission): Boolean =
    ContextCompat.checkSelfPermission(this, permission.value) == PackageManager.PERMISSION_GRANTED

fun Activity.dial(number: String): Boolean {
    try {
        // Spaces are stripped, so "555 0100" becomes tel:5550100.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${number.replace(" ", "")}"))
        // Returns false without launching when no app handles ACTION_DIAL.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
            return true
        }
    } catch (e: Exception) {
        // Any exception is logged to Crashlytics and reported as false.
        Crashlytics.log("Attempt to dial failed because of $e")
    }
    return false
}
