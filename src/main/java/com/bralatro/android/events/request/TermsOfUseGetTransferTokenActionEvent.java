/*
 * Another event subclass with no state; create returns a new instance, so the event is identified
 * only by its type.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;

public class TermsOfUseGetTransferTokenActionEvent extends AnEvent {

    public static TermsOfUseGetTransferTokenActionEvent create() {
        return new TermsOfUseGetTransferTokenActionEvent();
    }
}
