/*
 * Marks the order kinds that wait for a limit price.
 */
package com.bralatro.trading.usecase

sealed class PendingOrder : Order() {
    abstract val pendingOrderDescriptor: PendingOrderDescriptor
}
