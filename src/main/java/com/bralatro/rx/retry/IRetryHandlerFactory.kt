/*
 * Builds retry handlers on a resubscribe scheduler and adapts them to Observable and Flowable
 * error streams. Each extension call creates its own handler, so handler state covers only that
 * stream; each error flat-maps to the handler's Single, which emits or fails.
 */
package com.bralatro.rx.retry

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

interface IRetryHandlerFactory {
    fun create(resubscribeScheduler: Scheduler): IRetryHandler
}

fun IRetryHandlerFactory.handle(errors: Observable<Throwable>, resubscribeScheduler: Scheduler = Schedulers.computation()): Observable<*> {
    val retryHandler = create(resubscribeScheduler)
    return errors.flatMap { retryHandler.handle(it).toObservable() }
}

fun IRetryHandlerFactory.handle(errors: Flowable<Throwable>, resubscribeScheduler: Scheduler = Schedulers.computation()): Flowable<*> {
    val retryHandler = create(resubscribeScheduler)
    return errors.flatMap { retryHandler.handle(it).toFlowable() }
}
