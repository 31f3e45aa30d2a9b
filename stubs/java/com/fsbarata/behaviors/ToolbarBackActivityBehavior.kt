// Stand-in for the fsbarata behaviors library, which no registry serves: a toolbar with a back arrow.
package com.fsbarata.behaviors

import android.support.annotation.IdRes
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.fsbarata.behaviors.framework.AbstractActivityBehavior

/**
 * Makes the toolbar [toolbarRes] the activity's action bar, with an up arrow that acts as the back
 * button.
 */
class ToolbarBackActivityBehavior(
    private val activity: AppCompatActivity,
    @IdRes private val toolbarRes: Int
) : AbstractActivityBehavior() {

    override fun onContentViewAvailable() {
        activity.setSupportActionBar(activity.findViewById<Toolbar>(toolbarRes))
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) return false
        activity.onBackPressed()
        return true
    }
}
