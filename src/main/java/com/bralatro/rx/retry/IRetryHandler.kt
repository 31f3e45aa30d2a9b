/*
 * Maps one upstream error to a Single that decides retry or failure.
 */
package com.bralatro.rx.retry

import io.reactivex.Single

interface IRetryHandler {
    fun handle(error: Throwable): Single<*>
}
