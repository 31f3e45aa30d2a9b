/*
 * Shows the activity's tab layout while the owning fragment is started. It hides the tab layout
 * with GONE, which takes no space, once the fragment stops.
 */
package com.bralatro.android.behaviors.activity

import android.app.Activity
import android.support.annotation.IdRes
import android.support.design.widget.TabLayout
import android.view.View

import com.fsbarata.behaviors.framework.AbstractFragmentBehavior

class TabLayoutBehaviour(private val activityProvider: () -> Activity, @IdRes private val tabLayoutId: Int) : AbstractFragmentBehavior() {
    override fun onStart() {
        super.onStart()
        // The activity is fetched through the provider on each call rather than being held by the
        // behavior.
        activityProvider.invoke().findViewById<TabLayout>(tabLayoutId).visibility = View.VISIBLE
    }

    override fun onStop() {
        super.onStop()
        activityProvider.invoke().findViewById<TabLayout>(tabLayoutId).visibility = View.GONE
    }
}
