/*
 * Sends a logout request and ignores the reply, time-out and cancel; being blocking, it sits in
 * the app model's blocking set until one arrives.
 */
package com.bralatro.android.tasks;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.signin.LogoutRequestEvent;
import com.bralatro.android.events.signin.LogoutResponseEvent;
import com.bralatro.iphone.api.model.MessageType;

public class LogOutTask extends AServerTask {

    @Override
    protected void execute() {
        serverMessage(LogoutRequestEvent.create());
    }

    /**
     * Empty, but its parameter type is registered with the decoder when the task is built.
     */
    @EventHandler
    public void onLogoutResponse(LogoutResponseEvent responseEvent) {
    }

    @Override
    protected void handleTimeout(MessageType messageType) {
    }

    @Override
    protected void handleCanceled(MessageType messageType) {
    }

    @Override
    public boolean isBlocking() {
        return true;
    }

}
