/*
 * Connects a web page's script calls to a native listener. Each annotated method pushes its raw
 * string argument into an Rx subject. startListening then subscribes filtered pipelines that
 * forward the values to SignUpWebFormListener. Every pipeline drops the "undefined" string; token
 * and URL values are throttled, and visibility repeats are dropped. stopListening clears the
 * subscriptions, and values pushed while not subscribed are lost. The exception is the started
 * value, which the single subject keeps and replays to a later subscriber.
 */
package com.bralatro.android.fragments.registerandconnect.straighttodemo

import android.webkit.JavascriptInterface
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.TimeUnit

/**
 * Text that page script passes when it has no value; every pipeline filters it out.
 */
private const val UNDEFINED_VALUE = "undefined"
/**
 * Throttle window for the token and open-URL streams.
 */
private const val DELAY_MS = 500L

class SignUpJavaScriptInterface(private val signUpWebFormListener: SignUpWebFormListener) {

    private val openUrlSubject = PublishSubject.create<String>()
    private val tokenSubject = PublishSubject.create<String>()
    private val backButtonVisibilitySubject = PublishSubject.create<String>()
    /**
     * Emits at most once and caches its value, so a report that arrives before startListening
     * still reaches the listener.
     */
    private val applicationStartedSubject = SingleSubject.create<String>()
    private val compositeDisposable = CompositeDisposable()

    companion object {
        // Name exposed to page script; each handler name below matches an annotated method of this
        // class.
        const val INTERFACE_NAME = "AndroidDevice"
        const val TOKEN_HANDLER_FUNCTION_NAME = "onTokenReceived"
        const val BACK_BUTTON_VISIBLE_HANDLER_FUNCTION_NAME = "onBackButtonVisibleReceived"
        const val OPEN_URL_HANDLER_FUNCTION_NAME = "onOpenUrlReceived"
        const val APPLICATION_STARTED_FUNCTION_NAME = "onApplicationStartedReceived"
    }

    @JavascriptInterface
    fun onTokenReceived(token: String) {
        tokenSubject.onNext(token)
    }

    @JavascriptInterface
    fun onBackButtonVisibleReceived(backButtonVisibility: String) {
        backButtonVisibilitySubject.onNext(backButtonVisibility)
    }

    @JavascriptInterface
    fun onOpenUrlReceived(openUrl: String) {
        openUrlSubject.onNext(openUrl)
    }

    @JavascriptInterface
    fun onApplicationStartedReceived(applicationStarted: String) {
        // A SingleSubject ignores any success after the first, so only the first report counts.
        applicationStartedSubject.onSuccess(applicationStarted)
    }

    fun startListening() {
        // throttleFirst forwards the first value and drops others for 500 ms: tokens at 0, 300 and
        // 600 ms forward the first and third.
        compositeDisposable += tokenSubject
            .filter { it != UNDEFINED_VALUE }
            .throttleFirst(DELAY_MS, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onNext = { token ->
                    signUpWebFormListener.onTokenReceived(token)
                }
            )

        compositeDisposable += openUrlSubject
            .filter { it != UNDEFINED_VALUE }
            .throttleFirst(DELAY_MS, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onNext = { openUrl ->
                    signUpWebFormListener.onOpenUrlReceived(openUrl)
                }
            )

        // Only changes pass: "true", "true", "false" reaches the listener as true, then false;
        // toBoolean yields true only for "true" ignoring case.
        compositeDisposable += backButtonVisibilitySubject
            .filter { it != UNDEFINED_VALUE }
            .distinctUntilChanged()
            .subscribeBy(
                onNext = { backButtonVisibility ->
                    signUpWebFormListener.onBackButtonVisibilityReceived(backButtonVisibility.toBoolean())
                }
            )

        // Filtering a Single gives a Maybe, so "undefined" completes without calling the listener.
        compositeDisposable += applicationStartedSubject
            .filter { it != UNDEFINED_VALUE }
            .map { it.toBoolean() }
            .subscribe { applicationStarted ->
                signUpWebFormListener.onApplicationStarted(applicationStarted)
            }
    }

    fun stopListening() {
        // clear, unlike dispose, lets startListening add new subscriptions afterward.
        compositeDisposable.clear()
    }

    interface SignUpWebFormListener {
        fun onTokenReceived(token: String)
        fun onBackButtonVisibilityReceived(backButtonVisible: Boolean)
        fun onOpenUrlReceived(openUrl: String)
        fun onApplicationStarted(applicationStarted: Boolean)
    }
}
