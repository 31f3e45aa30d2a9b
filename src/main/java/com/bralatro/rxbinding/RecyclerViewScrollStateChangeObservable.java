/*
 * Turns a RecyclerView's scroll-state changes into an Observable of the new state. Each
 * subscription, made on the main thread, gets its own Listener. That Listener is handed to the
 * observer as its Disposable, and its scroll listener is added to the view; disposing removes that
 * listener again.
 */
package com.bralatro.rxbinding;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class RecyclerViewScrollStateChangeObservable extends Observable<Integer> {
    private final RecyclerView view;

    RecyclerViewScrollStateChangeObservable(RecyclerView view) {
        this.view = view;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void subscribeActual(Observer<? super Integer> observer) {
        // Off the main thread this signals an error to the observer and adds no listener.
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }

        Listener listener = new Listener(view, observer);
        observer.onSubscribe(listener);
        // Added, not replaced, so other scroll listeners on the view keep working.
        view.addOnScrollListener(listener.scrollListener);
    }

    /**
     * Disposable for one subscription. MainThreadDisposable runs onDispose on the main thread,
     * posting it there when dispose is called from another thread.
     */
    final class Listener extends MainThreadDisposable {
        private final RecyclerView recyclerView;
        final RecyclerView.OnScrollListener scrollListener;

        Listener(final RecyclerView recyclerView, final Observer<? super Integer> observer) {
            this.recyclerView = recyclerView;

            scrollListener = new RecyclerView.OnScrollListener() {
                // Emits SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING or SCROLL_STATE_SETTLING.
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // A state change that arrives after dispose but before the listener is removed
                    // is dropped.
                    if (!isDisposed()) {
                        observer.onNext(newState);
                    }
                }
            };
        }

        @Override
        protected void onDispose() {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }
}
