/*
 * Routes events to listener methods found by reflection and to typed consumer callbacks.
 * addEventListener scans an object's public methods for the annotation type fixed at construction,
 * and files each match under the class of its first parameter. dispatch looks up the event's exact
 * runtime class in that map and calls each Callback. It then runs every ConsumerCallback whose
 * declared type is assignable from that class. The reflective map is guarded by the instance
 * monitor and the consumer list by its own monitor. Both are copied under their lock and invoked
 * outside it, so changes that handlers make during a dispatch do not affect the delivery in
 * progress.
 */
package com.bralatro.android.events.base;

import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.connection.ResponseMessageDecoder;
import com.bralatro.android.events.server.IServerEvent;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;

@SuppressWarnings({"unchecked", "TypeParameterHidesVisibleType"})
public abstract class AbstractEventDispatcher<T extends Annotation> {


    // Keyed by a handler's first parameter type. The ArrayList values are only changed inside
    // synchronized(this) methods, and dispatch reads them under the same lock.
    private Map<Class<?>, List<Callback>> callbacks = new ConcurrentHashMap<>();

    // Guarded by synchronizing on this list itself, independently of the listener map.
    private final List<ConsumerCallback<?>> consumerCallbacks = new ArrayList<>();

    private final Class<T> returnedClass;

    protected AbstractEventDispatcher(Class<T> returnedClass) {
        this.returnedClass = returnedClass;
    }

    /**
     * Add a listener
     *
     * @param object the object on which to call the handler methods when
     *               they come in
     */
    public synchronized void addEventListener(Object object) {

        Class<?> cl = object.getClass();

        // getMethods returns public methods only, including inherited ones, so annotated
        // non-public methods are never registered.
        for (Method method : cl.getMethods()) {

            if (method.isAnnotationPresent(returnedClass)) {
                Method m = method;

                Class<?>[] params = m.getParameterTypes();

                // Annotated methods without parameters are skipped. Only the first parameter
                // decides which event class the method receives.
                if (params.length > 0) {

                    Class<?> key = params[0];
                    // The parameter class is also passed to the decoder singleton, once for each
                    // annotated method found.
                    ResponseMessageDecoder.instance.addServerEventClass(key);
                    if (!callbacks.containsKey(key)) {
                        callbacks.put(key, new ArrayList<Callback>());
                    }
                    // Nothing de-duplicates entries here, so adding the same object twice
                    // registers its handlers twice, and each event then reaches them twice.
                    callbacks.get(key).add(Callback.create(object, m));
                }
            }
        }
    }

    public synchronized void removeEventListener(Object o) {

        // Removes at most one callback per event type for this object. Lists emptied this way stay
        // in the map.
        for (List<Callback> callbacks : callbacks.values()) {
            Callback callback = getNext(callbacks, o);
            if (callback != null) {
                callbacks.remove(callback);
            }
        }

    }

    public <U extends IEvent> void addCallback(ConsumerCallback<U> consumerCallback) {
        synchronized (consumerCallbacks) {
            consumerCallbacks.add(consumerCallback);
        }
    }

    @SuppressWarnings("unused")
    public void removeCallback(ConsumerCallback<? extends IEvent> consumerCallback) {
        synchronized (consumerCallbacks) {
            consumerCallbacks.remove(consumerCallback);
        }
    }

    // Matches by identity (==), not equals, so only the exact registered instance is found.
    private Callback getNext(List<Callback> callbacks, Object o) {
        for (Callback c : callbacks) {
            if (c.obj == o) {
                return c;
            }
        }

        return null;
    }

    /**
     * use this for IServerReply Events to handle Release of Reply data !
     */
    public void dispatch(IServerEvent event) {
        // The retain before and the release after enclose every synchronous handler call for this
        // event.
        event.retainObject();
        dispatch((IEvent) event);
        event.releaseObject();
    }

    /**
     * <p>Dispatch an event to the listeners of the class of the object passed
     * This is done with reflection, so it's perhaps not too CPU friendly to
     * over-use it.</p>
     */
    public void dispatch(IEvent event) {
        if (event == null) {
            return;
        }
        // The exact runtime class is the key. A handler whose parameter is a supertype, such as
        // IEvent, receives nothing on this path, while a ConsumerCallback typed IEvent receives
        // every event.
        Class<?> eventType = event.getClass();
        // old callbacks
        List<Callback> list;
        synchronized (this) {
            List<Callback> registered = callbacks.get(eventType);
            // Snapshot copy, so listeners added or removed by a handler do not change this
            // iteration.
            list = registered != null ? new ArrayList<>(registered) : null;
        }
        if (list != null) {
            for (Callback c : list) {
                c.apply(event);
            }
        }

        // lambdas callbacks
        final List<ConsumerCallback<?>> callbacks;
        synchronized (consumerCallbacks) {
            // filter builds a new list while the lock is held, so invoking happens on a stable
            // copy.
            callbacks = CollectionsKt.filter(consumerCallbacks, consumerCallback -> consumerCallback.getType().isAssignableFrom(eventType));
        }
        for (ConsumerCallback<?> consumerCallback : callbacks) {
            consumerCallback.unsafeInvoke(event);
        }
    }
}
