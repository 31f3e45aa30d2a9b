package com.bralatro.android.chart;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The one lock that every call into the native chart engine holds, so that calls from the render
 * thread and the UI thread never run in the engine at once. Reentrant, so a holder may call again.
 */
public final class ChartJNILock {
    private static final ReentrantLock LOCK = new ReentrantLock();

    private ChartJNILock() {
    }

    public static ReentrantLock instance() {
        return LOCK;
    }
}
