/*
 * Singleton dispatcher that routes events to public methods annotated with TimoutEventHandler,
 * using a listener registry separate from EventDispatcher's.
 */
package com.bralatro.android.events.base;

import com.bralatro.android.events.connection.TimoutEventHandler;

/**
 * use this dispacher to handle timeouts
 */
public class TimeoutEventDispacher extends AbstractEventDispatcher<TimoutEventHandler> {


    public static final TimeoutEventDispacher instance = new TimeoutEventDispacher(TimoutEventHandler.class);


    protected TimeoutEventDispacher(Class<TimoutEventHandler> clazz) {
        super(clazz);
    }

}
