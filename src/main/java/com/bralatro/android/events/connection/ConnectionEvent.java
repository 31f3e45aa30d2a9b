/*
 * Event that reports a change in connection state. The constructor is private, so every instance
 * comes from one of the six factories, and each factory passes a fixed State, so toString never
 * meets a null state.
 */
package com.bralatro.android.events.connection;

import android.support.annotation.NonNull;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class ConnectionEvent extends AnEvent implements IEvent {
    public final State state;

    private ConnectionEvent(State state) {
        this.state = state;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConnectionEvent(" + state.toString() + ")";
    }

    public static IEvent createDisconnect() {
        return new ConnectionEvent(State.DISCONNECTED);
    }

    public static IEvent createConnect() {
        return new ConnectionEvent(State.CONNECTED);
    }

    public static IEvent createOfflineResuming() {
        // The factory names do not match the states one for one: this factory yields RESUMING,
        // while createReConnect yields RESUMED.
        return new ConnectionEvent(State.RESUMING);
    }

    public static IEvent createReConnect() {
        return new ConnectionEvent(State.RESUMED);
    }

    public enum State {
        DISCONNECTED,
        CONNECTED,
        RESUMING,
        RESUMED,
        OFFLINE,
        OFFLINE_SLEEP
    }

    public static IEvent createOffline() {
        return new ConnectionEvent(State.OFFLINE);
    }

    public static IEvent createOfflineSleep() {
        return new ConnectionEvent(State.OFFLINE_SLEEP);
    }
}
