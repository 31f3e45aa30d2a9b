package com.bralatro.android.mvp.utils;

/**
 * A two-argument action.
 * @param <T1> the first argument type
 * @param <T2> the second argument type
 */
public interface Action2<T1, T2> {

    /**
     * Performs the action on two values; nothing is returned.
     */
    void call(T1 t1, T2 t2);
}
