/*
 * Maps each fling velocity to a signal, delayed by 750 ms when the fling is fast.
 */
package com.bralatro.ui

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Compared with the absolute velocity, so flings in either direction count the same.
 */
private const val VELOCITY_Y_THRESHOLD = 5000

/**
 * switchMapSingle cancels a pending timer when a new velocity arrives, so only the latest one's
 * signal is emitted. For example, -6000 has abs 6000 > 5000 and waits 750 ms, while 3000 emits at
 * once.
 */
fun Observable<Int>.delayIfFlinging(delayScheduler: Scheduler = Schedulers.computation()) =
    switchMapSingle {
        when {
            abs(it) > VELOCITY_Y_THRESHOLD -> Single.timer(750L, TimeUnit.MILLISECONDS, delayScheduler)
            else -> Single.just(0)
        }
    }
