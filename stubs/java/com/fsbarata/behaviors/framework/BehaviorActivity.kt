// Stand-in for the fsbarata behaviors library, which no registry serves: an activity run by behaviors.
package com.fsbarata.behaviors.framework

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

/**
 * An activity that passes its lifecycle to the behaviors added to it, in the order they were
 * added. Behaviors are usually added from the constructor; one added or removed later is brought
 * up to, or taken down from, the activity's current step.
 */
open class BehaviorActivity : AppCompatActivity() {

    private val behaviors = Behaviors()
    private var contentViewAvailable = false

    fun addBehavior(behavior: AbstractLifecycleBehavior) {
        if (!behaviors.add(behavior)) return
        lifecycle.addObserver(behavior)
        behaviors.bringUp(behavior) {
            if (contentViewAvailable) (behavior as? AbstractActivityBehavior)?.onContentViewAvailable()
        }
    }

    fun removeBehavior(behavior: AbstractLifecycleBehavior) {
        if (!behaviors.remove(behavior)) return
        lifecycle.removeObserver(behavior)
        behaviors.takeDown(behavior)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        behaviors.savedInstanceState = savedInstanceState
        behaviors.step = Behaviors.CREATED
        behaviors.forEach { it.onCreate(savedInstanceState) }
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        onContentViewSet()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        onContentViewSet()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(view, params)
        onContentViewSet()
    }

    private fun onContentViewSet() {
        contentViewAvailable = true
        forEachActivityBehavior { it.onContentViewAvailable() }
    }

    override fun onStart() {
        super.onStart()
        behaviors.step = Behaviors.STARTED
        behaviors.forEach { it.onStart() }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        behaviors.forEach { it.onRestoreInstanceState(savedInstanceState) }
    }

    override fun onResume() {
        super.onResume()
        behaviors.step = Behaviors.RESUMED
        behaviors.forEach { it.onResume() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        forEachActivityBehavior { it.onNewIntent(intent) }
    }

    override fun onPause() {
        behaviors.step = Behaviors.STARTED
        behaviors.forEach { it.onPause() }
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        behaviors.forEach { it.onSaveInstanceState(outState) }
    }

    override fun onStop() {
        behaviors.step = Behaviors.CREATED
        behaviors.forEach { it.onStop() }
        super.onStop()
    }

    override fun onDestroy() {
        behaviors.step = Behaviors.NONE
        behaviors.forEach { it.onDestroy() }
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        forEachActivityBehavior { it.onLowMemory() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        behaviors.firstHandling { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onBackPressed() {
        val handled = behaviors.firstHandling { (it as? AbstractActivityBehavior)?.onBackPressed() ?: false }
        if (!handled) super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        var show = super.onCreateOptionsMenu(menu)
        behaviors.forEach { show = it.onCreateOptionsMenu(menu, menuInflater) || show }
        return show
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val show = super.onPrepareOptionsMenu(menu)
        behaviors.forEach { it.onPrepareOptionsMenu(menu) }
        return show
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        behaviors.firstHandling { it.onOptionsItemSelected(item) } || super.onOptionsItemSelected(item)

    private fun forEachActivityBehavior(action: (AbstractActivityBehavior) -> Unit) {
        behaviors.forEach { if (it is AbstractActivityBehavior) action(it) }
    }
}
