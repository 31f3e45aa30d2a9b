package com.bralatro.orders.binary.model;

/**
 * Enumerator that describe the states of a Binary Order
 */
public enum BinaryOrderState
{
    /**
     * A position counts as open while any of its orders is STATE_OPEN.
     */
    STATE_OPEN, STATE_SETTLED
}
