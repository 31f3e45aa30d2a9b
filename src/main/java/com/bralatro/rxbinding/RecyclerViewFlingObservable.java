/*
 * Turns a RecyclerView's fling callbacks into an Observable stream. Each subscription builds a
 * Listener that serves as the subscriber's Disposable and also holds the OnFlingListener, which
 * emits a RecyclerViewFlingEvent carrying the view and the x and y velocities. Subscribing
 * installs that listener on the view, and disposing clears it.
 */
package com.bralatro.rxbinding;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class RecyclerViewFlingObservable extends Observable<RecyclerViewFlingEvent> {
    private final RecyclerView view;

    RecyclerViewFlingObservable (RecyclerView view) {
        this.view = view;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void subscribeActual(Observer<? super RecyclerViewFlingEvent> observer) {
        // Off the main thread the check fails and subscription stops here, before anything touches
        // the view.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }

        Listener listener = new Listener(view, observer);
        // The observer receives its Disposable before the listener is installed, so it can dispose
        // before any event can reach it.
        observer.onSubscribe(listener);
        view.setOnFlingListener(listener.flingListener);
    }

    static final class Listener extends MainThreadDisposable {
        private final RecyclerView recyclerView;
        final RecyclerView.OnFlingListener flingListener;

        Listener(final RecyclerView recyclerView, final Observer<? super RecyclerViewFlingEvent> observer) {
            this.recyclerView = recyclerView;

            flingListener = new RecyclerView.OnFlingListener() {
                @Override
                public boolean onFling(int velocityX, int velocityY) {
                    // returning false leaves the fling to the RecyclerView itself
                    if (!isDisposed()) {
                        observer.onNext(new RecyclerViewFlingEvent(recyclerView, velocityX, velocityY));
                    }
                    return false;
                }
            };
        }

        @Override
        protected void onDispose() {
            // The view holds a single fling listener that setOnFlingListener replaces, so a second
            // subscription displaces the first, and disposing any subscription clears whatever
            // listener is set at that moment.
            recyclerView.setOnFlingListener(null);
        }
    }
}
