/*
 * Runs scheduled Runnables on the Android main thread through one Handler bound to the main
 * Looper.
 */
package com.bralatro.android.mvp.utils.handler;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler implements IHandler {

    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void scheduleRunnable(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        // Any delay below one millisecond, including zero and negative values, is raised to 1 ms.
        if (delayMillis < 1) delayMillis = 1;
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void cancelRunnable(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
