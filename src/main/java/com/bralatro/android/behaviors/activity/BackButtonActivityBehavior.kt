/*
 * Routes back presses to the supplied callback while the activity is started. If the activity is a
 * back-button delegate, the callback is registered with it as a listener. Otherwise a wrapping
 * behavior is added to the activity's behavior list. onStop undoes whichever registration onStart
 * made, so the two calls must stay paired.
 */
package com.bralatro.android.behaviors.activity

import android.app.Activity

import com.bralatro.android.behaviors.fragment.IBackButtonDelegate
import com.fsbarata.behaviors.framework.AbstractActivityBehavior
import com.fsbarata.behaviors.framework.BehaviorActivity

class BackButtonActivityBehavior(private val activity: Activity,
                                 private val backPressedCallback: () -> Boolean) : AbstractActivityBehavior() {
    private val behavior = object : AbstractActivityBehavior() {
        override fun onBackPressed(): Boolean {
            return backPressedCallback.invoke()
        }
    }

    override fun onStart() {
        if (activity is IBackButtonDelegate) {
            activity.addListener(backPressedCallback)
        } else {
            (activity as BehaviorActivity).addBehavior(behavior)
        }
    }

    override fun onStop() {
        if (activity is IBackButtonDelegate) {
            activity.removeListener(backPressedCallback)
        } else {
            (activity as BehaviorActivity).removeBehavior(behavior)
        }
    }
}
