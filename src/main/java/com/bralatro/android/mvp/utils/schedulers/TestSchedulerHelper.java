/*
 * ISchedulerHelper that returns, on every call, the four schedulers fixed at construction.
 */
package com.bralatro.android.mvp.utils.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class TestSchedulerHelper implements ISchedulerHelper {

    private final Scheduler mainThread;
    private final Scheduler computation;
    private final Scheduler ioScheduler;
    private final Scheduler singleThread;

    public TestSchedulerHelper() {
        // By default every scheduler is trampoline, so scheduled work runs on the calling thread,
        // queued until the current task finishes.
        this.mainThread = Schedulers.trampoline();
        this.computation = Schedulers.trampoline();
        this.ioScheduler = Schedulers.trampoline();
        this.singleThread = Schedulers.trampoline();
    }

    /**
     * Each argument is stored as given and returned unchanged by the matching getter, so a null
     * argument comes back as null.
     */
    public TestSchedulerHelper(Scheduler mainScheduler, Scheduler computationScheduler, Scheduler ioSch, Scheduler singleThread) {
        this.mainThread = mainScheduler;
        this.computation = computationScheduler;
        this.ioScheduler = ioSch;
        this.singleThread = singleThread;
    }

    @Override
    public Scheduler mainThread() {
        return mainThread;
    }

    @Override
    public Scheduler computationThread() {
        return computation;
    }

    @Override
    public Scheduler ioThread() {
        return ioScheduler;
    }

    @Override
    public Scheduler newSingleBackgroundThreadScheduler() {
        // The same stored scheduler is returned on every call; unlike SchedulerHelper, no new
        // thread is created per call.
        return singleThread;
    }
}
