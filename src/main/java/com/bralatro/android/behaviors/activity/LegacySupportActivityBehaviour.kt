/*
 * Ties four legacy state machines and the app model's activity bookkeeping to the activity's
 * resumed state. On resume, each machine is initialised with the activity. On pause, the activity
 * is removed from each machine again.
 */
package com.bralatro.android.behaviors.activity

import android.app.Activity

import com.bralatro.android.AccountStateMachine
import com.bralatro.android.LibraryStateMachine
import com.bralatro.android.SettingsStateMachine
import com.bralatro.android.SignupStateMachine
import com.bralatro.android.model.AppModel
import com.fsbarata.behaviors.framework.AbstractActivityBehavior

class LegacySupportActivityBehaviour(private val activity: Activity) : AbstractActivityBehavior() {
    override fun onResume() {
        AccountStateMachine.instance.init(activity)
        LibraryStateMachine.instance.init(activity)
        SettingsStateMachine.instance.init(activity)
        SignupStateMachine.instance.init(activity)
        // Each increment here is matched by one decrement in onPause, so the count follows the
        // number of resumed activities.
        AppModel.incActiveActivityCount()
        AppModel.setContext(activity)
    }

    override fun onPause() {
        AppModel.decActiveActivityCount()
        SettingsStateMachine.instance.remove(activity)
        LibraryStateMachine.instance.remove(activity)
        AccountStateMachine.instance.remove(activity)
        SignupStateMachine.instance.remove(activity)
    }
}
