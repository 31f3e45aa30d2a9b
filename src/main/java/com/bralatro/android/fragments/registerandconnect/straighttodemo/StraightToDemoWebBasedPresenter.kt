/*
 * Maps the view's stream of web callback results to view updates. Each event first cancels the
 * view's timer. A started result hides the loading and curtain views on the main thread. A
 * not-started result or a load failure shows the error.
 */
package com.bralatro.android.fragments.registerandconnect.straighttodemo

import com.bralatro.mvp.IPresenter
import com.bralatro.rx.IMainThreadScheduler
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class StraightToDemoWebBasedPresenter(private val mainThreadScheduler: IMainThreadScheduler) : IPresenter<IStraightToDemoWebBasedView> {

    private val compositeDisposable = CompositeDisposable()

    override fun attach(view: IStraightToDemoWebBasedView) {
        // doOnEach also runs on the source's error or completion, so the timer is cancelled then
        // too.
        compositeDisposable += view.webViewCallbackObservable
            .doOnEach { view.cancelTimer() }
            .flatMap { callbackResult ->
                when (callbackResult) {
                    is StraightToDemoCallbackResult.JsOrTimerCallbackResult ->
                        if (callbackResult.applicationStarted) {
                            Observable.just(Unit)
                        } else {
                            Observable.error(Exception("Error loading website"))
                        }

                    StraightToDemoCallbackResult.WebLoadFailure -> Observable.error(Exception("Error loading website"))
                }
            }
            .observeOn(mainThreadScheduler.get())
            .subscribeBy(
                onError = { view.showError() },
                onNext = { view.setLoadingAndCurtainVisibilityTo(false) }
            )
    }

    override fun detach() {
        // clear keeps the container usable, so a later attach can subscribe again.
        compositeDisposable.clear()
    }
}
