/*
 * Outcome reported by IBinaryOrder.getResult: none, win or lose.
 */
package com.bralatro.orders.binary.model.enums;

public enum BinaryResult
{
    NONE,
    WIN,
    LOSE
}
