/*
 * Connects an internal slot to an action port and forwards each received event to an action held
 * only weakly, so the subscription does not keep the action alive. Once the action has been
 * collected, the next event disconnects the slot.
 */
package com.bralatro.android.mvp.utils;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.base.ports.ISlot;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class WeakActionPortSubscription<T extends IEvent> implements Disposable {
    private final IActionPort<T> port;
    private ISlot<T> internalSlot = new ISlot<T>() {
        @Override
        public void receive(T result) {
            WeakActionPortSubscription.this.onMessageReceived(result);
        }
    };
    private WeakReference<Action1<T>> action= null;
    private boolean subscribed;

    public WeakActionPortSubscription(IActionPort<T> port,Action1<T> action) {
        // With a null port or a null action, nothing is connected and the subscription reports
        // itself disposed from the start.
        if (port == null || action == null){
            this.port = null;
            subscribed = false;
        } else {
            this.port = port;
            this.action = new WeakReference<Action1<T>>(action);
            this.subscribed = true;
            port.connect(internalSlot);
        }
    }

    @Override
    public void dispose() {
        // The subscribed flag makes a repeated dispose a no-op, so the slot is disconnected at
        // most once.
        if (subscribed && port != null){
            port.disconnect(internalSlot);
            subscribed = false;
        }
    }

    @Override
    public boolean isDisposed() {
        return !subscribed;
    }

    private void onMessageReceived(T event)
    {
        if(action != null && action.get() != null)
        {
            action.get().call(event);
        }
        else
        {
            this.dispose();
        }
    }
}
