// Stand-in for the fsbarata behaviors library, which no registry serves: a fragment run by behaviors.
package com.fsbarata.behaviors.framework

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

/**
 * A fragment that passes its lifecycle to the behaviors added to it, in the order they were added.
 * Behaviors are usually added from the constructor; one added or removed later is brought up to,
 * or taken down from, the fragment's current step. Menu callbacks arrive only once the fragment
 * has called setHasOptionsMenu(true).
 */
open class BehaviorFragment : Fragment() {

    private val behaviors = Behaviors()
    private var attachedContext: Context? = null

    fun addBehavior(behavior: AbstractLifecycleBehavior) {
        if (!behaviors.add(behavior)) return
        lifecycle.addObserver(behavior)
        val context = attachedContext
        if (context != null && behavior is AbstractFragmentBehavior) behavior.onAttach(context)
        behaviors.bringUp(behavior) {}
    }

    fun removeBehavior(behavior: AbstractLifecycleBehavior) {
        if (!behaviors.remove(behavior)) return
        lifecycle.removeObserver(behavior)
        behaviors.takeDown(behavior)
        if (attachedContext != null && behavior is AbstractFragmentBehavior) behavior.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
        forEachFragmentBehavior { it.onAttach(context) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        behaviors.savedInstanceState = savedInstanceState
        behaviors.step = Behaviors.CREATED
        behaviors.forEach { it.onCreate(savedInstanceState) }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            behaviors.forEach { it.onRestoreInstanceState(savedInstanceState) }
        }
    }

    override fun onStart() {
        super.onStart()
        behaviors.step = Behaviors.STARTED
        behaviors.forEach { it.onStart() }
    }

    override fun onResume() {
        super.onResume()
        behaviors.step = Behaviors.RESUMED
        behaviors.forEach { it.onResume() }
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

    override fun onDetach() {
        forEachFragmentBehavior { it.onDetach() }
        attachedContext = null
        super.onDetach()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        behaviors.firstHandling { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        behaviors.forEach { it.onCreateOptionsMenu(menu, inflater) }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        behaviors.forEach { it.onPrepareOptionsMenu(menu) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        behaviors.firstHandling { it.onOptionsItemSelected(item) } || super.onOptionsItemSelected(item)

    private fun forEachFragmentBehavior(action: (AbstractFragmentBehavior) -> Unit) {
        behaviors.forEach { if (it is AbstractFragmentBehavior) action(it) }
    }
}
