/*
 * Emits a RecyclerViewScrollEvent with the dx and dy of every onScrolled callback from a
 * RecyclerView. Each subscription, made only on the main thread, creates a Listener that is both
 * the observer's Disposable and the owner of one OnScrollListener. That listener is added to the
 * view after onSubscribe and removed on dispose.
 */
package com.bralatro.rxbinding;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class RecyclerViewScrollEventObservable extends Observable<RecyclerViewScrollEvent> {
    private final RecyclerView view;

    RecyclerViewScrollEventObservable(RecyclerView view) {
        this.view = view;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void subscribeActual(Observer<? super RecyclerViewScrollEvent> observer) {
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }

        Listener listener = new Listener(view, observer);
        observer.onSubscribe(listener);
        // addOnScrollListener appends to the view's list, so several subscriptions each get their
        // own events, and removing one leaves the others in place.
        view.addOnScrollListener(listener.scrollListener);
    }

    final class Listener extends MainThreadDisposable {
        private final RecyclerView recyclerView;
        final RecyclerView.OnScrollListener scrollListener;

        Listener(final RecyclerView recyclerView, final Observer<? super RecyclerViewScrollEvent> observer) {
            this.recyclerView = recyclerView;

            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled (RecyclerView recyclerView, int dx, int dy){
                    // Drops callbacks that arrive after disposal but before the removal in
                    // onDispose has run.
                    if (!isDisposed()) {
                        observer.onNext(new RecyclerViewScrollEvent(dx, dy));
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
