package com.bralatro.rxbinding

import android.support.v7.widget.RecyclerView
import io.reactivex.Observable

/**
 * Scroll steps of this RecyclerView. Subscribe on the main thread.
 */
fun RecyclerView.scrollEvents(): Observable<RecyclerViewScrollEvent> = RecyclerViewScrollEventObservable(this)

/**
 * Flings of this RecyclerView. It takes the view's only fling listener while subscribed. Subscribe
 * on the main thread.
 */
fun RecyclerView.flingEvents(): Observable<RecyclerViewFlingEvent> = RecyclerViewFlingObservable(this)

/**
 * Changes of this RecyclerView's scroll state (RecyclerView.SCROLL_STATE_*). Subscribe on the main
 * thread.
 */
fun RecyclerView.scrollStateChanges(): Observable<Int> = RecyclerViewScrollStateChangeObservable(this)
