/*
 * Fetches the Firebase instance ID token asynchronously and turns the finished task into a
 * PriceAlertRegistrationDoneEvent, which goes with the caller's callback to the shared
 * PriceAlertsStateMachine; any failure becomes NOT_AVAILABLE.
 */
package com.bralatro.android.broadcastreceivers

import com.bralatro.android.PriceAlertsStateMachine
import com.bralatro.android.events.pricealerts.PriceAlertRegistrationDoneEvent
import com.crashlytics.android.Crashlytics
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult

object FCM {

    @JvmStatic
    fun registerBackground(callback: PriceAlertsStateMachine.IGCMResponseCallback) {
        // The listener runs when the task completes, so the state machine hears back on failure as
        // well as on success.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
            PriceAlertsStateMachine.instance.handlePriceAlertRegistrationDone(
                    createPriceAlertRegistrationDoneEvent(task),
                    callback,
            )
        }
    }

    private fun createPriceAlertRegistrationDoneEvent(
            task: Task<InstanceIdResult>
    ): PriceAlertRegistrationDoneEvent {
        val registrationId = try {
            val token = task.result?.token
                ?: return PriceAlertRegistrationDoneEvent.NOT_AVAILABLE

            token.takeIf { task.isSuccessful }
                ?: return PriceAlertRegistrationDoneEvent.NOT_AVAILABLE
        } catch (e: Exception) {
            // Reading result on a failed task throws, so failures are logged here and reported as
            // NOT_AVAILABLE.
            Crashlytics.logException(e)
            return PriceAlertRegistrationDoneEvent.NOT_AVAILABLE
        }
        return PriceAlertRegistrationDoneEvent.create(registrationId)
    }
}
