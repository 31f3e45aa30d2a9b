package com.bralatro.ticket.common.model.enums;

/**
 * Model order information type.
 */
public enum OrderType {
    /**
     * Add new kinds at the end so existing ordinal() values stay the same.
     */
    NEW,
    MODIFY,
    CLOSE,
    ROLL
}
