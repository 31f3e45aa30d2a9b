package com.bralatro.rxbinding

/**
 * One scroll step of a RecyclerView, in pixels.
 */
data class RecyclerViewScrollEvent(val dx: Int, val dy: Int)
