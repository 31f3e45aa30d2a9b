/*
 * Binds the reflective dispatcher to the EventHandler annotation and adds delivery through an
 * Android Handler. dispatchUI queues a dispatch behind pending messages, and
 * dispatchUIAtFrontOfQueue queues it ahead of them.
 */
package com.bralatro.android.events.base;

import android.os.Handler;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.connection.EventHandler;

/*
 * Shared dispatcher for events handled by methods annotated with EventHandler.
 */
public class EventDispatcher extends AbstractEventDispatcher<EventHandler> implements IEventDispatcher {

    public static final EventDispatcher instance = new EventDispatcher(EventHandler.class);

    /**
     * Handler() binds to the Looper of the thread that initializes this class, and throws if that
     * thread has none.
     */
    private static Handler h = new Handler();

    protected EventDispatcher(Class<EventHandler> clazz) {
        super(clazz);
    }


    @Override
    public void dispatchUI(final IEvent event) {
        h.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                dispatch(event);
            }
        });

    }

    @Override
    public void dispatchUIAtFrontOfQueue(final IEvent event) {
        // Runs before messages already queued, so it can overtake events posted earlier with
        // dispatchUI.
        h.postAtFrontOfQueue(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                dispatch(event);
            }
        });

    }
}
