/*
 * The kinds of child order a model can be created for.
 */
package com.bralatro.ticket.standard.model.childorders;

public enum ChildOrderType {
    CHILD_ORDER_TYPE_STOP_LOSS, CHILD_ORDER_TYPE_TRAILING_STOP_LOSS, CHILD_ORDER_TYPE_GSLO, CHILD_ORDER_TYPE_TAKE_PROFIT
}
