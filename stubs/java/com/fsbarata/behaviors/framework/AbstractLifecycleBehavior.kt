// Stand-in for the fsbarata behaviors library, which no registry serves: the base of every behavior.
package com.fsbarata.behaviors.framework

import android.arch.lifecycle.LifecycleObserver
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

/**
 * A piece of screen logic that a [BehaviorActivity] or [BehaviorFragment] calls at each step of
 * its own lifecycle. The host also registers it as a LifecycleObserver, so methods annotated with
 * OnLifecycleEvent run as well.
 */
abstract class AbstractLifecycleBehavior : LifecycleObserver {

    open fun onCreate(savedInstanceState: Bundle?) {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop() {}

    open fun onDestroy() {}

    open fun onSaveInstanceState(outState: Bundle) {}

    /**
     * Called with the state saved by [onSaveInstanceState] once the host's views exist: after
     * onStart in an activity, after onActivityCreated in a fragment.
     */
    open fun onRestoreInstanceState(savedInstanceState: Bundle) {}

    /**
     * Returns true when the result was handled; the behaviors after this one are then not asked.
     */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    /**
     * Returns true when the menu should be shown.
     */
    open fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater): Boolean = false

    open fun onPrepareOptionsMenu(menu: Menu) {}

    /**
     * Returns true when the click was handled; the behaviors after this one are then not asked.
     */
    open fun onOptionsItemSelected(item: MenuItem): Boolean = false
}
