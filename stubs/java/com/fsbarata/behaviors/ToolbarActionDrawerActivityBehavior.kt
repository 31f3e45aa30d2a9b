// Stand-in for the fsbarata behaviors library, which no registry serves: a toolbar opening a drawer.
package com.fsbarata.behaviors

import android.support.annotation.IdRes
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import com.fsbarata.behaviors.framework.AbstractActivityBehavior

/**
 * Makes the toolbar [toolbarId] the activity's action bar, with a drawer indicator that opens and
 * closes the navigation view [navigationViewId] of the drawer layout [drawerLayoutId]. Back
 * closes the drawer when it is open.
 */
class ToolbarActionDrawerActivityBehavior(
    private val activity: AppCompatActivity,
    @IdRes private val drawerLayoutId: Int,
    @IdRes private val toolbarId: Int,
    @IdRes private val navigationViewId: Int
) : AbstractActivityBehavior() {

    private var drawer: DrawerLayout? = null
    private var navigationView: View? = null
    private var drawerToggle: ActionBarDrawerToggle? = null

    override fun onContentViewAvailable() {
        val toolbar = activity.findViewById<Toolbar>(toolbarId)
        activity.setSupportActionBar(toolbar)
        val drawer = activity.findViewById<DrawerLayout>(drawerLayoutId) ?: return
        // No content description resources: the toolbar keeps its default description.
        val toggle = ActionBarDrawerToggle(activity, drawer, toolbar, 0, 0)
        drawer.addDrawerListener(toggle)
        this.drawer = drawer
        navigationView = activity.findViewById(navigationViewId)
        drawerToggle = toggle
    }

    override fun onStart() {
        drawerToggle?.syncState()
    }

    override fun onBackPressed(): Boolean {
        val drawer = drawer ?: return false
        val navigationView = navigationView ?: return false
        if (!drawer.isDrawerOpen(navigationView)) return false
        drawer.closeDrawer(navigationView)
        return true
    }
}
