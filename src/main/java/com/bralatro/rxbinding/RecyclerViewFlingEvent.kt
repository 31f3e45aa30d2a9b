package com.bralatro.rxbinding

import android.support.v7.widget.RecyclerView

/**
 * A fling on a RecyclerView, with its velocities in pixels per second.
 */
data class RecyclerViewFlingEvent(val view: RecyclerView, val velocityX: Int, val velocityY: Int)
