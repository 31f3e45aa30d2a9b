/*
 * Supplies RxJava schedulers for main-thread, computation, I/O and single-thread background work.
 */
package com.bralatro.android.mvp.utils.schedulers;

import io.reactivex.Scheduler;

public interface ISchedulerHelper {
    Scheduler mainThread();
    Scheduler computationThread();
    Scheduler ioThread();
    Scheduler newSingleBackgroundThreadScheduler();
}
