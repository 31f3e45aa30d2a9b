/*
 * Closes a drawer at the given gravity when the activity stops or back is pressed while it is
 * open. The drawer is looked up in onContentViewAvailable, so the other callbacks must not run
 * before it.
 */
package com.bralatro.android.drawer

import android.support.annotation.IdRes
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import com.bralatro.common.runIfTrue
import com.fsbarata.behaviors.framework.AbstractActivityBehavior

class NoIndicatorActionDrawerActivityBehavior(
    private val activity: AppCompatActivity,
    @IdRes private val drawerLayoutId: Int,
    private val gravity: Int = Gravity.START
) : AbstractActivityBehavior() {
    private lateinit var drawer: DrawerLayout

    override fun onContentViewAvailable() {
        drawer = activity.findViewById(drawerLayoutId)
    }

    override fun onStop() {
        // Closing on stop means the activity shows the drawer shut when it comes back.
        drawer.closeDrawer(gravity)
    }

    override fun onBackPressed(): Boolean {
        return drawer.isDrawerOpen(gravity).runIfTrue {
            drawer.closeDrawer(gravity)
        }
    }
}
