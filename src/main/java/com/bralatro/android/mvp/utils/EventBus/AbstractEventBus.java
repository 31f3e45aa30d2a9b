/*
 * Generic typed event bus built on RxJava PublishSubjects, with two channels. send broadcasts an
 * event to the subscriptions made by subscribe, subscribeOnMainThread or
 * subscribeOnBackgroundThread; each subscription filters by a set of event types and runs on its
 * chosen scheduler. sendRequest attaches a responder callback to the event and publishes it on a
 * separate channel. There, each registered request handler for that type maps the event to a
 * reply, which is passed to the responder. Both send methods drop events whose type is null, and
 * since the subjects keep no history, only subscribers present at send time receive an event.
 */
package com.bralatro.android.mvp.utils.EventBus;

import android.support.annotation.Nullable;
import android.util.Log;

import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class AbstractEventBus<EVENT extends AbstractEventBusEvent, EVENT_TYPE> {

    private enum Subthread {
        SameThread,
        MainThread,
        BackgroundThread
    }

    /**
     * Broadcast channel, which also feeds debugEventCall. Request events go only through
     * requestPublisher, so the debug hook does not see them.
     */
    private final PublishSubject<EVENT> eventPublisher = PublishSubject.create();
    private final PublishSubject<EVENT> requestPublisher = PublishSubject.create();
    private final ISchedulerHelper schedulerHelper;

    public AbstractEventBus(ISchedulerHelper schedulerHelper) {
        this.schedulerHelper = schedulerHelper;
        this.initialize();
    }

    public void send(EVENT event) {
        if (event.getType()!=null) {
            eventPublisher.onNext(event);
        }
    }

    /**
     * The responder is stored on the event itself and is called once per matching handler: two
     * handlers for the same type give two replies, and no handler gives no reply.
     */
    public void sendRequest(EVENT event, Consumer<EVENT> responderAction)
    {
        if (event.getType()!=null) {
            event.responderAction = responderAction;
            requestPublisher.onNext(event);
        }
    }

    /**
     * No scheduler is applied, so the handler and the responder run on the thread that called
     * sendRequest. The handler is held weakly, so the caller must keep its own reference to it or
     * it stops answering.
     */
    public final Disposable registerRequestHandler(io.reactivex.functions.Function<EVENT,EVENT> handler, EVENT_TYPE... eventTypes) {
        return createRequestSubscription(requestPublisher,null,handler,eventTypes);
    }

    @SafeVarargs
    public final Disposable subscribe(Consumer<EVENT> action, EVENT_TYPE... eventTypes) {
        return createSubscription(eventPublisher,Subthread.SameThread, action, eventTypes);
    }

    @SafeVarargs
    public final Disposable subscribeOnBackgroundThread(Consumer<EVENT> action, EVENT_TYPE... eventTypes) {
        return createSubscription(eventPublisher,Subthread.BackgroundThread, action, eventTypes);
    }

    @SafeVarargs
    public final Disposable subscribeOnMainThread(Consumer<EVENT> action, EVENT_TYPE... eventTypes) {
        return createSubscription(eventPublisher,Subthread.MainThread, action, eventTypes);
    }



    protected void debugEventCall(EVENT event)
    {
        // Hook called for every sent event; does nothing by default
    }

    /**
     * Called from the constructor, so the debug hook stays subscribed for the bus's whole
     * lifetime; the Disposable it returns is discarded.
     */
    private void initialize()
    {
        eventPublisher.toFlowable(BackpressureStrategy.MISSING)
                .onBackpressureBuffer(100)
                .subscribe(new Consumer<EVENT>() {
                    @Override
                    public void accept(EVENT event) {
                        debugEventCall(event);
                    }
                });

    }

    /**
     * Returns null for a null handler, so registerRequestHandler can return null. The subthread
     * argument is not used here.
     */
    @Nullable
    protected AbstractEventBusRequestSubscription<EVENT, EVENT_TYPE> createRequestSubscription(
            PublishSubject<EVENT> publisher,
            Subthread subscriptionSubthread,
            io.reactivex.functions.Function<EVENT, EVENT> action,
            EVENT_TYPE[] eventTypes) {
        if (action ==  null){
            return null;
        }
        else {
            return new AbstractEventBusRequestSubscription<>(action, publisher, eventTypes);
        }
    }

    @Nullable
    protected AbstractEventBusSubscription<EVENT, EVENT_TYPE> createSubscription(
            PublishSubject<EVENT> publisher,
            Subthread subscriptionSubthread,
            Consumer<EVENT> action,
            EVENT_TYPE[] eventTypes) {
            if (action == null){
                return null;
            }
            else
            {
                return new AbstractEventBusSubscription<>(action, publisher, eventTypes, subscriptionSubthread, schedulerHelper);
            }
    }

    public static class AbstractEventBusSubscription<EVENT extends AbstractEventBusEvent, EVENT_TYPE> implements Consumer<EVENT>, Disposable {

        /**
         * Event types this subscription accepts. An empty set, from passing no types, means it
         * accepts every type.
         */
        protected final Set<EVENT_TYPE> types = new HashSet<>();
        protected Disposable subscription = null;
        protected final Consumer<EVENT> action;

        protected AbstractEventBusSubscription(
                Consumer<EVENT> action,
                PublishSubject<EVENT> publisher,
                EVENT_TYPE[] eventTypes,
                Subthread subscriptionSubthread,
                ISchedulerHelper schedulerHelper) {
            this.action = action;
            Collections.addAll(types, eventTypes);

            // Events are buffered (up to 100) and delivered on the requested thread.
            switch (subscriptionSubthread) {
                // With onBackpressureBuffer(100), more than 100 events waiting for a slow consumer
                // signal an overflow error. Like an exception thrown by the action, that error
                // reaches the logging error handler and ends this subscription.
                case MainThread:
                    subscription = publisher.toFlowable(BackpressureStrategy.MISSING)
                            .onBackpressureBuffer(100)
                            .observeOn(schedulerHelper.mainThread())
                            .subscribe(this, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable t) {
                                    Log.e("Error", String.valueOf(t.getMessage()));
                                    Log.e("Error", "Your subscription has auto-unsubscribed due to an error from onNext()!");
                                }
                            });
                    break;
                case BackgroundThread:
                    subscription = publisher.toFlowable(BackpressureStrategy.MISSING)
                            .onBackpressureBuffer(100)
                            .observeOn(schedulerHelper.computationThread())
                            .subscribe(this, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable t) {
                                    Log.e("Error", String.valueOf(t.getMessage()));
                                    Log.e("Error", "Your subscription has auto-unsubscribed due to an error from onNext()!");
                                }
                            });
                    break;
                // SameThread lands here. With no observeOn, the action runs on the thread that
                // called send.
                default:
                    subscription = publisher.toFlowable(BackpressureStrategy.MISSING)
                            .onBackpressureBuffer(100)
                            .subscribe(this, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable t) {
                                    Log.e("Error", String.valueOf(t.getMessage()));
                                    Log.e("Error", "Your subscription has auto-unsubscribed due to an error from onNext()!");
                                }
                            });
                    break;
            }
        }

        @Override
        public void dispose() {
            if (subscription != null) {
                subscription.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            // A subscription that was never set counts as disposed.
            return subscription == null || subscription.isDisposed();
        }

        @Override
        public void accept(EVENT t) throws Exception {
            // Filtering happens after delivery: every subscription receives every broadcast and
            // drops the types it did not ask for. For example, types {A} passes an A event and
            // ignores a B event.
            if (types.size() == 0 || types.contains(t.getType())) {
                action.accept(t);
            }
        }

    }

    public static class AbstractEventBusRequestSubscription< EVENT extends AbstractEventBusEvent, EVENT_TYPE>  implements Consumer<EVENT>, Disposable {
        protected final Set<EVENT_TYPE> types = new HashSet<>();
        /**
         * Weak, so registering does not keep the handler alive. Once the handler has been
         * collected, the next request of any type disposes this subscription.
         */
        private final WeakReference<io.reactivex.functions.Function<EVENT, EVENT>> handler;
        protected Disposable subscription = null;

        public AbstractEventBusRequestSubscription(
                 io.reactivex.functions.Function<EVENT, EVENT>handler,
                PublishSubject<EVENT> publisher,
                EVENT_TYPE[] eventTypes) {
            this.handler = new WeakReference<>(handler);
            Collections.addAll(types, eventTypes);

            subscription = publisher.toFlowable(BackpressureStrategy.MISSING)
                    .onBackpressureBuffer(100)
                    .subscribe(this, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable t) {
                            Log.e("Error", "MIPE" + t.getMessage());
                        }
                    });
        }

        @Override
        public void accept(EVENT t) throws Exception {
            if(handler.get() != null)
            {
                if (types.size() == 0 || types.contains(t.getType())) {
                    // The handler's return value is the reply, and the responder set by
                    // sendRequest receives it on this same thread.
                    t.responderAction.accept(handler.get().apply(t));
                }
            }
            else
            {
                dispose();
            }
        }

        @Override
        public void dispose() {
            subscription.dispose();
        }

        @Override
        public boolean isDisposed() {
            return subscription.isDisposed();
        }
    }
}
