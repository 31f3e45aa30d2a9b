/*
 * Outcomes the presenter handles: a started flag from script or timer, or a web load failure.
 */
package com.bralatro.android.fragments.registerandconnect.straighttodemo

sealed class StraightToDemoCallbackResult {

    data class JsOrTimerCallbackResult(val applicationStarted: Boolean) : StraightToDemoCallbackResult()
    object WebLoadFailure : StraightToDemoCallbackResult()
}
