package com.bralatro.android.mvp.utils;

/**
 * A one-argument action.
 * @param <T> the first argument type
 */
public interface Action1<T> {

    /**
     * Performs the action on one value; nothing is returned.
     */
    void call(T t);
}
