/*
 * Sends a one-way client report made of a message and a ClientEventTypeProto, without blocking the
 * app model. Each static factory pairs a fixed event type with its message through the chaining
 * setters. The class declares no @EventHandler methods, so its constructor registers nothing with
 * the decoder, result invokes nothing, and time-out and cancel are ignored.
 */
package com.bralatro.android.tasks;

import android.support.annotation.Nullable;

import com.bralatro.android.events.request.PostClientReportEvent;
import com.bralatro.iphone.api.model.MessageType;
import com.bralatro.iphone.api.protos.attributes.ClientEventTypeProto;

public class PostClientReportTask extends AServerTask {

    private String message;
    private ClientEventTypeProto eventType;

    @Nullable
    public static PostClientReportTask createProtoExceptionTask(String message) {
        try {
            return new PostClientReportTask().setMessage(message)
                    .setClientType(ClientEventTypeProto.FAULT);
        } catch (Exception e) {
            return null;
        }
    }

    public static PostClientReportTask createErrorMessageTask(String message) {
        return new PostClientReportTask().setMessage(message)
                .setClientType(ClientEventTypeProto.CONN_STATE_CHANGE);
    }


    public static PostClientReportTask createWebErrorTask(String message) {
        return new PostClientReportTask().setMessage(message)
                .setClientType(ClientEventTypeProto.INFO_LOGGING);
    }

    public static PostClientReportTask createLevel2ViewedTask(String message) {
        return new PostClientReportTask().setMessage(message)
                .setClientType(ClientEventTypeProto.LEVEL2_PRICES_VIEWED);
    }

    public static PostClientReportTask createPersistLocaleTask() {
        return new PostClientReportTask().setMessage("")
                .setClientType(ClientEventTypeProto.PERSIST_LOCALE);
    }

    public static PostClientReportTask createSecurityProviderErrorTask() {
        return new PostClientReportTask().setMessage("Security Provider cannot be updated: TLS v1.2 support")
                .setClientType(ClientEventTypeProto.FOREGROUND);
    }

    /**
     * Setters return this for chaining; a field never set stays null and is passed as null to
     * PostClientReportEvent.create.
     */
    public PostClientReportTask setMessage(String message) {
        this.message = message;
        return this;
    }

    public PostClientReportTask setClientType(ClientEventTypeProto eventType) {
        this.eventType = eventType;
        return this;
    }

    @Override
    protected void execute() {
        // The request is built at execution time, so setters called after a factory still take
        // effect.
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
