/*
 * View helpers: they show or hide the soft keyboard through InputMethodManager, edit layout params
 * in place and throttle click streams. They also find the hosting Activity. getContextOrWrapper
 * unwraps ContextWrapper layers until a context of the requested type appears. getActivity and
 * getBehaviorActivity both rely on it.
 */
package com.bralatro.android.util.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import com.fsbarata.behaviors.framework.BehaviorActivity
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

private const val DELAY_MS = 500L

fun View.showKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags 0 puts no restriction on the hide; windowToken is null while the view is detached.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Reassigning layoutParams after editing them makes the view request a new layout.
 */
fun View.withLayoutParams(block: ViewGroup.LayoutParams.() -> Unit) { layoutParams = layoutParams.apply(block) }

/**
 * Walks up the ViewParent chain, returning the nearest ancestor of type T, or null past the root.
 */
private inline fun <reified T> View.getParentRecursive(): T? {
    var parent: ViewParent? = parent
    while (parent != null) {
        if (parent is T) {
            return parent
        }
        parent = parent.parent
    }
    return null
}

/**
 * Emits the first click and drops any others within the next 500 ms.
 */
fun View.throttleClicks(): Observable<Any> = RxView.clicks(this).throttleFirst(DELAY_MS, TimeUnit.MILLISECONDS)

private inline fun <reified T> View.getContextOrWrapper(): T? {

    var context: Context? = context
    while (context != null) {
        if (context is T) {
            return context
        }
        // A context that is not a wrapper ends the loop with null.
        context = (context as? ContextWrapper)?.baseContext
    }
    return null
}

/**
 * Throws if no BehaviorActivity is found anywhere in the context chain.
 */
fun View.getBehaviorActivity(): BehaviorActivity =
    getContextOrWrapper() ?: throw IllegalStateException("Activity must be of type BehaviorActivity")

fun View.getActivity(): Activity? = getContextOrWrapper()
