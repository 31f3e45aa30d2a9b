/*
 * Event that may carry an error message: the no-argument create leaves errorMessage null, and the
 * one-argument form sets it through the setter.
 */
package com.bralatro.android.events.signin;

import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.events.IEvent;

public class SessionUserContextClearedMessage extends AnEvent implements IEvent {

    /**
     * Null marks the no-argument path, so readers must handle a null message.
     */
    private String errorMessage = null;

    public SessionUserContextClearedMessage() {
    }

    /**
     * Both factories return IEvent, so reading the message needs a cast.
     */
    public static IEvent create() {
        return new SessionUserContextClearedMessage();
    }

    public static IEvent create(String errorMessage) {

        SessionUserContextClearedMessage sessionUserContextClearedMessage = new SessionUserContextClearedMessage();
        sessionUserContextClearedMessage.setErrorMessage(errorMessage);

        return sessionUserContextClearedMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
