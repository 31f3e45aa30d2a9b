package com.bralatro.android.util;

/**
 * Provides the current 'server' time, taking time differences between client and server into account.
 */
public interface IServerTimeProvider {

    /**
     * Callers get milliseconds, not seconds.
     */
    long getCurrentServerTime(); // time since unix epoch (millis)

}
