/*
 * RxJava error consumer: drops undeliverable errors caused by I/O or interruption, and hands every
 * other error to the current thread's uncaught-exception handler.
 */
package com.bralatro.android.util

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import java.io.IOException

object RxErrorHandler : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        if (
            e is UndeliverableException
            && (e.cause is IOException || e.cause is InterruptedException)
        ) {
            // undeliverable I/O and interruption errors are ignored
            return
        }
        val currentThread = Thread.currentThread()
        // Undeliverable errors with other causes also end up here.
        currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, e)
    }
}
