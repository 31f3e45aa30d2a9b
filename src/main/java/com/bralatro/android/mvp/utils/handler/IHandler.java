/*
 * Schedules a Runnable after a delay, or cancels one already scheduled.
 */
package com.bralatro.android.mvp.utils.handler;

public interface IHandler {
    void scheduleRunnable(Runnable runnable, long delayMillis);
    void cancelRunnable(Runnable runnable);
}
