// Stand-in for anko, which no registry serves: Activity.find.
package org.jetbrains.anko

import android.app.Activity
import android.support.annotation.IdRes
import android.view.View

/**
 * The view with the id; throws when there is none or it is not a T.
 */
inline fun <reified T : View> Activity.find(@IdRes id: Int): T = findViewById<View>(id) as T
