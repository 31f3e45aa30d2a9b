/*
 * Reports a price activation to the server as a non-blocking client report with type
 * PRICE_ACTIVATED, reusing PostClientReportEvent; it handles no reply and ignores time-out and
 * cancel.
 */
package com.bralatro.android.tasks;

import com.bralatro.android.events.request.PostClientReportEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.attributes.ClientEventTypeProto;

public class PriceActivationTask extends AServerTask {

    private String message;
    private ClientEventTypeProto eventType;

    public static PriceActivationTask createTask(String message) {
        // The factory fixes the type, but setClientType may still replace it before execute runs,
        // since the event is built only then.
        return new PriceActivationTask().setMessage(message)
                .setClientType(ClientEventTypeProto.PRICE_ACTIVATED);
    }

    public PriceActivationTask setMessage(String message) {
        this.message = message;
        return this;
    }

    public PriceActivationTask setClientType(ClientEventTypeProto eventType) {
        this.eventType = eventType;
        return this;
    }

    @Override
    protected void execute() {
        serverMessage(PostClientReportEvent.create(message, eventType));
    }

    @Override
    protected void handleTimeout(MessageType messageType) {
        // No Op
    }

    @Override
    protected void handleCanceled(MessageType messageType) {
        // No Op
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

}
