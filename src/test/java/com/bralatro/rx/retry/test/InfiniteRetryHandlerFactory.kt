/*
 * Test factory whose handlers retry network errors at once and without limit: a NetworkError is
 * printed and answered with Unit on the resubscribe scheduler, with no delay or count. Any other
 * error is passed back as a failure.
 */
package com.bralatro.rx.retry.test

import com.bralatro.network.NetworkError
import com.bralatro.rx.retry.IRetryHandler
import com.bralatro.rx.retry.IRetryHandlerFactory
import io.reactivex.Scheduler
import io.reactivex.Single

class InfiniteRetryHandlerFactory : IRetryHandlerFactory {
    override fun create(resubscribeScheduler: Scheduler): IRetryHandler {
        return object : IRetryHandler {
            override fun handle(error: Throwable): Single<Unit> {
                if (error is NetworkError) {
                    return Single
                            .fromCallable { error.printStackTrace() }
                            .observeOn(resubscribeScheduler)
                } else {
                    return Single.error(error)
                }
            }
        }
    }
}
