/*
 * Contract for a web-based demo view that exposes WebView callback results and controls loading,
 * errors and a timer.
 */
package com.bralatro.android.fragments.registerandconnect.straighttodemo

import io.reactivex.Observable

interface IStraightToDemoWebBasedView {
    val webViewCallbackObservable: Observable<StraightToDemoCallbackResult>
    fun setLoadingAndCurtainVisibilityTo(visibility: Boolean)
    fun showError()
    fun cancelTimer()
}
