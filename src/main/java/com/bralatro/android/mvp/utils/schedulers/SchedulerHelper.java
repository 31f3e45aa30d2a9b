/*
 * Production ISchedulerHelper backed by RxJava's shared schedulers and the RxAndroid main-thread
 * scheduler, exposed as one eagerly created instance through getInstance.
 */
package com.bralatro.android.mvp.utils.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;

public class SchedulerHelper implements ISchedulerHelper {

    private static SchedulerHelper instance = new SchedulerHelper();

    private SchedulerHelper() {
    }

    public static ISchedulerHelper getInstance() {
        return instance;
    }

    @Override
    public Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler computationThread() {
        return Schedulers.computation();
    }

    @Override
    public Scheduler ioThread() {
        return Schedulers.io();
    }

    @Override
    public Scheduler newSingleBackgroundThreadScheduler() {
        // Each call creates a new single-thread executor and wraps it, so every returned scheduler
        // runs its work on its own thread.
        return Schedulers.from(Executors.newSingleThreadExecutor());
    }
}
