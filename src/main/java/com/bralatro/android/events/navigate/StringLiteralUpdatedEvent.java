/*
 * An event with no data, whose create method only returns a new instance.
 */
package com.bralatro.android.events.navigate;

import com.bralatro.android.base.events.AnEvent;

public class StringLiteralUpdatedEvent extends AnEvent {

    public static StringLiteralUpdatedEvent create(){
        return new StringLiteralUpdatedEvent();
    }
}
