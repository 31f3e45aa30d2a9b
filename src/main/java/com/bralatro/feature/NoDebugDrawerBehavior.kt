/*
 * Activity behavior built from an activity and a drawer layout id, with no body of its own.
 */
package com.bralatro.feature

import android.support.annotation.IdRes

import com.fsbarata.behaviors.framework.AbstractActivityBehavior
import com.fsbarata.behaviors.framework.BehaviorActivity

class NoDebugDrawerBehavior(
    private val activity: BehaviorActivity,
    @IdRes private val drawerLayoutId: Int
) : AbstractActivityBehavior()
