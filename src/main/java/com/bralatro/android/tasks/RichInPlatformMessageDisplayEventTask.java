/*
 * Sends a rich in-platform message display request to the server and does nothing with the
 * outcome. The response handler and the time-out and cancel callbacks all have empty bodies, so
 * callers get no notice of success or failure.
 */
package com.bralatro.android.tasks;

import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.ripmessaging.RichInPlatformMessageDisplayReponseEvent;
import com.bralatro.android.events.ripmessaging.RichInPlatformMessageDisplayRequestEvent;
import com.bralatro.iphone.api.model.MessageType;

public class RichInPlatformMessageDisplayEventTask extends AServerTask {


    private final RichInPlatformMessageDisplayRequestEvent event;

    public RichInPlatformMessageDisplayEventTask(RichInPlatformMessageDisplayRequestEvent event) {
        this.event  = event;
    }


    @Override
    protected void handleTimeout(MessageType m) {

    }

    @Override
    protected void handleCanceled(MessageType m) {

    }

    @Override
    protected void execute() {
        // The request event is sent exactly as it was passed to the constructor.
        this.serverMessage(this.event);
    }

    @EventHandler
    public void handleProductSearchResponse(RichInPlatformMessageDisplayReponseEvent event) {
    }

    @Override
    public boolean isBlocking() {
        return false;
    }
}
