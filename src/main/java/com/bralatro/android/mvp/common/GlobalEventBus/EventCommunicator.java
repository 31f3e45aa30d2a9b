/*
 * Contract for sending a GlobalEvent; GlobalEventBus implements it.
 */
package com.bralatro.android.mvp.common.GlobalEventBus;

public interface EventCommunicator {
    void send(final GlobalEvent message);
}
