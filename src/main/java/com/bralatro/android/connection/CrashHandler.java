package com.bralatro.android.connection;

import android.os.Environment;
import android.os.StatFs;

/**
 * The process's handler for uncaught exceptions: while a NetworkService is running it writes its
 * crash report (NetworkService.onException), then the handler that was in place before runs.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private final Thread.UncaughtExceptionHandler previousHandler;
    private NetworkService service;

    private CrashHandler() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void setService(NetworkService service) {
        this.service = service;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        NetworkService current = service;
        if (current != null) {
            current.onException(thread, exception);
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, exception);
        }
    }

    /** Size of the internal storage in bytes. */
    public long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    /** Free internal storage in bytes. */
    public long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
