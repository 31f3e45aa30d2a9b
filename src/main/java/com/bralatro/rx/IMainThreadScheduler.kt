/*
 * Hands callers an RxJava Scheduler through get() instead of a concrete scheduler.
 */
package com.bralatro.rx

import io.reactivex.Scheduler

interface IMainThreadScheduler {
    fun get(): Scheduler
}
