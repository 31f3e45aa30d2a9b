/*
 * Injected singleton that gives each caller a new DefaultRetryHandler with the default exponential
 * backoff, so the shared monitor is reused while failure counts stay per handler.
 */
package com.bralatro.rx.retry

import com.bralatro.network.INetworkConnectivityMonitor
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RetryHandlerFactory @Inject constructor(
        private val networkConnectivityMonitor: INetworkConnectivityMonitor
) : IRetryHandlerFactory {
    override fun create(resubscribeScheduler: Scheduler): DefaultRetryHandler {
        return DefaultRetryHandler(
                networkConnectivityMonitor, resubscribeScheduler
        )
    }
}
