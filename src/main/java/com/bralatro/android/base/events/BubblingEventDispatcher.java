/*
 * Routes events to the public IActionPort fields of one target object, keyed by each port's
 * message class, and passes bubbling, uncanceled events on to one parent callback. Nothing is
 * dispatched until activate is called, and deactivate stops it again. Because the dispatcher is
 * itself an IEventCallback, one dispatcher can serve as another's callback, so events climb a
 * chain. destroy drops the ports, callback and debug text.
 */
package com.bralatro.android.base.events;

import com.bralatro.android.base.log.Logger;
import com.bralatro.android.base.ports.IActionPort;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class BubblingEventDispatcher implements IEventCallback {

    private static final Logger log = new Logger(BubblingEventDispatcher.class);
    // ports of the target, keyed by the event class they accept
    private Map<Class <? extends IEvent>,IActionPort <? extends IEvent>> ports;

    private String debugInfo;
    private boolean active;

    /**
     * Holds at most one parent; addEventCallback replaces any earlier one.
     */
    private IEventCallback callback;

    public BubblingEventDispatcher(Object target) {
        debugInfo = target.getClass().toString();

        // getFields returns only public fields, inherited ones included, so private or protected
        // ports are never registered.
        for (Field f : target.getClass().getFields()) {

            if (IActionPort.class.isAssignableFrom(f.getType())) {
                try {
                    // The map is created only once a port-typed field is seen, so a target with no
                    // ports leaves it null.
                    if (ports == null)
                        ports = new HashMap<Class <? extends IEvent>,IActionPort <? extends IEvent>>();
                    @SuppressWarnings("unchecked")
                    IActionPort<? extends IEvent> port = (IActionPort<? extends IEvent>)f.get(target);
                    if (ports != null && port != null) {
                        // Ports sharing a message class overwrite each other; the last field read
                        // wins.
                        ports.put(port.getMessageClass(), port);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onEventBubble(IEvent event) {
        log.debug("received bubble", event.toString());
        dispatch(event);

    }

    public void addEventCallback(IEventCallback callback) {
        this.callback = callback;
    }

    /**
     * Clears the callback only when the same instance is passed, so a stale caller can't remove a
     * newer callback.
     */
    public void removeEventCallback(IEventCallback callback) {
        if (this.callback == callback)
            this.callback = null;
    }



    public void destroy() {
        if (ports != null)
            ports.clear();
        ports = null;
        callback = null;
        debugInfo = null;
    }



    @SuppressWarnings("unchecked")
    public void dispatch(IEvent e) {
        log.debug("dispatching", e, callback, debugInfo);

        // Events that arrive while inactive are dropped without any log.
        if (active) {
            boolean found = false;
            // Lookup uses the event's exact runtime class, so a subclass of a port's message class
            // finds no port.
            if (ports != null && ports.containsKey(e.getClass())) {
                IActionPort<IEvent> port = (IActionPort<IEvent>)ports.get(e.getClass());
                log.debug("sending event to", port);
                port.send(e);
                found = true;
            }
            // An event can reach both its port and the parent callback; a port that cancels the
            // event stops it from bubbling.
            if (e.isBubbling() && !e.isCanceled() && callback != null) {
                log.debug("bubbling");
                callback.onEventBubble(e);
                found = true;
            }
            // An unhandled event is only logged; no error is thrown.
            if (!found) {
                log.err("nothing found!");
            }
        }

    }


    public void activate() {
        active = true;
    }

    public void deactivate() {
        active = false;
    }
}
