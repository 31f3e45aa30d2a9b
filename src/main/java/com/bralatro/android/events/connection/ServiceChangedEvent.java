/*
 * Event that reports a change in service connection state. Instances come only from the three
 * factories, which give Connected, Disconnected or Destroyed. None is never produced here, and
 * toString never sees a null state.
 */
package com.bralatro.android.events.connection;

import android.support.annotation.NonNull;

import com.bralatro.android.base.events.AnEvent;

public class ServiceChangedEvent extends AnEvent {

    public final ServiceChangedState state;

    private ServiceChangedEvent(ServiceChangedState state) {
        this.state = state;
    }

    @NonNull
    @Override
    public String toString() {
        return "ServiceChangedEvent(" + state.toString() + ")";
    }

    public static ServiceChangedEvent createDisconnected() {
        return new ServiceChangedEvent(ServiceChangedState.Disconnected);
    }

    public static ServiceChangedEvent createConnected() {
        return new ServiceChangedEvent(ServiceChangedState.Connected);
    }

    public static ServiceChangedEvent createDestroyed() {
        return new ServiceChangedEvent(ServiceChangedState.Destroyed);
    }

    public enum ServiceChangedState {
        None,
        Connected,
        Disconnected,
        Destroyed
    }
}
