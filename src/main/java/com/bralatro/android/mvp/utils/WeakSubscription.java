/*
 * Subscribes to an RxJava source on behalf of a consumer that it holds only weakly. It forwards
 * each item while the consumer is alive and disposes the upstream subscription on the first item
 * after the consumer has been collected. Observable sources are converted to Flowables first, and
 * the scheduler variants move delivery onto the given scheduler.
 */
package com.bralatro.android.mvp.utils;

import android.support.annotation.NonNull;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class WeakSubscription<T> implements Disposable {

    Consumer<T> internalAction = new Consumer<T>()
    {
        @Override
        public void accept(T result) throws Exception {
            if(action != null && action.get() != null)
            {
                action.get().accept(result);
            }
            else if (subscription != null)
            {
                subscription.dispose();
            }
        }
    };
    Disposable subscription = null;
    WeakReference<Consumer<T>> action = null;

    public WeakSubscription (Flowable<T> source, Consumer<T> action) {
        this.action = new WeakReference<>(action);
        this.subscription = source.subscribe(internalAction);

    }

    public WeakSubscription (Flowable<T> source, Consumer<T> action, @NonNull Scheduler consumerScheduler) {
        this(source.observeOn(consumerScheduler), action);
    }

    public WeakSubscription (Observable<T> source, Consumer<T> action) {
        this(
            source.toFlowable(
                    BackpressureStrategy.LATEST
            ),
            action
        );
    }

    public WeakSubscription (Observable<T> source, Consumer<T> action, @NonNull Scheduler consumerScheduler) {
        this(
                source.toFlowable(
                        BackpressureStrategy.LATEST
                ),
                action,
                consumerScheduler
        );
    }

    @Override
    public void dispose() {
        if (subscription != null){
            subscription.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return (subscription != null) && subscription.isDisposed();
    }
}
