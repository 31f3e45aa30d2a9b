/*
 * Implementers expose fling velocities as an Observable of Int values.
 */
package com.bralatro.ui

import io.reactivex.Observable

interface FlingVelocityListener {

    val flingObservable: Observable<Int>
}
