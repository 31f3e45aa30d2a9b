/*
 * An event subclass with no state of its own; create returns a new instance, so only its type
 * carries meaning.
 */
package com.bralatro.android.events.request;

import com.bralatro.android.base.events.AnEvent;

public class SignUpGetTransferTokenActionEvent extends AnEvent {

    public static SignUpGetTransferTokenActionEvent create() {
        return new SignUpGetTransferTokenActionEvent();
    }
}
