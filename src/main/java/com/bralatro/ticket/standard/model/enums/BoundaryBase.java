/*
 * Lists the bases a boundary can use; the roll ticket rejects all boundary settings.
 */
package com.bralatro.ticket.standard.model.enums;

public enum BoundaryBase {
    NONE,
    PERCENTAGE,
    PRICE,
    POINTS
}
