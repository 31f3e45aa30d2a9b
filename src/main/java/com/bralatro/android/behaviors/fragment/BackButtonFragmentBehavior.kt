package com.bralatro.android.behaviors.fragment

import android.content.Context
import android.support.v4.app.Fragment

import com.fsbarata.behaviors.framework.AbstractActivityBehavior
import com.fsbarata.behaviors.framework.AbstractFragmentBehavior
import com.fsbarata.behaviors.framework.BehaviorActivity

/**
 * This behavior listens to back button presses and invokes a callback.
 *
 * @property fragment The fragment that will be listening to back-button press signals.
 * @property backPressedCallback The callback that will be invoked when the back button is pressed.
 */
class BackButtonFragmentBehavior(
        private val fragment: Fragment,
        private val backPressedCallback: () -> Boolean
) : AbstractFragmentBehavior() {

    /**
     * Held in a field so that the same instance can be removed again in onDetach.
     */
    private val behavior = object : AbstractActivityBehavior() {
        override fun onBackPressed(): Boolean = backPressedCallback()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The delegate is checked first, so an activity implementing both only gets the listener.
        // Any other activity registers nothing.
        when (val activity = fragment.activity) {
            is IBackButtonDelegate -> activity.addListener(backPressedCallback)
            is BehaviorActivity -> activity.addBehavior(behavior)
        }
    }

    override fun onDetach() {
        when (val activity = fragment.activity) {
            is IBackButtonDelegate -> activity.removeListener(backPressedCallback)
            is BehaviorActivity -> activity.removeBehavior(behavior)
        }

        // The listener is removed before the base detach runs.
        super.onDetach()
    }
}
