/*
 * A unit of work whose result comes back as an Observable.
 */
package com.bralatro.android.mvp.base;

import io.reactivex.Observable;

public interface Interactor<T> {
    Observable<T> call();
}
