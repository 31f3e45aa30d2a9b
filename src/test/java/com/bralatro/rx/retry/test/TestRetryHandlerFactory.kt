/*
 * Test factory whose handlers hold each error until the test picks its outcome. Every handled
 * error is recorded, then the handler waits on one shared subject: postRetry lets all waiting
 * handlers succeed on their scheduler, and postError fails each with its own error.
 */
package com.bralatro.rx.retry.test

import com.bralatro.rx.retry.IRetryHandler
import com.bralatro.rx.retry.IRetryHandlerFactory
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.Vector

class TestRetryHandlerFactory : IRetryHandlerFactory {
    /**
     * A PublishSubject keeps no past value, so a signal posted before a handler subscribes never
     * reaches that handler.
     */
    private val retrySubject = PublishSubject.create<Any>()

    val exceptionsThrown = Vector<Throwable>()

    override fun create(resubscribeScheduler: Scheduler): IRetryHandler {
        return object : IRetryHandler {
            override fun handle(error: Throwable): Single<Any> {
                exceptionsThrown.add(
                        error
                )

                return retrySubject
                        .firstOrError()
                        .flatMap { obj: Any ->
                            if (obj == ERROR_SIGNAL)
                                Single.error(error)
                            else
                                Single.just(obj).observeOn(resubscribeScheduler)
                        }
            }
        }
    }

    fun postRetry() {
        retrySubject.onNext(RETRY_SIGNAL)
    }

    fun postError() {
        retrySubject.onNext(ERROR_SIGNAL)
    }

    companion object {
        private val RETRY_SIGNAL = Any()
        private val ERROR_SIGNAL = Any()
    }
}
