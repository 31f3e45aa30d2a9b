/*
 * Mutable holder for a request's message id and date. The id starts at 0 and the date at null
 * until their setters run.
 */
package com.bralatro.android.events.request;

import java.util.Date;

/**
 * Used in all
 * {@link IRequestEvent#setEventInfo(EventInfoWrapper)}
 * methods.
 */
public class EventInfoWrapper {
    private int requestMessageId;
    private Date requestMessageDate;

    public int getRequestMessageId() {
        return requestMessageId;
    }

    public void setRequestMessageId(int requestMessageId) {
        this.requestMessageId = requestMessageId;
    }

    /**
     * Returns the stored Date object itself, so mutating it changes the wrapper's value.
     */
    public Date getRequestMessageDate() {
        return requestMessageDate;
    }

    public void setRequestMessageDate(Date requestMessageDate) {
        this.requestMessageDate = requestMessageDate;
    }
}
