/*
 * Holds a BehaviorSubject that subclasses feed through notifyDataChanged; subscribeToData wraps
 * that subject, the handler and a scheduler in a WeakSubscription and returns it as the
 * Disposable.
 */
package com.bralatro.android.mvp.base;

import com.bralatro.android.mvp.utils.WeakSubscription;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseData<T> {
    BehaviorSubject<T> dataChangePublisher = BehaviorSubject.create();

    public Disposable subscribeToData(Consumer<T> changeDataHandler, Scheduler scheduler) {
        return new WeakSubscription<T>(dataChangePublisher, changeDataHandler, scheduler);
    }

    protected void notifyDataChanged(T data) {
        dataChangePublisher.onNext(data);
    }
}
