package com.bralatro.rx.retry

import com.bralatro.network.INetworkConnectivityMonitor
import com.bralatro.network.NetworkError
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class DefaultRetryHandler(
        private val networkConnectivityMonitor: INetworkConnectivityMonitor,
        private val resubscribeScheduler: Scheduler,
        private val backoffStrategy: (x: Int) -> Long = ::exponential
) : IRetryHandler {

    private val atomicCount = AtomicInteger(0)

    /**
     * A success from the returned Single means resubscribe now. An error ends retrying.
     */
    override fun handle(error: Throwable): Single<*> {
        return when {
            // No backoff here: waits for the first "connected" emission, and the failure count is
            // left unchanged.
            error == NetworkError.NoConnection -> networkConnectivityMonitor
                    .isConnectedObservable()
                    .filter { c -> c } // satisfy predicate, i.e. is connected
                    .firstOrError()
                    .observeOn(resubscribeScheduler)
            // if they are an expected network Error
            error is NetworkError -> {
                // reach the point where we just try to reconnect roughly once a minute (60 seconds)
                val seconds: Long = minOf(MAX_ALLOWED_TIME_SECONDS, backoffStrategy(atomicCount.getAndIncrement()))
                // The count only grows, across every NetworkError this handler sees. The 4th waits
                // backoff(3) = 7 s. From the 7th on, the default gives 63 s and is capped to 60.
                Single.timer(
                        seconds,
                        TimeUnit.SECONDS,
                        resubscribeScheduler
                )
            }
            // just rethrow this other throwable
            else -> Single.error<Unit>(
                    error
            )
        }
    }

    companion object {
        const val MAX_ALLOWED_TIME_SECONDS = 60L
    }
}
