/*
 * Kinds of binary contract; their declaration order is the first level of BinaryPositionKey's
 * sort.
 */
package com.bralatro.orders.binary.model;

public enum BinaryType
{
    LADDER,
    UPDOWN,

    ONETOUCH,
    RANGE
}
