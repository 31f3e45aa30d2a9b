/*
 * Opens the drawer at the given gravity if closed, otherwise closes it.
 */
package com.bralatro.android.util.extensions.view

import android.support.v4.widget.DrawerLayout

fun DrawerLayout.toggleDrawer(gravity: Int) {
    if (isDrawerOpen(gravity)) {
        closeDrawer(gravity)
    } else {
        openDrawer(gravity)
    }
}
