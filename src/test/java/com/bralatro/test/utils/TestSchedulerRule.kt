/*
 * JUnit rule that points RxJava's io, computation and new-thread schedulers at supplied ones while
 * a test runs; the trampoline default runs work on the calling thread.
 */
package com.bralatro.test.utils

import io.reactivex.Scheduler
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.rules.TestWatcher
import org.junit.runner.Description

class TestSchedulerRule(private val ioScheduler: Scheduler = Schedulers.trampoline(), private val computationScheduler: Scheduler = Schedulers.trampoline(), private val newThreadScheduler: Scheduler = Schedulers.trampoline()) : TestWatcher() {
    override fun starting(description: Description?) {
        super.starting(description)
        // Each handler ignores the default scheduler it receives and returns the configured one.
        RxJavaPlugins.setIoSchedulerHandler { _ -> ioScheduler }
        RxJavaPlugins.setComputationSchedulerHandler { _ -> computationScheduler }
        RxJavaPlugins.setNewThreadSchedulerHandler { _ -> newThreadScheduler }
    }

    override fun finished(description: Description?) {
        super.finished(description)
        // Reset clears every RxJava plugin hook, including ones set elsewhere.
        RxJavaPlugins.reset()
    }
}
