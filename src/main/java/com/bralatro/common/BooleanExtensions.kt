/*
 * Runs the block only when true and returns the receiver unchanged.
 */
package com.bralatro.common

fun Boolean.runIfTrue(block: () -> Unit) = this.apply {
    if (this) block()
}
